// Stand-in for the server's library: the preferences of the context's user in the context's
// data file (person.U.uisolution).
package com.dassault_systemes.vplmposadministrationui.uiutil;

import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;

import matrix.db.Context;

public class PreferencesUtil {
    public String getUserPreferredUISolution(Context context) throws FrameworkException {
        return MqlUtil.mqlCommand(context, "print person $1 select uisolution dump", new String[] { context.getUser() });
    }
}
