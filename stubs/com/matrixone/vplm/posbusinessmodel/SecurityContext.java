// Stand-in for the server's library: a security context of the context's data file
// (securitycontext.SC.role).
package com.matrixone.vplm.posbusinessmodel;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

public class SecurityContext {
    private final String role;

    private SecurityContext(String role) {
        this.role = role;
    }

    /** Throws FrameworkException when there is no security context of that name. */
    public static SecurityContext getSecurityContext(Context context, String name) throws FrameworkException {
        return new SecurityContext(MqlUtil.mqlCommand(context, "print securitycontext $1 select role dump", new String[] { name }));
    }

    public Role getRole(Context context) {
        return new Role(role);
    }
}
