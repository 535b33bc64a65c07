/*
 * Mutable name-and-link pair; Central_Govt sets only the name, so link stays null there.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class CentralSchemes {
    private String name, link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
