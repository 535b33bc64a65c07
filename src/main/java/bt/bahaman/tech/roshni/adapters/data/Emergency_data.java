/*
 * Describes one emergency entry with a name, description, image URL, numeric rating and a list of
 * specialities, exposed as public fields and through accessors.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.ArrayList;

public class Emergency_data {

    public String name,discription;
    public String emergencyImageUrl;
    public double rating;
    public ArrayList<String> spaciality;

   /**
    * Package-private, so only code in this package can call it; the int rating is widened to the
    * double field, so 4 is stored as 4.0.
    */
   Emergency_data(String name,String emergencyImageUrl, String discription, int rating, ArrayList<String> spaciality) {
        this.discription=discription;
        this.emergencyImageUrl = emergencyImageUrl;
        this.rating=rating;
        this.spaciality=spaciality;
        this.name=name;
    }
    public  Emergency_data(){}

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }


    public String getEmergencyImageUrl() {
        return emergencyImageUrl;
    }

    /**
     * Accepts an Object and casts it to String, so a non-String argument throws ClassCastException
     * while null is stored as null.
     */
    public void setEmergencyImageUrl(Object emergencyImageUrl) {
        this.emergencyImageUrl = (String) emergencyImageUrl;
    }

    public ArrayList<String> getSpaciality(){
        return spaciality;
    }
    public void setSpaciality(ArrayList<String> spaciality){
        this.spaciality=spaciality;
    }


    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
