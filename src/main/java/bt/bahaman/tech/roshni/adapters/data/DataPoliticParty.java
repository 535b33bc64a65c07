/*
 * Holds up to twelve party text values in numbered slots party1 through party12, each readable as
 * a public field or through its getter and setter, which touch only that one slot.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class DataPoliticParty {

    /**
     * Fields are declared with party8 before party7, but the constructor and accessors assign by
     * name, so each slot number matches its field name.
     */
    public  String party1,party2,party3,party4,party5,party6,party8,party7,party9,party10,party11,party12;

    /**
     * Leaves all twelve slots null so they can be filled one at a time with the setters.
     */
    public DataPoliticParty() {
    }

    public String getParty12() {
        return party12;
    }

    public void setParty12(String party12) {
        this.party12 = party12;
    }

    /**
     * The n-th argument goes to slot n, for example the third argument becomes party3; there is no
     * check for null or repeated values.
     */
    public DataPoliticParty(String party1, String party2, String party3, String party4, String party5, String party6, String party7, String party8, String party9, String party10, String party11, String party12)
    {

        this.party1 = party1;
        this.party2 = party2;
        this.party3 = party3;
        this.party4 = party4;
        this.party5 = party5;
        this.party6 = party6;
        this.party7 = party7;
        this.party8 = party8;
        this.party9 = party9;
        this.party10 = party10;
        this.party11 = party11;
        this.party12 = party12;

    }

    /**
     * Getters return the stored String as is, so an unset slot yields null.
     */
    public String getParty1() {
        return party1;
    }

    public void setParty1(String party1) {
        this.party1 = party1;
    }

    public String getParty2() {
        return party2;
    }

    public void setParty2(String party2) {
        this.party2 = party2;
    }

    public String getParty3() {
        return party3;
    }

    public void setParty3(String party3) {
        this.party3 = party3;
    }

    public String getParty4() {
        return party4;
    }

    public void setParty4(String party4) {
        this.party4 = party4;
    }

    public String getParty5() {
        return party5;
    }

    public void setParty5(String party5) {
        this.party5 = party5;
    }

    public String getParty6() {
        return party6;
    }

    public void setParty6(String party6) {
        this.party6 = party6;
    }

    public String getParty8() {
        return party8;
    }

    public void setParty8(String party8) {
        this.party8 = party8;
    }

    public String getParty7() {
        return party7;
    }

    public void setParty7(String party7) {
        this.party7 = party7;
    }

    public String getParty10() {
        return party10;
    }

    public void setParty10(String party10) {
        this.party10 = party10;
    }

    public String getParty11() {
        return party11;
    }

    public void setParty11(String party11) {
        this.party11 = party11;
    }

    public String getParty9() {
        return party9;
    }

    public void setParty9(String party9) {
        this.party9 = party9;
    }
}
