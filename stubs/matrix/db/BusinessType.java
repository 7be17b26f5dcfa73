// Stand-in for the server's library: a business type, known by its name.
package matrix.db;

public class BusinessType {
    private final String name;

    public BusinessType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
