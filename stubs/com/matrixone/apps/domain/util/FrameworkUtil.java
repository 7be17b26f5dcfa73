// Stand-in for the server's library: makes a row id of a name.
package com.matrixone.apps.domain.util;

import java.nio.charset.Charset;

public class FrameworkUtil {
    /** Each character other than A-Z, a-z, 0-9 becomes %XX for each of its bytes in charSet. */
    public static String encodeNonAlphaNumeric(String s, String charSet) {
        StringBuilder encoded = new StringBuilder();
        Charset charset = Charset.forName(charSet);
        s.codePoints().forEach(c -> {
            if (c < 128 && Character.isLetterOrDigit(c)) {
                encoded.append((char) c);
            } else {
                for (byte b : Character.toString(c).getBytes(charset)) {
                    encoded.append(String.format("%%%02X", b & 0xff));
                }
            }
        });
        return encoded.toString();
    }
}
