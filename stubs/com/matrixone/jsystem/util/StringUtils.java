// Stand-in for the server's library: string helpers.
package com.matrixone.jsystem.util;

import java.util.regex.Pattern;

public class StringUtils {
    /** Splits s on the literal delimiter; an empty string gives no element. */
    public static String[] split(String s, String delim) {
        return s.isEmpty() ? new String[0] : s.split(Pattern.quote(delim), -1);
    }
}
