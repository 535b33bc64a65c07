/*
 * Holds one category name, set by the constructor and never changed afterwards.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class Category {
    private String name;

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
