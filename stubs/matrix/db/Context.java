// Stand-in for the server's library: a session of one user in one role, connected once it
// holds a loaded data file of the server's administration objects.
package matrix.db;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Context {
    private final String user;
    private final String role;
    private Properties data;

    public Context(String user, String role) {
        this.user = user;
        this.role = role;
    }

    public void connect(String dataFile) throws IOException {
        Properties loaded = new Properties();
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8)) {
            loaded.load(reader);
        }
        data = loaded;
    }

    public boolean isConnected() {
        return data != null;
    }

    public String getUser() {
        return user;
    }

    public String getRole() {
        return role;
    }

    public Properties getData() {
        return data;
    }
}
