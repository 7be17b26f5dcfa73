/*
 * Sends System.out to a UTF-8 in-memory buffer for one RunProgram.main run, after prefixing the
 * data path, user and role. This lets tests compare exact printed text.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs calls through the runner on the sample data and returns what it prints. */
class Server {
    static String runAs(String user, String role, String... calls) throws Throwable {
        // The order must match RunProgram's args[0] to args[2]. The path is relative, so the tests
        // must run from the project root.
        List args = new ArrayList(Arrays.asList("stubs/database.properties", user, role));
        args.addAll(Arrays.asList(calls));
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush writes each println into bytes before they are read back.
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        try {
            RunProgram.main((String[]) args.toArray(new String[0]));
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String run(String... calls) throws Throwable {
        // This user and role pairing is the one AdminTest shows as allowed advanced commands.
        return runAs("Alice", "ctx::VPLMAdmin.Company.Default", calls);
    }
}
