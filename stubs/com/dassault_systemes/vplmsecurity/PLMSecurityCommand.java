// Stand-in for the server's library: the security commands and masks of the context's data
// file (command.C.mask=true for a mask).
package com.dassault_systemes.vplmsecurity;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.jsystem.util.StringUtils;

import java.util.Vector;

import matrix.db.Context;

public class PLMSecurityCommand {
    private final String name;

    private PLMSecurityCommand(String name) {
        this.name = name;
    }

    /** Adds to out the commands, or the masks when masks is true, whose names match the pattern. */
    public static void query(Context context, String pattern, boolean masks, Vector out) throws FrameworkException {
        for (String name : StringUtils.split(MqlUtil.mqlCommand(context, "list command $1", new String[] { pattern }), "\n")) {
            if (Boolean.parseBoolean(MqlUtil.mqlCommand(context, "print command $1 select mask dump", new String[] { name })) == masks) {
                out.add(new PLMSecurityCommand(name));
            }
        }
    }

    public String getCommandName() {
        return name;
    }
}
