/*
 * Checks that isAdvancedCommandAvailable holds only for one user and role pairing. Also checks
 * that each of the three programs' mxMain returns 0 when called through the runner, whose Context
 * is connected, but throws when handed a Context that was never connected.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import matrix.db.Context;

class AdminTest {
    static final String CHECK = "emxPLMOnlineAdmin:isAdvancedCommandAvailable";

    @Test
    void advancedCommandsNeedAdminFamilyAndVplmSolution() throws Throwable {
        // Changing only the role (VPLMCreator) or only the user (Bob) turns the answer to false,
        // so both the user and the role affect it.
        assertEquals("true\n", Server.runAs("Alice", "ctx::VPLMAdmin.Company.Default", CHECK));
        assertEquals("false\n", Server.runAs("Alice", "ctx::VPLMCreator.Company.Default", CHECK));
        assertEquals("false\n", Server.runAs("Bob", "ctx::VPLMAdmin.Company.Default", CHECK));
    }

    @Test
    void unknownSecurityContextMakesThemUnavailable() throws Throwable {
        // The runner rethrows any exception from a call, so this printed false means an unknown
        // security context name yields false rather than an error.
        assertEquals("false\n", Server.runAs("Alice", "ctx::Nobody", CHECK));
    }

    @Test
    void mxMainNeedsAConnectedContext() throws Throwable {
        // A CALL with no method name makes the runner call mxMain, and each of the three programs
        // prints 0.
        assertEquals("0\n0\n0\n", Server.run("emxPLMOnlineAdminAccessesViewProgram", "emxPLMOnlineAdminModelViewProgram",
            "emxPLMOnlineAdminPersonViewProgram"));
        // connect() is never called, so this Context holds no data and isConnected() is false.
        Context desktop = new Context("Alice", "ctx::VPLMAdmin.Company.Default");
        String[] none = new String[0];
        // The programs are built directly here, bypassing the runner, so the exception reaches
        // assertThrows unwrapped.
        assertEquals("not supported on desktop client", assertThrows(Exception.class,
            () -> new emxPLMOnlineAdminAccessesViewProgram_mxJPO(desktop, none).mxMain(desktop, none)).getMessage());
        assertEquals("not supported on desktop client", assertThrows(Exception.class,
            () -> new emxPLMOnlineAdminModelViewProgram_mxJPO(desktop, none).mxMain(desktop, none)).getMessage());
        assertEquals("not supported on desktop client", assertThrows(Exception.class,
            () -> new emxPLMOnlineAdminPersonViewProgram_mxJPO(desktop, none).mxMain(desktop, none)).getMessage());
    }
}
