import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AccessesViewTest {
    static final String P = "emxPLMOnlineAdminAccessesViewProgram:";

    @Test
    void policiesTableListsPoliciesOfClassMappedTypesOnce() throws Throwable {
        // Part is mapped from two dictionary types; Document has no policy; Sketch is unmapped.
        assertEquals("{name=Design Policy, id=Design%20Policy}\n{name=Shared, id=Shared}\n"
            + "Design Policy\nShared\nParts under design\nObjects shared by all\n",
            Server.run(P + "getPolicyNames", P + "fillPolicyColumn", P + "fillPolicyDescription"));
    }

    @Test
    void rulesTableListsOnlyVplmRules() throws Throwable {
        assertEquals("{name=VPLM_Design}\n{name=VPLM_Empty}\n{name=VPLM_Library}\nVPLM_Design\nVPLM_Empty\nVPLM_Library\n",
            Server.run(P + "getRuleNames", P + "fillRuleColumn"));
    }

    @Test
    void commandsTableListsNoMask() throws Throwable {
        assertEquals("{name=Create}\n{name=Delete}\nCreate\nDelete\n", Server.run(P + "getCommandNames", P + "fillCommandColumn"));
    }

    @Test
    void masksTableListsNoCommand() throws Throwable {
        assertEquals("{name=DesignMask}\n{name=ReadMask}\nDesignMask\nReadMask\n", Server.run(P + "getMaskNames", P + "fillMaskColumn"));
    }
}
