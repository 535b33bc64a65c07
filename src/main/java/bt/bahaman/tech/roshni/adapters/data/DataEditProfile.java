/*
 * Holds name, state, city, constituancy and ward; only name has a getter, so the other four can be
 * written here but not read back through this class.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class DataEditProfile {
    private String name, state, city, constituancy, ward;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstituancy(String constituancy) {
        this.constituancy = constituancy;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }
}
