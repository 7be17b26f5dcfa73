/*
 * Builds the name lists behind the online administration tables and columns. Seven static lists
 * are filled by the set methods: each clears its list and reloads it from a delimited string in
 * the packed arguments. The matching get method then turns every stored name into a row map with a
 * name and an encoded id, so a set call has to come before its get call. Other methods query the
 * database directly: they map dictionary types to business types, relationships and policies, run
 * MQL print and list commands for states, full names and rules, or query security commands and
 * masks. Logger-backed trace helpers bracket two of these queries.
 */
import com.dassault_systemes.plmsecurity.util.Logger;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionary;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryModeler;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryType;
import com.dassault_systemes.vplmcoredictionaryinterfaces.VPLMCoreDictionaryFactory;
import com.dassault_systemes.vplmsecurity.PLMSecurityCommand;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.framework.ui.ProgramCallable;
import com.matrixone.jsystem.util.StringUtils;
import com.matrixone.vplm.m1mapping.Mapping;
import com.matrixone.vplm.m1mapping.MappingManager;
import com.matrixone.vplm.m1mapping.Mapping_VPLM_CLASS;
import com.matrixone.vplm.m1mapping.Mapping_VPLM_REL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.JPO;
import matrix.db.RelationshipType;

/**
 *  The <code>emxPLMOnlineAdminPersonViewProgram</code> JPO provides the lists
 *  of persons, policies, rules, commands, masks, types and relationships
 *  shown in the online administration views.
 */
public class emxPLMOnlineAdminPersonViewProgram_mxJPO {

    /**
     * Static, so there is one list per loaded class, not one per instance: every instance sees
     * what the last set call stored, and each set call replaces what was there before. Each list
     * holds plain name strings in input order, duplicates included.
     */
    static public ArrayList personList = new ArrayList();
      static public ArrayList policyList = new ArrayList();
      static public ArrayList ruleList = new ArrayList();
      static public ArrayList commandList = new ArrayList();
      static public ArrayList maskList = new ArrayList();
      static public ArrayList typeList = new ArrayList();
      static public ArrayList relationshipList = new ArrayList();

      /**
      * For tracing if needed.
      */
     private final static Logger _trace = Logger.getLogger("SecurityJPO");

    public emxPLMOnlineAdminPersonViewProgram_mxJPO (Context context, String[] args)
        throws Exception
    {
    }

    /**
     * This method executes the program.
     */
    public int mxMain(Context context, String[] args)
        throws Exception
    {

        // Only a connected context is served; otherwise the program stops with an exception
        // instead of returning a status.
        if (!context.isConnected())
            throw new Exception("not supported on desktop client");

            return 0;
    }

    /**
     * This method sets the Person list from the query result.
     */
    public void setPersonList(Context context, String[] args)
        throws Exception
    {
    	// Cleared first so that a repeated call replaces the list rather than appending to it.
    	personList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String querystr = (String) programMap.get("queryResult");
        // The person query result is split on newlines, unlike the comma-separated patterns the
        // other set methods read; each piece becomes one list entry, in order.
        String[] array = StringUtils.split(querystr,"\n");

        for(int i=0; i<array.length; i++) {
        	personList.add(array[i]);
        }
    }

    /**
     * This method executes to return names of all Persons in the person list.
     */
    public MapList getPersonNames(Context context, String[] args)
        throws Exception
    {
        MapList personNames = new MapList();
        // The charSet entry of the same argument map is used to encode every id below.
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // One row per stored person, in list order. The id is the name with its non-alphanumeric
        // characters encoded for the given character set, so it can serve as a row id while name
        // keeps the raw text. With an empty list the result is an empty MapList.
        for(int i = 0; i < personList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)personList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	personNames.add(hmap);
        	
        }
        return personNames;

    }

    /**
     * This method is used to set the
     * Policies.
     */
    public void setPolicyList(Context context, String[] args)
        throws Exception
    {
    	// Cleared before reloading, so only the latest pattern's policies remain.
    	policyList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String policystr = (String) programMap.get("policyPattern");
        // Split on commas: a pattern of "P1,P2" stores P1 then P2. The command, mask, type,
        // relationship and rule setters follow the same steps, each with its own key.
        String[] array = StringUtils.split(policystr,",");
        for(int i=0;i<array.length;i++) {
          policyList.add(array[i]);
        }
    }
    /**
     * This method is used to set the
     * Commands.
     */
    public void setCommandList(Context context, String[] args)
        throws Exception
    {
    	commandList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String commandstr = (String) programMap.get("commandPattern");
        // Same comma split as setPolicyList, read from the commandPattern entry.
        String[] array = StringUtils.split(commandstr,",");
        for(int i=0;i<array.length;i++) {
          commandList.add(array[i]);
        }
    }
    /**
     * This method is used to set the
     * Masks.
     */
    public void setMaskList(Context context, String[] args)
        throws Exception
    {
    	maskList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String maskstr = (String) programMap.get("maskPattern");
        // Same comma split, read from the maskPattern entry.
        String[] array = StringUtils.split(maskstr,",");
        for(int i=0;i<array.length;i++) {
          maskList.add(array[i]);
        }
    }
    /**
     * This method is used to set the
     * types.
     */
    public void setTypeList(Context context, String[] args)
        throws Exception
    {
      typeList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String typestr = (String) programMap.get("typePattern");
        // Same comma split, read from the typePattern entry.
        String[] array = StringUtils.split(typestr,",");
        for(int i=0;i<array.length;i++) {
          typeList.add(array[i]);
        }
    }
    /**
     * This method is used to set the
     * relationships.
     */
    public void setRelationshipList(Context context, String[] args)
        throws Exception
    {
      relationshipList.clear();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        String relationshipstr = (String) programMap.get("relationshipPattern");

        // Same comma split, read from the relationshipPattern entry.
        String[] array = StringUtils.split(relationshipstr,",");
        for(int i=0;i<array.length;i++) {
          relationshipList.add(array[i]);
        }
    }
    /**
    * This method is used to display the
    * Policies.
    */
    @ProgramCallable 
    public MapList getPolicyNamesForTable(Context context, String[] args)
        throws Exception
    {
        MapList policyNames = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // Builds the same name and id rows as getPersonNames, but from the policy list; the other
        // table getters differ only in the list they read.
        for(int i = 0; i < policyList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)policyList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	policyNames.add(hmap);

        }
        return policyNames;

    }

    /**
     * This method is used to display the
     * Commands.
     */
    @ProgramCallable 
    public MapList getCommandNamesForTable(Context context, String[] args)
        throws Exception
    {
        MapList commandNames = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // Reads the list filled by setCommandList, so it stays empty until that has run.
        for(int i = 0; i < commandList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)commandList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	commandNames.add(hmap);

        }
        return commandNames;

    }

    /**
     * This method is used to display the
     * Masks.
     */
    @ProgramCallable 
    public MapList getMaskNamesForTable(Context context, String[] args)
        throws Exception
    {
        MapList maskNames = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // Reads the list filled by setMaskList.
        for(int i = 0; i < maskList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)maskList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	maskNames.add(hmap);

        }
        return maskNames;

    }

    /**
     * This method is used to display the
     * Types.
     */
    @ProgramCallable 
    public MapList getTypeNamesForTable(Context context, String[] args)
        throws Exception
    {
        MapList typeNames = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // Reads the list filled by setTypeList.
        for(int i = 0; i < typeList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)typeList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	typeNames.add(hmap);

        }
        return typeNames;

    }

    /**
     * This method is used to display the
     * Relationship.
     */
    @ProgramCallable 
    public MapList getRelationshipNamesForTable(Context context, String[] args)
        throws Exception
    {
        MapList relationshipNames = new MapList();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);

        String nlsCharSet = (String)programMap.get("charSet");
        // Reads the list filled by setRelationshipList.
        for(int i = 0; i < relationshipList.size(); i++) {
        	HashMap  hmap = new HashMap();
        	String name = (String)relationshipList.get(i);
        	hmap.put("name", name);
        	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
        	relationshipNames.add(hmap);

        }
        return relationshipNames;

    }
    /**
     * This method is used to set the
     * Rules.
     */
    public void setRuleList(Context context, String[] args)   throws Exception
    {
    	ruleList.clear();
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
            String rulestr = (String) programMap.get("rulePattern");

            // Comma split of the rulePattern entry; the stored names are what getRuleNamesForTable
            // returns.
            String[] array = StringUtils.split(rulestr,",");
            for(int i=0;i<array.length;i++) {
            	ruleList.add(array[i]);
            }
    }
	/**
     * This method is used to display the
     * Rules.
     */
    @ProgramCallable 
    public MapList getRuleNamesForTable(Context context, String[] args)   throws Exception
    {
            MapList ruleNames = new MapList();
            HashMap programMap = (HashMap) JPO.unpackArgs(args);
           
            String nlsCharSet = (String)programMap.get("charSet");
            // Same row building as the other table getters, read from the rule list.
            for(int i = 0; i < ruleList.size(); i++) {
            	HashMap  hmap = new HashMap();
            	String name = (String)ruleList.get(i);
            	hmap.put("name", name);
            	hmap.put("id" , FrameworkUtil.encodeNonAlphaNumeric(name, nlsCharSet));
            	ruleNames.add(hmap);
            }
            return ruleNames;
    }


    /**
     * This method executes to fill in Person names.
     */
    public static Vector fillPersonColumn(Context context, String[] args)
        throws Exception
    {
        Vector personCol = new Vector();
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        // Returns one cell per objectList row, holding that row's name value unchanged, so the
        // column lines up with the table rows. A row without a name gives a null cell.
        MapList objectList = (MapList)programMap.get("objectList");
        for(int i = 0; i < objectList.size(); i++) {
            HashMap element = (HashMap)objectList.get(i);
            Object name = element.get("name");
            personCol.addElement(name);
        }
        return personCol;
    }

    /**
     * Looks up each row's full name through MQL, so the column shows full names rather than the
     * raw name values.
     */
    public static Vector fillPersonFullName(Context context, String[] args)
        throws Exception
    {
            Vector personCol = new Vector();

        // One cell per objectList row, in row order.
        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        MapList objectList = (MapList)programMap.get("objectList");
        for(int i=0; i<objectList.size();i++) {
            String attName = (String)(((HashMap)objectList.get(i)).get("name"));

            // An empty name or a failed lookup gives an empty cell, so later full names stay on
            // their own rows.
            if(attName != null && !attName.equals("")) {
                try {
                    // Runs print person with the name passed as a parameter; the dump output goes
                    // into the cell as returned.
                    String fullPersonName = MqlUtil.mqlCommand(context, "print person $1 select fullname dump", new String[] {attName});

                    personCol.addElement(fullPersonName);
                }
                catch(Exception ex) {
                    // Printed to standard output rather than rethrown; the catch covers only this
                    // row's lookup.
                    System.out.println("Exception: " + ex);
                    personCol.addElement("");
                }
            }
            else
                personCol.addElement("");

        }

    return personCol;
    }

    /**
     * Lists every state of the given policies as policyName:stateName strings, without duplicates.
     * For example, policy P with states A and B yields P:A and P:B.
     */
    public static ArrayList getStates(Context context, String[] args)
        throws Exception
    {

        ArrayList stateArray = new ArrayList();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        ArrayList myPolicyList = (ArrayList)programMap.get("policyList");


        for(int i=0; i<myPolicyList.size();i++){
            String policyName = (String) myPolicyList.get(i);
            try {
                // The dump output is split on commas. A policy whose print fails is reported on
                // standard output and skipped, and the remaining policies are still processed.
                String[] stateAtts = StringUtils.split(MqlUtil.mqlCommand(context, "print policy $1 select state dump", new String[] {policyName}),",");
                for(int j=0; j<stateAtts.length; j++){
                    // Empty pieces are dropped, and the contains check keeps only the first
                    // occurrence, so a policy repeated in the input adds nothing new.
                    if(! stateArray.contains(policyName + ":" + stateAtts[j]) && !stateAtts[j].equals(""))
                        stateArray.add(policyName + ":" + stateAtts[j]);

                }// inner for loop
            }
            catch (Exception ex) {
                System.out.println("Exception: " + ex);
            }

        }

        return stateArray;
    }

    /**
     * Collects the policies of the business types that dictionary types map onto.
     */
    public ArrayList getPolicyNames(Context context, String[] args) throws Exception {

        ArrayList policyArray = new ArrayList();

        ArrayList allTypes = new ArrayList();
        // Gathers the types of every modeler in the dictionary into one list before mapping them.
        IVPLMCoreDictionary dictionary = VPLMCoreDictionaryFactory.createInstance().getDictionary();
        List modelers = dictionary.getModelers(context);
        for(int i=0; i<modelers.size(); i++){
            List types = ((IVPLMCoreDictionaryModeler)modelers.get(i)).getTypes(context);
            allTypes.addAll(types);
        }

        // get All Dictionary Business Types:
        ArrayList dictionaryBusinessTypes = new ArrayList();

        MappingManager mmgr = MappingManager.getMappingManager(dictionary);

        for(int i=0; i<allTypes.size(); i++) {
            IVPLMCoreDictionaryType dictionaryType = (IVPLMCoreDictionaryType)allTypes.get(i);
            // get Mapping
            Mapping theMapping = mmgr.getEntityMapping(context, dictionaryType);
            // pattern 0: VPLM class mapping
            if (theMapping != null && theMapping.getPattern(context) == 0) 
            {
                // cast in VPLM class mapping
                Mapping_VPLM_CLASS clsMapping = (Mapping_VPLM_CLASS)theMapping;
                // Only class mappings (pattern 0) name a business type; types with another pattern
                // or no mapping are ignored. Each business type is kept once, compared by its
                // string form.
                BusinessType bt = clsMapping.getM1Type(context);
                if (!dictionaryBusinessTypes.contains(bt.toString())) {
                    dictionaryBusinessTypes.add(bt.toString());
                }
            }
        }

        for(int i=0; i<dictionaryBusinessTypes.size(); i++){
            String typeAtt = (String) dictionaryBusinessTypes.get(i);
            try {
                // Each type's policies come from an MQL print split on commas. A failing print is
                // reported and skipped, and each non-empty policy appears once, in first-seen
                // order.
                String[] policyAtts = StringUtils.split(MqlUtil.mqlCommand(context, "print type $1 select policy dump", new String[] {typeAtt}),",");
                for(int j=0; j<policyAtts.length; j++){
                    if(!policyArray.contains(policyAtts[j]) && !policyAtts[j].equals("")){
                        policyArray.add(policyAtts[j]);
                    }
                }
            }
            catch (Exception ex) {
                System.out.println("Exception: " + ex);
            }
        }

        return policyArray;
    }
    
    /**
     * Queries the security commands with the name pattern * and collects their names in the order
     * the query fills the vector.
     */
    public ArrayList getCommandNames(Context context, String[] args) throws Exception {

        ArrayList commandArray = new ArrayList();

        Vector commands = new Vector();

        PLMSecurityCommand.query(context, "*", false, commands);

        for(int i=0; i<commands.size(); i++) {
            commandArray.add(((PLMSecurityCommand)commands.get(i)).getCommandName());
        }
        return commandArray;
    }
    
    public ArrayList getMaskNames(Context context, String[] args) throws Exception {

        ArrayList maskArray = new ArrayList();

        Vector masks = new Vector();

        // Same query as getCommandNames but with the flag set to true; results are read with the
        // same getCommandName accessor, and each name is also printed to standard output.
        PLMSecurityCommand.query(context, "*", true, masks);

        for(int i=0; i<masks.size(); i++) {            
            String maskName=((PLMSecurityCommand)masks.get(i)).getCommandName();
            System.out.println(maskName);
            maskArray.add(maskName);
        }
        return maskArray;
    }

    /**
     * Derives the relationship names behind instance types. It keeps types named PLMInstance or
     * whose core type is PLMCoreInstance or PLMCoreRepInstance, and each kept type with a
     * relationship mapping (pattern 2) contributes its relationship.
     */
    public ArrayList getInstanceNames(Context context, String[] args) throws Exception {
        // Paired with traceOut in the finally block, so the trace indentation is restored even
        // when a dictionary call throws.
        traceIn("PersonJPO.getInstanceNames()");
        ArrayList relArray = new ArrayList();
        ArrayList instanceTypes = new ArrayList();
        try {
        IVPLMCoreDictionary dictionary = VPLMCoreDictionaryFactory.createInstance().getDictionary();
	    List modelers = dictionary.getModelers(context);
        for(int i=0; i<modelers.size(); i++){
            List list = ((IVPLMCoreDictionaryModeler)modelers.get(i)).getTypes(context);
            for (int it=0; it<list.size(); it++) {
                IVPLMCoreDictionaryType dictionaryType = (IVPLMCoreDictionaryType)list.get(it);
                // coreType is tested for null before the equals calls, so a type without a core
                // type is skipped instead of failing.
                String coreType = dictionaryType.getCoreType(context);
                // keep PLMInstance itself and every type based on a core instance
                if ("PLMInstance".equals(dictionaryType.getName(context))) {
                    instanceTypes.add(dictionaryType);
                } else
                if (coreType != null && 
                  (coreType.equals("PLMCoreInstance") ||
                   coreType.equals("PLMCoreRepInstance"))) {
                    instanceTypes.add(dictionaryType);
                }
            }
        }
        // Get relationship names
        MappingManager mmgr = MappingManager.getMappingManager(dictionary);

        for(int i=0; i<instanceTypes.size(); i++) {
            IVPLMCoreDictionaryType dictionaryType = (IVPLMCoreDictionaryType)instanceTypes.get(i);
            // get Mapping
            Mapping theMapping = mmgr.getEntityMapping(context, dictionaryType);
            // pattern 2: VPLM relationship mapping
            if (theMapping != null && theMapping.getPattern(context) == 2) 
            {
                // Trace output is graded: level 3 logs every mapped instance type, while level 2
                // logs only each newly added relationship.
                if (isTraceOn(3))
                    trace("type["+i+"]: "+dictionaryType.getName(context) + "    => " + theMapping.toString());
                // cast in VPLM relationship mapping
                Mapping_VPLM_REL relMapping = (Mapping_VPLM_REL)theMapping;
                RelationshipType relationshipType = relMapping.getM1Relationship(context);
                // Each relationship is kept once, compared by string form, since several instance
                // types can map to the same one.
                if (!relArray.contains(relationshipType.toString())) {
                    if (isTraceOn(2))
                        trace("  => "+relationshipType.toString());
                    relArray.add(relationshipType.toString());
                }
            }
        }
        } finally {
            traceOut();
        }
        return relArray;
    }



    /**
     * Returns the distinct business types that dictionary types map onto through class mappings
     * (pattern 0), the same steps as the first half of getPolicyNames without the policy lookup.
     */
    public ArrayList getReferenceNames(Context context, String[] args) throws Exception {

        ArrayList refArray = new ArrayList();

        ArrayList allTypes = new ArrayList();
        IVPLMCoreDictionary dictionary = VPLMCoreDictionaryFactory.createInstance().getDictionary();
        List modelers = dictionary.getModelers(context);
        for(int i=0; i<modelers.size(); i++){
            List types = ((IVPLMCoreDictionaryModeler)modelers.get(i)).getTypes(context);
            allTypes.addAll(types);
        }

        MappingManager mmgr = MappingManager.getMappingManager(dictionary);

        for(int i=0; i<allTypes.size(); i++) {
            IVPLMCoreDictionaryType dictionaryType = (IVPLMCoreDictionaryType)allTypes.get(i);
            // get Mapping
            Mapping theMapping = mmgr.getEntityMapping(context, dictionaryType);
            // pattern 0: VPLM class mapping
            if (theMapping != null && theMapping.getPattern(context) == 0) 
            {
                // cast in VPLM class mapping
                Mapping_VPLM_CLASS clsMapping = (Mapping_VPLM_CLASS)theMapping;
                BusinessType bt = clsMapping.getM1Type(context);
                if (!refArray.contains(bt.toString())) {
                    refArray.add(bt.toString());
                }
            }
        }

        return refArray;
    }

    /**
     * Returns the rules whose relationship types include any name from the relationList argument,
     * each rule at most once.
     */
    public static  ArrayList getRulesFromRelations(Context context, String[] args) throws Exception {
        traceIn("PersonJPO.getRulesFromRelations()");
        ArrayList rules = new ArrayList();

        HashMap programMap = (HashMap) JPO.unpackArgs(args);
        ArrayList myRelList = (ArrayList)programMap.get("relationList");

        // Written without a level check, so it goes straight to the logger; see trace.
        trace("Dictionary Relations: "+myRelList.size());
        try {
            // Lists every rule name, one per line, then prints each rule and scans its lines for
            // the relationship type entry.
            String[] ruleNames = StringUtils.split(MqlUtil.mqlCommand(context, "list rule $1", new String[] {"*"}),"\n");
            trace("Relations: "+ruleNames.length);
            for (int i=0; i<ruleNames.length; i++) {
                String ruleName = ruleNames[i].trim();
		// The try covers the whole loop, so one failing print ends the scan and the rules found so
		// far are returned.
		String[] printRuleRes = StringUtils.split(MqlUtil.mqlCommand(context, "print rule $1", new String[] {ruleName}),"\n");
		for (int ii=0; ii<printRuleRes.length; ii++) {
		    if (printRuleRes[ii].indexOf("Relationship Type:")>=0) {
                        // Takes the text after the first colon of the matched line and splits it
                        // on commas. For example, "Relationship Type: RelA,RelB" gives RelA and
                        // RelB, each trimmed before the membership test.
                        String[] attArray = StringUtils.split(printRuleRes[ii].substring(printRuleRes[ii].indexOf(":")+1, printRuleRes[ii].length()).trim(),",");
                        for(int j=0; j<attArray.length; j++){
                    	    if(myRelList.contains(attArray[j].trim()) && !attArray[j].equals("") && !rules.contains(ruleName)){
                                rules.add(ruleName);
                            }
                        }
		    }
		}
            }//for i 
        }//try
        catch (Exception ex) {
            System.out.println("Exception: " + ex);
        }


        // Also reached after a caught exception, so the indentation added by traceIn is undone.
        traceOut();
        return rules;
    }



    /**
     * Opens a trace block only when tracing at level 1 is on: it writes the text and an opening
     * brace, then adds one indent level. traceOut must follow once for each call.
     */
    private static void traceIn(String str) {
        if (_trace.isTracing(1)) {
            _trace.traceText(str);
            _trace.traceText("{");
            _trace.traceIndent();
        }
    }
    
    /**
     * Closes the block opened by traceIn under the same level check, so the two stay balanced.
     */
    private static void traceOut() {
        if (_trace.isTracing(1)) {
            _trace.traceUnindent();
            _trace.traceText("}");
        }
    }
    /**
     * Passes the text straight to the logger with no level test of its own; callers use isTraceOn
     * where the output should depend on the level.
     */
    private static void trace(String str) {
        _trace.traceText(str);
    }
    private static boolean isTraceOn(int lvl) {
        return _trace.isTracing(lvl);
    }

}
