// Stand-in for the server's library: a relationship type, known by its name.
package matrix.db;

public class RelationshipType {
    private final String name;

    public RelationshipType(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
