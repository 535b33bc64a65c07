/*
 * Holds one follower entry as three public String fields. They are filled either by the
 * three-argument constructor or by setters after the empty constructor. Getters and setters use
 * the same fields, which callers can also reach directly.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class FollowerData {


    public String candidateid;
    public String imagepath;
    public String followerName;

    public FollowerData() {

    }
    /**
     * Arguments run image path, name, then id, unlike the field order; all are Strings, so swapped
     * arguments still compile.
     */
    public FollowerData(String imagepath, String followerName, String candidateid) {
        this.followerName = followerName;
        this.imagepath = imagepath;
        this.candidateid = candidateid;
    }
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getImagepath() {
        return imagepath;
    }
    public void setFollowerName(String followerName) {
        this.followerName = followerName;
    }
    public String getFollowerName() {
        return followerName;
    }
    /**
     * The accessors are spelled CandidateId but read and write the lower-case candidateid field.
     */
    public void setCandidateId(String candidateid) {
        this.candidateid = candidateid;
    }
    public String getCandidateId() {
        return candidateid;
    }
}
