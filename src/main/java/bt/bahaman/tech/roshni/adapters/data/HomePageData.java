/*
 * Carries one record with the same post fields as the forum type: ids, title, text, media paths,
 * place, counts and a photo list. It adds poster user and name, two profile pictures, feed, city
 * and civic types, a status and speakyourmind text. All values are Strings except ImageId. Objects
 * come from the empty constructor plus setters, or from the six-argument constructor, which fills
 * row id, title, description, add, feed id and ValueType only. Everything else stays null, or 0
 * for ImageId. Private fields are reachable only through accessors. Several values have two
 * setters, differing only in letter case, that write one field.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.List;

public class HomePageData {
    public String eventfeedid;
    public String title;
    public String ValueType;
    /**
     * ImageId has no accessor and defaults to 0.
     */
    public int ImageId;
    public String titleEvent;
    public String imagepath;
    public String eventtime;
    public String videopath;
    public String eventRowId;
    public String description;
    public String add;
    /**
     * postUser and name are separate fields with their own accessors; setting one does not fill
     * the other.
     */
    private String postUser;
    private String name;
    private String eventplace;
    /**
     * Counts are kept as Strings; parse before arithmetic and expect null when unset.
     */
    private String likeCount;
    private String abuse;
    private String commentCount;
    private String postedDate;
    /**
     * feedType, cityType, civicType and status are free-form Strings; no allowed values are
     * checked here.
     */
    private String feedType;
    /**
     * profilepic and myprofilepic are separate fields: setProfilepic writes only the first, while
     * setMyprofilepic and setmyprofilepic write only the second.
     */
    public String profilepic;
    /**
     * Stored by reference as passed to setSelectphoto; null until set.
     */
    public List<ImageData> selectphoto ;
    private String cityType;
    private String civicType;
    private String myprofilepic;
    private String status;
    private String speakyourmind;
    /**
     * likeValue and disLikeValue are independent of likeCount and dislikecount, each with its own
     * setter.
     */
    private String likeValue;
    private String disLikeValue;
    private String dislikecount;

    public String getAbuse() {
        return abuse;
    }
    public String getLikeCount() {
        return likeCount;
    }
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }
    public String getDislikecount() {
        return dislikecount;
    }
    public void setDislikecount(String dislikecount) {
        this.dislikecount = dislikecount;
    }
    public String getCommentCount() {
        return commentCount;
    }
    public String getLikeValue() {
        return likeValue;

    }
    public String getDisLikeValue() {
        return disLikeValue;
    }
    public List<ImageData> getSelectphoto() {
        return selectphoto;
    }
    public void setSelectphoto(List<ImageData> selectphoto) {
        this.selectphoto = selectphoto;
    }
    public HomePageData() {
    }
    public String getEventRowId() {
        return eventRowId;
    }

    public void setEventRowId(String eventRowId) {
        this.eventRowId = eventRowId;
    }



    public String getValueType() {
        return ValueType;
    }

    public void setValueType(String valueType) {
        ValueType = valueType;
    }

    /**
     * Only these six fields are set; add and eventfeedid are the fourth and fifth String
     * arguments, so swapping them compiles.
     */
    public HomePageData(String eventRowId, String title, String description,String add, String eventfeedid, String ValueType) {
        this.eventRowId = eventRowId;
        this.description = description;
        this.add = add;
        this.title = title;
        this.ValueType = ValueType;
        this.eventfeedid = eventfeedid;


    }
    public void setTitleEvent(String titleEvent) {
        this.titleEvent = titleEvent;
    }
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }
    public String getEventfeedid() {
        return eventfeedid;
    }

    public void setEventfeedid(String eventfeedid) {
        this.eventfeedid = eventfeedid;
    }

    public String getTitleEvent() {
        return titleEvent;
    }

    public String getImagepath() {
        return imagepath;
    }

    /**
     * Spelled getDiscription while the setter is setDescription; both use description.
     */
    public String getDiscription() {
        return description;
    }

    public void setDescription(String discription) {
        this.description = discription;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }
    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;
    }
    public void setDisLikeValue(String disLikeValue) {
        this.disLikeValue = disLikeValue;
    }
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
    public void setAbuse(String abuse) {
        this.abuse = abuse;
    }
    /**
     * Returns title as set by the constructor or setTitle; getTitleEvent reads the separate
     * titleEvent field.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getProfilepic() {
        return profilepic;
    }

    public void setProfilepic(String profilepic) {
        this.profilepic = profilepic;
    }
    /**
     * seteventplace and setEventplace both assign eventplace.
     */
    public void seteventplace(String eventplace) {
        this.eventplace = eventplace;
    }
    public String getEventplace() {
        return eventplace;
    }
    public void setEventplace(String eventplace) {
        this.eventplace = eventplace;
    }




    /**
     * setpostedDate and setPostedDate both assign postedDate.
     */
    public void setpostedDate(String postedDate) {
        this.postedDate = postedDate;
    }
    public String getPostedDate() {
        return postedDate;
    }
    public void setPostedDate(String postedDate) {
        this.postedDate = postedDate;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getName(){
        return name;
    }
    /**
     * setfeedType and setFeedType both assign feedType.
     */
    public void setfeedType (String feedType) {
        this.feedType = feedType;
    }
    public String getFeedType(){
        return feedType;
    }
    public void setFeedType (String feedType) {
        this.feedType = feedType;
    }
    public void setCityType (String cityType) {
        this.cityType = cityType;
    }
    public String getCityType(){
        return cityType;
    }
    public void setCivicType (String civicType) {
        this.civicType= civicType;
    }
    public String getCivicType(){
        return civicType;
    }
    public void setStatus (String status) {
        this.status = status;
    }
    public String getStatus(){
        return status;
    }
    /**
     * setmyprofilepic and setMyprofilepic both assign myprofilepic.
     */
    public void setmyprofilepic (String myprofilepic) {
        this.myprofilepic = myprofilepic;
    }
    public String getMyprofilepic(){
        return myprofilepic;
    }
    public void setMyprofilepic (String myprofilepic) {
        this.myprofilepic = myprofilepic;
    }
    public void setSpeakyourmind (String speakyourmind) {
        this.speakyourmind = speakyourmind;
    }
    public String getSpeakyourmind(){
        return speakyourmind;
    }
    public void setPostUser (String postUser){
        this.postUser = postUser;
    }
    public String getPostUser(){
        return postUser;
    }
}
