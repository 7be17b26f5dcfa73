import com.dassault_systemes.plmsecurity.util.Logger;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionary;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryModeler;
import com.dassault_systemes.vplmcoredictionaryinterfaces.IVPLMCoreDictionaryType;
import com.dassault_systemes.vplmcoredictionaryinterfaces.VPLMCoreDictionaryFactory;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MapList;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.framework.ui.ProgramCallable;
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
 * Table callbacks for the model admin views: business types are listed as references and
 * relationships as instances.
 */
public class emxPLMOnlineAdminModelViewProgram_mxJPO {
    //--------------------------------------------------------------------------------------------------------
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
    public emxPLMOnlineAdminModelViewProgram_mxJPO( Context context, String[] args ) throws Exception {
    }

    /**
      * This method is executed if a specific method is not specified.
      *
      * @param context the eMatrix <code>Context</code> object
      * @param args holds no arguments
      * @return 0
      * @exception Exception if operation fails
      */
    public int mxMain(Context context, String[] args) throws Exception {
        if (!context.isConnected()) {
            throw new Exception("not supported on desktop client");
        }
        return 0;
    }

    // ==============================================================================
    //  Reference
    // ==============================================================================
    /**
    * Gets the list of reference names used by the PLM Online.
    *
    * @param context the eMatrix <code>Context</code> object.
    * @param args packed arguments holding the charSet.
    * @return list of maps with the name and id of each reference type
    * @exception Exception if operation fails
    */
    @ProgramCallable
    public MapList getReferenceNames(Context context, String args[]) throws Exception {
        traceIn("ModelJPO.getReferenceNames()");
        MapList mapReferences = new MapList();

        try {
            HashMap programMap = (HashMap)JPO.unpackArgs(args);
            String charSet = (String) programMap.get("charSet");

            ArrayList vTypes = new ArrayList();

            IVPLMCoreDictionary dico = VPLMCoreDictionaryFactory.createInstance().getDictionary();

            List listModelers = dico.getModelers(context);
            if (isTraceOn(2)) trace("Number of modelers : " + listModelers.size());

            for(int i=0; i< listModelers.size(); i++) {
                IVPLMCoreDictionaryModeler oModeler = (IVPLMCoreDictionaryModeler) listModelers.get(i);
                List listTypes = oModeler.getTypes(context);
                if (isTraceOn(2)) trace("modeler [" + oModeler.getName(context) + "], types: " + listTypes.size());
                // Every type of every modeler is kept here, unlike getInstanceNames; the mapping
                // pattern below does the filtering.
                vTypes.addAll(listTypes);
            }

            ArrayList busTypes = new ArrayList();
            MappingManager oMappingManager = MappingManager.getMappingManager(dico);
            for (int i=0; i < vTypes.size(); i++) {
                Mapping oMapping = oMappingManager.getEntityMapping(context, (IVPLMCoreDictionaryType)vTypes.get(i));
                // Only node (class) mappings carry a business type.
                if (oMapping != null && oMapping.getPattern(context) == 0) {
                    Mapping_VPLM_CLASS oEntityMapping = (Mapping_VPLM_CLASS) oMapping;
                    BusinessType businessType = oEntityMapping.getM1Type(context);
                    // Deduplicates within this call, so a business type shared by several modeled
                    // types is listed once.
                    if (!busTypes.contains(businessType.toString())) {
                        busTypes.add(businessType.toString());
                    }
                }
            }

            // Here, we have in the busTypes of Business Types for all node type.
            // We have to do MapList of busTypes.
            for (int i=0; i < busTypes.size(); i++) {
                HashMap mapReferenceElem = new HashMap();
                String busName = (String) busTypes.get(i);
                mapReferenceElem.put("name", busName);
                mapReferenceElem.put("id", FrameworkUtil.encodeNonAlphaNumeric(busName, charSet));
                mapReferences.add(mapReferenceElem);
            }

        } catch( Exception e ) {
            throw e;
        } finally {
            traceOut();
        }

        return mapReferences;
    }

    /**
    * Gets the list of instance names used by the PLM Online.
    *
    * @param context the eMatrix <code>Context</code> object.
    * @param args packed arguments holding the charSet.
    * @return list of maps with the name and id of each instance relationship
    * @exception Exception if operation fails
    */
    @ProgramCallable
    public MapList getInstanceNames(Context context, String args[]) throws Exception {
        traceIn("ModelJPO.getInstanceNames()");
        MapList mapInstances = new MapList();

        try {
            HashMap programMap = (HashMap)JPO.unpackArgs(args);
            String charSet = (String) programMap.get("charSet");

            ArrayList vTypes = new ArrayList();

            IVPLMCoreDictionary dico = VPLMCoreDictionaryFactory.createInstance().getDictionary();

            List listModelers = dico.getModelers(context);
            for(int i=0; i< listModelers.size(); i++) {
                IVPLMCoreDictionaryModeler modeler = (IVPLMCoreDictionaryModeler) listModelers.get(i);
                List listTypes = modeler.getTypes(context);
                for(int t=0; t<listTypes.size(); t++) {
                    IVPLMCoreDictionaryType oType = (IVPLMCoreDictionaryType)listTypes.get(t);
                    String coreType = oType.getCoreType(context);

                    // Only the two instance core types are kept, and a type whose core type is
                    // null is skipped.
                    if (coreType != null && (coreType.equals("PLMCoreInstance") || coreType.equals("PLMCoreRepInstance")) ) {
                        vTypes.add(oType);
                    }
                }
            }

            ArrayList busRelationships = new ArrayList();
            MappingManager oMappingManager = MappingManager.getMappingManager(dico);
            for (int i=0; i < vTypes.size(); i++) {
                IVPLMCoreDictionaryType oType = (IVPLMCoreDictionaryType)vTypes.get(i);
                Mapping oMapping = oMappingManager.getEntityMapping(context, oType);
                // Only relationship mappings carry a business relationship.
                if (oMapping != null && oMapping.getPattern(context) == 2) {
                    if (isTraceOn(3)) trace("type[" + i + "]: " + oType.getName(context) + "    => " + oMapping.toString());

                    // The cast relies on pattern 2, checked above, being the relationship mapping.
                    Mapping_VPLM_REL oRelationshipMapping  = (Mapping_VPLM_REL) oMapping;
                    RelationshipType relationshipType = oRelationshipMapping.getM1Relationship(context);
                    // Follows the same dedup rule as busTypes: names already collected by this
                    // call are skipped.
                    if (!busRelationships.contains(relationshipType.toString())) {
                        if (isTraceOn(2)) trace("  => " + relationshipType.toString());
                        busRelationships.add(relationshipType.toString());
                    }
                }
            }

            // Here, we have in the vec of Business Relationship for corereltionship type.
            // We have to do MapList of busRelationships.
            for (int i=0; i < busRelationships.size(); i++) {
                HashMap mapInstanceElem = new HashMap();
                String busName = (String) busRelationships.get(i);
                mapInstanceElem.put("name", busName);
                mapInstanceElem.put("id", FrameworkUtil.encodeNonAlphaNumeric(busName, charSet));
                mapInstances.add(mapInstanceElem);
            }

        } catch( Exception e ) {
            throw e;
        } finally {
            traceOut();
        }

        return mapInstances;
    }

    /**
     * Fill the table cells column for references or instances.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillReferenceOrInstanceColumn(Context context, String[] args) throws Exception {
        Vector vReferenceColumn = new Vector();

        // Shared by the reference and instance tables. Adds one cell per objectList row, in row
        // order.
        HashMap mapRefs = (HashMap) JPO.unpackArgs(args);
        MapList refsList = (MapList)mapRefs.get("objectList");
        for (int i=0; i<refsList.size(); i++) {
            vReferenceColumn.addElement(((HashMap)refsList.get(i)).get("name"));
        }
        return vReferenceColumn;
    }

    /**
     * Fill the table cells column Description of references.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillReferenceDescription(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.fillReferenceDescription()");
        Vector vReferenceDescription = new Vector();

        try {
            String description;
            // Adds one cell per objectList row, in row order; a row without a name gets an empty
            // cell.
            HashMap mapRefs = (HashMap) JPO.unpackArgs(args);
            MapList refsList = (MapList)mapRefs.get("objectList");
            for (int i=0; i<refsList.size(); i++) {
                String type = (String) ((HashMap)refsList.get(i)).get("name");
                if (type != null && !type.equals("")) {
                    // A description query that throws adds an empty cell; the exception is only
                    // printed to standard output and the loop moves to the next type.
                    try {
                        description = MqlUtil.mqlCommand(context, "print type $1 select description dump", new String[]{type});
                        vReferenceDescription.addElement(description);
                    } catch (Exception e) {
                        System.out.println("Exception: " + e);
                        vReferenceDescription.addElement("");
                    }

                } else {
                    vReferenceDescription.addElement("");
                }
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return vReferenceDescription;
    }

    /**
     * Fill the table cells column Description of instances.
     * @param context the eMatrix <code>Context</code> object.
     * @param args packed arguments holding the objectList.
     * @return Vector
     * @exception Exception if operation fails
     */
    public static Vector fillInstanceDescription(Context context, String[] args) throws Exception {
        traceIn("AccessJPO.fillInstanceDescription()");
        Vector vInstanceDescription = new Vector();

        try {
            String description;
            HashMap mapInstances = (HashMap) JPO.unpackArgs(args);
            MapList instancesList = (MapList)mapInstances.get("objectList");
            for (int i=0; i<instancesList.size(); i++) {
                String relationship = (String) ((HashMap)instancesList.get(i)).get("name");
                if (relationship != null && !relationship.equals("")) {
                    // Same rule as for types: a failing query adds an empty cell, and the loop
                    // continues with the next relationship.
                    try {
                        description = MqlUtil.mqlCommand(context, "print relationship $1 select description dump", new String[]{relationship});
                        vInstanceDescription.addElement(description);
                    } catch (Exception e) {
                        System.out.println("Exception: " + e);
                        vInstanceDescription.addElement("");
                    }

                } else {
                    vInstanceDescription.addElement("");
                }
            }
        } catch(Exception e) {
            throw e;
        } finally {
            traceOut();
        }

        return vInstanceDescription;
    }

    // ------------------------------------------------------------------------------------------------------
    // TRACE definition
    // ------------------------------------------------------------------------------------------------------
    /**
     * Trace in.
     * @param fctName
     */
    private static void traceIn(String fctName) {
        if (_trace.isTracing(1)) {
            _trace.traceText(fctName);
            _trace.traceText("{");
            _trace.traceIndent();
        }
    }

    /**
     * Trace out
     */
    private static void traceOut() {
        // traceOut runs in every finally block, so the indent opened by traceIn is always undone,
        // even when an exception is thrown.
        if (_trace.isTracing(1)) {
            _trace.traceUnindent();
            _trace.traceText("}");
        }
    }

    /**
     * Trace
     * @param txt
     */
    private static void trace(String txt) {
        _trace.traceText(txt);
    }

    /**
     * Trace value test
     * @param traceValue
     * @return boolean
     */
    private static boolean isTraceOn(int traceValue) {
        return _trace.isTracing(traceValue);
    }

    // ------------------------------------------------------------------------------------------------------
}
