/*
 * Tests the person-view program's set/get pairs, where a set* call stores a pattern or query
 * result that a later get*NamesForTable call turns into rows. Also covers full names of unknown
 * persons, states of unknown policies, choice lists of plain strings, and rules gathered from
 * relationships. Errors on single items print an Exception line and the call goes on.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PersonViewTest {
    static final String P = "emxPLMOnlineAdminPersonViewProgram:";

    @Test
    void personsTableGivesAnEmptyOrUnknownPersonAnEmptyFullName() throws Throwable {
        // queryResult holds three lines: an empty one, Bob Stone and Alice. The empty name gets an
        // empty id and full name with no error. Bob Stone prints an Exception line, then the full
        // names "", "" and Alice Martin follow.
        assertEquals("{name=, id=}\n{name=Bob Stone, id=Bob%20Stone}\n{name=Alice, id=Alice}\n\nBob Stone\nAlice\n"
            + "Exception: com.matrixone.apps.domain.util.FrameworkException: person 'Bob Stone' does not exist\n\n\nAlice Martin\n",
            Server.run(P + "setPersonList", "queryResult=\nBob Stone\nAlice", P + "getPersonNames", P + "fillPersonColumn", P + "fillPersonFullName"));
    }

    @Test
    void fullNamesFollowTheRowsAfterAnotherSetPersonList() throws Throwable {
        // The second setPersonList returns no MapList, so the rows stay [Alice] and the full name
        // follows them rather than the latest set list.
        assertEquals("{name=Alice, id=Alice}\nAlice Martin\n",
            Server.run(P + "setPersonList", "queryResult=Alice", P + "getPersonNames", P + "setPersonList", "queryResult=Bob", P + "fillPersonFullName"));
    }

    @Test
    void chosenItemsTablesListTheLastSetItems() throws Throwable {
        // The second setPolicyList replaces the first, so only Shared is listed. Archive stays in
        // the rules list although it lacks the VPLM_ prefix, and the underscore in VPLM_Design
        // encodes to %5F.
        assertEquals("{name=Shared, id=Shared}\n{name=Create, id=Create}\n{name=ReadMask, id=ReadMask}\n{name=Part, id=Part}\n"
            + "{name=Part Usage, id=Part%20Usage}\n{name=VPLM_Design, id=VPLM%5FDesign}\n{name=Archive, id=Archive}\n",
            Server.run(P + "setPolicyList", "policyPattern=Design Policy,Other", P + "setPolicyList", "policyPattern=Shared",
                P + "getPolicyNamesForTable", P + "setCommandList", "commandPattern=Create", P + "getCommandNamesForTable",
                P + "setMaskList", "maskPattern=ReadMask", P + "getMaskNamesForTable", P + "setTypeList", "typePattern=Part",
                P + "getTypeNamesForTable", P + "setRelationshipList", "relationshipPattern=Part Usage", P + "getRelationshipNamesForTable",
                P + "setRuleList", "rulePattern=VPLM_Design,Archive", P + "getRuleNamesForTable"));
    }

    @Test
    void statesSkipAnUnknownPolicy() throws Throwable {
        // The runner turns [..] into a list. The Exception line for Other prints during the call,
        // before the runner prints the returned states, and Shared's states still follow it.
        assertEquals("Exception: com.matrixone.apps.domain.util.FrameworkException: policy 'Other' does not exist\n"
            + "Design Policy:Draft\nDesign Policy:Review\nDesign Policy:Released\nShared:Draft\nShared:Frozen\n",
            Server.run(P + "getStates", "policyList=[Design Policy,Other,Shared]"));
    }

    /**
     * These calls return plain strings, so each prints on a bare line with no name or id map.
     */
    @Test
    void choiceListsComeFromTheDictionaryAndCommands() throws Throwable {
        // getMaskNames prints each mask itself before the runner prints the list.
        assertEquals("Design Policy\nShared\nCreate\nDelete\nDesignMask\nReadMask\nDesignMask\nReadMask\n"
            + "Part Usage\nInstance\nRepresentation\nPart\nDocument\n",
            Server.run(P + "getPolicyNames", P + "getCommandNames", P + "getMaskNames", P + "getInstanceNames", P + "getReferenceNames"));
    }

    @Test
    void rulesOfRelationshipsAreListedOnce() throws Throwable {
        // Three relations give three sorted rules, each once, and Archive is included.
        assertEquals("Archive\nVPLM_Design\nVPLM_Library\n", Server.run(P + "getRulesFromRelations", "relationList=[Part Usage,Representation,Instance]"));
    }
}
