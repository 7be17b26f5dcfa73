import com.dassault_systemes.vplmposadministrationui.uiutil.PreferencesUtil;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.vplm.posbusinessmodel.SecurityContext;

import matrix.db.Context;

/**
 * The <code>emxPLMOnlineAdmin</code> class contains access checks for the
 * online administration commands.
 */
public class emxPLMOnlineAdmin_mxJPO {

    public emxPLMOnlineAdmin_mxJPO (Context context, String[] args) throws Exception
    {
    }

    /**
     * Advanced commands are available to Admin role family users whose
     * preferred UI solution is VPLM.
     */
    public boolean isAdvancedCommandAvailable(Context context, String[] args) {
	try {
	    // The first five characters of the context role are dropped, and the rest is used as the
	    // security context name.
	    final String roleName = context.getRole().substring(5);
	    final String roleFamily = SecurityContext.getSecurityContext(context, roleName).getRole(context).getFamily(context);

	    final String uiSol = new PreferencesUtil().getUserPreferredUISolution(context);
	    // Both conditions must hold; a FrameworkException from any of these lookups makes the
	    // command unavailable rather than failing.
	    return (roleFamily.equals("Admin") && uiSol.equals("VPLM"));
	} catch (FrameworkException fe) {
	    fe.printStackTrace(System.err);
	    return false;
	}
    }

}
