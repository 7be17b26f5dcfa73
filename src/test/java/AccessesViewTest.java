/*
 * Tests the accesses-view program's tables by running its calls through the runner on the sample
 * data and comparing the exact printed text. A get*Names call returns a MapList of rows, which the
 * runner prints one map per line. The runner then passes those rows as objectList to the fill*
 * calls that follow, so each column prints in row order. The tests cover policies of class-mapped
 * types, state carried between runs, a description column fed rows built by another program, and
 * the rules, commands and masks tables.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AccessesViewTest {
    /**
     * Ends in the colon on which RunProgram splits a CALL into program and method, so P +
     * "getPolicyNames" names one method.
     */
    static final String P = "emxPLMOnlineAdminAccessesViewProgram:";

    /**
     * The first two lines are rows whose id is the name with each non-alphanumeric byte encoded,
     * so the space in Design Policy becomes %20. The name column and then the description column
     * follow in the same row order.
     */
    @Test
    void policiesTableListsPoliciesOfClassMappedTypesOnce() throws Throwable {
        // Part is mapped from two dictionary types; Document has no policy; Sketch is unmapped.
        assertEquals("{name=Design Policy, id=Design%20Policy}\n{name=Shared, id=Shared}\n"
            + "Design Policy\nShared\nParts under design\nObjects shared by all\n",
            Server.run(P + "getPolicyNames", P + "fillPolicyColumn", P + "fillPolicyDescription"));
    }

    @Test
    void policiesOfAnEarlierCallDoNotStay(@TempDir Path dir) throws Throwable {
        // A separate data file whose only modeler maps Tool to a business type with the policy
        // Tooling.
        Path data = Files.writeString(dir.resolve("other.properties"), "modeler.Tools.types=Tool\ndictionarytype.Tool.type=Tool\ntype.Tool.policy=Tooling\n");
        // This run prints straight to System.out, outside Server's capture, so its output is not
        // checked.
        RunProgram.main(new String[] { data.toString(), "Alice", "ctx::VPLMAdmin.Company.Default", P + "getPolicyNames" });
        // The later run on the sample data must list only Design Policy and Shared; Tooling from
        // the run before must not appear.
        assertEquals("{name=Design Policy, id=Design%20Policy}\n{name=Shared, id=Shared}\n", Server.run(P + "getPolicyNames"));
    }

    @Test
    void policyDescriptionsFollowTheRowsHandedIn() throws Throwable {
        // The person-view program builds the rows in pattern order with Shared first, and the
        // descriptions must keep that order rather than the sorted one.
        assertEquals("{name=Shared, id=Shared}\n{name=Design Policy, id=Design%20Policy}\nObjects shared by all\nParts under design\n",
            Server.run("emxPLMOnlineAdminPersonViewProgram:setPolicyList", "policyPattern=Shared,Design Policy",
                "emxPLMOnlineAdminPersonViewProgram:getPolicyNamesForTable", P + "fillPolicyDescription"));
    }

    @Test
    void rulesTableListsOnlyVplmRules() throws Throwable {
        // Only VPLM_ rules appear here, while Archive, a rule listed by getRulesFromRelations,
        // does not.
        assertEquals("{name=VPLM_Design}\n{name=VPLM_Empty}\n{name=VPLM_Library}\nVPLM_Design\nVPLM_Empty\nVPLM_Library\n",
            Server.run(P + "getRuleNames", P + "fillRuleColumn"));
    }

    @Test
    void commandsTableListsNoMask() throws Throwable {
        // Commands and masks share one command list in the data and are told apart by their mask
        // field, so neither table shows the other's entries.
        assertEquals("{name=Create}\n{name=Delete}\nCreate\nDelete\n", Server.run(P + "getCommandNames", P + "fillCommandColumn"));
    }

    @Test
    void masksTableListsNoCommand() throws Throwable {
        assertEquals("{name=DesignMask}\n{name=ReadMask}\nDesignMask\nReadMask\n", Server.run(P + "getMaskNames", P + "fillMaskColumn"));
    }
}
