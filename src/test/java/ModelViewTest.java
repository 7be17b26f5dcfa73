/*
 * Checks which dictionary types the model-view program's reference and instance tables list, in
 * what order, and that each appears once. Also checks that its description fill methods follow
 * whatever rows they receive, including rows built by the person-view program.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelViewTest {
    static final String P = "emxPLMOnlineAdminModelViewProgram:";

    @Test
    void referencesTableListsClassMappedBusinessTypesOnce() throws Throwable {
        // Part appears once although, as the accesses test notes, two dictionary types map to it.
        assertEquals("{name=Part, id=Part}\n{name=Document, id=Document}\nPart\nDocument\nA designed part\nA document\n",
            Server.run(P + "getReferenceNames", P + "fillReferenceOrInstanceColumn", P + "fillReferenceDescription"));
    }

    @Test
    void instancesTableListsRelationshipsOfInstanceCoreTypesOnly() throws Throwable {
        // PLMInstance (core type PLMEntity) and Port (PLMPort) map to relationships too, and are left out.
        assertEquals("{name=Part Usage, id=Part%20Usage}\n{name=Representation, id=Representation}\n"
            + "Part Usage\nRepresentation\nA part used in an assembly\nThe shape of a part\n",
            Server.run(P + "getInstanceNames", P + "fillReferenceOrInstanceColumn", P + "fillInstanceDescription"));
    }

    @Test
    void descriptionsFollowTheRowsHandedIn() throws Throwable {
        // The person-view program builds rows in pattern order, which differs from the model
        // view's own order.
        String v = "emxPLMOnlineAdminPersonViewProgram:";
        // One run holds both halves. The set* calls print nothing and return no MapList, so each
        // fill call sees the rows of the get*NamesForTable call just before it.
        assertEquals("{name=Document, id=Document}\n{name=Part, id=Part}\nA document\nA designed part\n"
            + "{name=Representation, id=Representation}\n{name=Part Usage, id=Part%20Usage}\nThe shape of a part\nA part used in an assembly\n",
            Server.run(v + "setTypeList", "typePattern=Document,Part", v + "getTypeNamesForTable", P + "fillReferenceDescription",
                v + "setRelationshipList", "relationshipPattern=Representation,Part Usage", v + "getRelationshipNamesForTable", P + "fillInstanceDescription"));
    }
}
