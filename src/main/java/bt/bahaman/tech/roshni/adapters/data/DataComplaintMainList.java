/*
 * Models one complaint in a list: identifier, title and body, creation date, a type code and value
 * type, along with politician details, rating, status, abuse marker, counts of comments, likes and
 * dislikes, and the current user's like and dislike values. Every field is a private String. Each
 * getter returns exactly what its setter or the constructor stored, with no conversion, and the
 * set of fields matches ConnnectData.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class DataComplaintMainList {


    private String RowID;
    private String CTitle;
    private String CText;
    private String createdDate;
    private String CType;
    private String ValueType;

    private String rating;
    private String politicianName;
    private String politicianImage;
    private String abuse,status;
    private String commentCount;
    private String dislikecount;
    private String likeCount;
    private String likeValue;
    /**
     * likeValue and disLikeValue are separate from likeCount and dislikecount; setting one pair
     * leaves the other untouched.
     */
    private String disLikeValue;

    public String getDisLikeValue() {
        return disLikeValue;
    }

    public void setDisLikeValue(String disLikeValue) {
        this.disLikeValue = disLikeValue;
    }

    public String getLikeValue() {
        return likeValue;
    }

    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;
    }

    public String getDislikecount() {
        return dislikecount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getAbuse() {
        return abuse;
    }

    public String getLikeCount() {
        return likeCount;
    }


    /**
     * Used when fields are filled by setters; until then every getter returns null.
     */
    public DataComplaintMainList() {

    }



    /**
     * Title, BodyText and ConstiCode land in CTitle, CText and CType. Only these six fields are
     * set; rating, politician, status, abuse and all counts stay null until their setters run.
     * CreatedDate is the fourth argument and ConstiCode the fifth, so a caller must keep that
     * order.
     */
    public DataComplaintMainList(String RowID, String Title, String BodyText, String CreatedDate, String ConstiCode,String ValueType) {
        this.RowID = RowID;
        this.CTitle = Title;
        this.CText = BodyText;
        this.ValueType =ValueType;
        this.createdDate = CreatedDate;
        this.CType = ConstiCode;

    }

    public String getValueType() {
        return ValueType;
    }

    public void setValueType(String valueType) {
        ValueType = valueType;
    }

    public String getPoliticianName() {
        return politicianName;
    }

    public void setPoliticianName(String politicianName) {
        this.politicianName = politicianName;
    }

    public String getPoliticianImage() {
        return politicianImage;
    }

    public void setPoliticianImage(String politicianImage) {
        this.politicianImage = politicianImage;
    }

    public void setRowID(String rowID) {
        RowID = rowID;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRowID() {
        return RowID;
    }

    public String getCTitle() {
        return CTitle;
    }

    public String getCText() {
        return CText;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCType() {
        return CType;
    }

    public void setCTitle(String CTitle) {
        this.CTitle = CTitle;
    }

    public void setCText(String CText) {
        this.CText = CText;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCType(String CType) {
        this.CType = CType;
    }

    /**
     * Counts are Strings, so a value such as 12 is stored and returned as the text 12, and no
     * arithmetic happens here.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;

    }
    public void setDislikecount(String dislikecount) {
        this.dislikecount = dislikecount;

    }
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;

    }

    public void setAbuse(String abuse) {
        this.abuse = abuse;

    }
    public void setStatus(String status) {
        this.status = status;

    }

    public String getStatus(){
        return status;
    }



}
