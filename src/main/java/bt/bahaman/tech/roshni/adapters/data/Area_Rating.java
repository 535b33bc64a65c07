/*
 * Holds eight text values, one per area category (sewage, water, road, electric, security,
 * medical, clean, other), each reachable both as a public field and through a getter and setter
 * pair that read and write that same field.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class Area_Rating {


    /**
     * Every field is a String with no default, so an unset category reads as null; the accessors
     * store and return values unchanged, with no parsing or range check.
     */
    public String sewage;
    public String water;
    public String road;
    public String electric;
    public String security;
    public String medical;
    public String clean;
    public String other;

    public String getSewage() {
        return sewage;
    }

    public void setSewage(String sewage) {
        this.sewage = sewage;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getElectric() {
        return electric;
    }

    public void setElectric(String electric) {
        this.electric = electric;
    }

    public String getSecurity() {
        return security;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getClean() {
        return clean;
    }

    public void setClean(String clean) {
        this.clean = clean;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
