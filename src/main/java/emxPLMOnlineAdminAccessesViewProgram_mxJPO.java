import com.dassault_systemes.plmsecurity.util.Logger;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionary;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryModeler;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryType;
import com.dassault_systemes.vplmcoredictionaryinterfaces.VPLMCoreDictionaryFactory;
import com.dassault_systemes.vplmsecurity.PLMSecurityCommand;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.jsystem.util.StringUtils;
import com.matrixone.vplm.m1mapping.Mapping;
import com.matrixone.vplm.m1mapping.MappingManager;
import com.matrixone.vplm.m1mapping.Mapping_VPLM_CLASS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.JPO;

/**
 * Table callbacks for the security admin views. Each get*Names method builds the table rows, and
 * each fill* method returns one cell per row in row order.
 */
public class emxPLMOnlineAdminAccessesViewProgram_mxJPO {
    // ------------------------------------------------------------------------------------------------------
    //
    // To trace, just put : _trace.isTracing:/ and _trace.traceText (1 or 2 or 3)
    //
    // ------------------------------------------------------------------------------------------------------
    private static final Logger _trace = Logger.getLogger("SecurityJPO");

    /**
     * Constructor.
     * @param context
     * @param args
     */
    public emxPLMOnlineAdminAccessesViewProgram_mxJPO(Context context, String[] args) throws Exception {}

    /**
     * This method is executed if a specific method is not specified.
     *
     * @param context the eMatrix <code>Context</code> object
     * @param args holds no arguments
     * @return 0
     * @exception Exception if operation fails
     */
    public int mxMain(Context context, String[] args) throws Exception {
        // Only a connected (server-side) context is accepted; any other context fails here.
        if (!context.isConnected()) {
            throw new Exception("not supported on desktop client");
        }
        return 0;
    }

    // ==============================================================================
    // Policy
    // ==============================================================================
    /**
     * Gets the list of policy names used by the PLM Online.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the charSet.
     * @return list of maps with the name and id of each policy
     * @exception Exception if operation fails
     */
    public MapList getPolicyNames(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.getPolicyNames()");
        MapList mapPolicy = new MapList();

        try {
            HashMap programMap = (HashMap)JPO.unpackArgs(args);
            String charSet = (String) programMap.get("charSet");

            // get the list of MQL policies used by each modeled type.
            ArrayList vTypes = new ArrayList();

            IVPLMCoreDictionary dico = VPLMCoreDictionaryFactory.createInstance().getDictionary();

            List listModelers = dico.getModelers(context);
            if (isTraceOn(2)) trace("Number of modelers : " + listModelers.size());

            // Types from all modelers are collected first and mapped in a second pass below.
            for(int i=0; i< listModelers.size(); i++) {
                IVPLMCoreDictionaryModeler oModeler = (IVPLMCoreDictionaryModeler) listModelers.get(i);
                List listTypes = oModeler.getTypes(context);
                if (isTraceOn(2)) trace("modeler [" + oModeler.getName(context) + "], types: " + listTypes.size());

                for(int t=0; t<listTypes.size(); t++) {
                    IVPLMCoreDictionaryType oType = (IVPLMCoreDictionaryType)listTypes.get(t);
                    if (isTraceOn(3)) trace(" > " + oType.getName(context));
                    vTypes.add(oType);
                }
            }

            // retrieve the business type of each node-mapped type...
            ArrayList polBusList = new ArrayList();
            ArrayList polList = new ArrayList();
            MappingManager oMappingManager = MappingManager.getMappingManager(dico);
            for (int i=0; i < vTypes.size(); i++) {
                Mapping oMapping = oMappingManager.getEntityMapping( context, (IVPLMCoreDictionaryType)vTypes.get(i));
                // Pattern 0 is the node (class) mapping, and the cast below relies on this check.
                // Types with no mapping are skipped.
                if (oMapping != null && oMapping.getPattern(context) == 0) {
                    BusinessType businessType = ((Mapping_VPLM_CLASS) oMapping).getM1Type(context);
                    // Deduplicates within this call, so a business type shared by several modeled
                    // types is queried only once.
                    if (!polBusList.contains(businessType.toString())) {
                        polBusList.add(businessType.toString());
                    }
                }
            }

            String[] typePolicies;
            String polBusElem;
            trace("Policies:");
            for (int i=0; i < polBusList.size(); i++) {
                polBusElem = (String)polBusList.get(i);
                // The dump output is a comma-separated policy list, so "P1,P2" becomes "P1" and
                // "P2".
                typePolicies = StringUtils.split(MqlUtil.mqlCommand(context,"print type $1 select policy dump", new String[] { polBusElem }), ",");
                for (int j=0; j < typePolicies.length; j++) {
                    // Skip duplicates and empty entries.
                    if (!polList.contains(typePolicies[j]) && !typePolicies[j].equals("")) {
                        trace(" > " + typePolicies[j]);
                        polList.add(typePolicies[j]);
                    }
                }
            }

            // Build the MapList from the collected policies.
            for (int i=0; i < polList.size(); i++) {
                HashMap mapPolicyElem = new HashMap();
                String polName = (String) polList.get(i);
                mapPolicyElem.put("name", polName);
                // The id is the name with non-alphanumeric characters encoded for the charSet
                // taken from the packed arguments.
                mapPolicyElem.put("id", FrameworkUtil.encodeNonAlphaNumeric(polName, charSet));
                mapPolicy.add(mapPolicyElem);
            }
        } catch(Exception e) {
            // The exception is rethrown unchanged, and the finally block still closes the trace
            // block opened by traceIn.
            throw e;
        } finally {
            traceOut();
        }

        return mapPolicy;
    }

    // ------------------------
    /**
     * Fill the table cells column Security Policies.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillPolicyColumn(Context context, String[] args) throws Exception {
        Vector vPolicyColumn = new Vector();

        HashMap mapPolicies = (HashMap) JPO.unpackArgs(args);
        MapList policiesList = (MapList)mapPolicies.get("objectList");
        // Adds one cell per objectList row, in the same order. A row without a "name" entry yields
        // a null cell.
        for (int i=0; i<policiesList.size(); i++) {
            vPolicyColumn.addElement(((HashMap)policiesList.get(i)).get("name"));
        }
        return vPolicyColumn;
    }

    // ------------------------
    /**
     * Fill the table cells column Description of policies.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillPolicyDescription(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.fillPolicyDescription()");
        Vector vPolicyDescription = new Vector();

        try {
            // Adds one cell per objectList row, in the same order; a row without a name gets an
            // empty cell.
            HashMap mapPolicies = (HashMap) JPO.unpackArgs(args);
            MapList policiesList = (MapList)mapPolicies.get("objectList");
            for (int i=0; i<policiesList.size(); i++) {
                String policy = (String) ((HashMap)policiesList.get(i)).get("name");
                trace("policy : " + policy);
                if (policy != null && !policy.equals("")) {
                    String description = MqlUtil.mqlCommand(context, "print policy $1 select description dump", new String[]{policy});
                    trace("--> description = " + description);
                    vPolicyDescription.addElement(description);
                } else {
                    vPolicyDescription.addElement("");
                }
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return vPolicyDescription;
    }

    // ==============================================================================
    // Rule
    // ==============================================================================
    /**
     * Gets the list of rule names used by the PLM Online.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args holds no arguments.
     * @return list of maps with the name of each rule
     * @exception Exception if operation fails
     */
    public MapList getRuleNames(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.getRuleNames()");
        MapList mapRule = new MapList();

        try {
            // Lists only rules whose names match VPLM_*. Each rule comes back on its own line,
            // which the newline split below relies on.
            String listRules = MqlUtil.mqlCommand(context, "list rule $1 select name dump $2", new String[]{ "VPLM_*", "|" });
            String[] ruleList = StringUtils.split(listRules, "\n");

            for (int i=0; i < ruleList.length; i++) {
                trace("> rule: " + ruleList[i]);
                HashMap mapRuleElem = new HashMap();
                mapRuleElem.put("name", ruleList[i]);
                mapRule.add(mapRuleElem);
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return mapRule;
    }

    // ------------------------
    /**
     * Fill the table cells column Rule.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillRuleColumn(Context context, String[] args) throws Exception {
        Vector vRuleColumn = new Vector();

        HashMap mapRules = (HashMap) JPO.unpackArgs(args);
        MapList rulesList = (MapList)mapRules.get("objectList");
        for (int i=0; i<rulesList.size(); i++) {
            vRuleColumn.addElement(((HashMap)rulesList.get(i)).get("name"));
        }
        return vRuleColumn;
    }

    // ==============================================================================
    // Commands
    // ==============================================================================
    /**
     * Gets the list of command names used by the PLM Online.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args holds no arguments.
     * @return list of maps with the name of each command
     * @exception Exception if operation fails
     */
    public MapList getCommandNames(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.getCommandNames()");
        MapList mapCommand = new MapList();

        try {
            Vector vCommands = new Vector();
            // The false flag selects commands; getMaskNames makes the same query with true.
            PLMSecurityCommand.query(context, "*", false, vCommands);
            for (int i=0; i < vCommands.size(); i++) {
                PLMSecurityCommand command = (PLMSecurityCommand)vCommands.get(i);
                String commandName = command.getCommandName();
                trace("> command: " + commandName);
                HashMap mapCommandElem = new HashMap();
                mapCommandElem.put("name", commandName);
                mapCommand.add(mapCommandElem);
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return mapCommand;
    }

    // ------------------------
    /**
     * Fill the table cells column Commands.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillCommandColumn(Context context, String[] args) throws Exception {
        Vector vCommandColumn = new Vector();

        HashMap mapCommands = (HashMap) JPO.unpackArgs(args);
        MapList commandsList = (MapList)mapCommands.get("objectList");
        for (int i=0; i<commandsList.size(); i++) {
            vCommandColumn.addElement(((HashMap)commandsList.get(i)).get("name"));
        }
        return vCommandColumn;
    }

    // ==============================================================================
    // Masks
    // ==============================================================================
    /**
     * Gets the list of mask names used by the PLM Online.
     *
     * @param context the eMatrix <code>Context</code> object.
     * @param args holds no arguments.
     * @return list of maps with the name of each mask
     * @exception Exception if operation fails
     */
    public MapList getMaskNames(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.getMaskNames()");
        MapList mapMask = new MapList();

        try {
            Vector vMasks = new Vector();
            // This is the same query as getCommandNames, but with the flag set to true.
            PLMSecurityCommand.query(context, "*", true, vMasks);
            for (int i=0; i < vMasks.size(); i++) {
                PLMSecurityCommand mask = (PLMSecurityCommand)vMasks.get(i);
                String maskName = mask.getCommandName();
                trace("> mask: " + maskName);
                HashMap mapMaskElem = new HashMap();
                mapMaskElem.put("name", maskName);
                mapMask.add(mapMaskElem);
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return mapMask;
    }

    // ------------------------
    /**
     * Fill the table cells column Masks.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillMaskColumn(Context context, String[] args) throws Exception {
        Vector vMaskColumn = new Vector();

        HashMap mapMasks = (HashMap) JPO.unpackArgs(args);
        MapList masksList = (MapList)mapMasks.get("objectList");
        for (int i=0; i<masksList.size(); i++) {
            vMaskColumn.addElement(((HashMap)masksList.get(i)).get("name"));
        }
        return vMaskColumn;
    }

    // ------------------------------------------------------------------------------------------------------
    // TRACE definition
    // ------------------------------------------------------------------------------------------------------
    /**
     * Trace in.
     * @param fctName
     *
     */
    private static void traceIn(String fctName) {
        // Level 1 gates the block markers. traceIn and traceOut must be called in pairs so the
        // indentation stays balanced.
        if (_trace.isTracing(1)) {
            _trace.traceText(fctName);
            _trace.traceText("{");
            _trace.traceIndent();
        }
    }

    /**
     * Trace out.
     */
    private static void traceOut() {
        if (_trace.isTracing(1)) {
            _trace.traceUnindent();
            _trace.traceText("}");
        }
    }

    /**
     * Trace.
     * @param txt
     */
    private static void trace(String txt) {
        // There is no level check here, unlike traceIn and traceOut. Callers test isTraceOn
        // themselves where a level matters.
        _trace.traceText(txt);
    }

    /**
     * Trace value test.
     * @param traceValue
     * @return boolean
     */
    private static boolean isTraceOn(int traceValue) {
        return _trace.isTracing(traceValue);
    }

    // ------------------------------------------------------------------------------------------------------
}
