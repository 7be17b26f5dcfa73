// Stand-in for the server's library: a role of the context's data file (role.RO.family).
package com.matrixone.vplm.posbusinessmodel;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

public class Role {
    private final String name;

    Role(String name) {
        this.name = name;
    }

    public String getFamily(Context context) throws FrameworkException {
        return MqlUtil.mqlCommand(context, "print role $1 select family dump", new String[] { name });
    }
}
