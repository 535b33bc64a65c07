/*
 * Carries one forum post: ids, title and text, media paths, place, poster name, an id, a photo
 * list, and like, dislike, comment and abuse values. All values are Strings except ImageId. An
 * object is either built empty and filled by setters, or built by the six-argument constructor,
 * which sets row id, title, description, add, feed id and ValueType only. Every other field stays
 * null, and ImageId stays 0, until set. Some public fields have no accessor here, so callers may
 * use them directly. A few values have two setters, differing only in letter case, that write the
 * same field.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.List;

public class ForumData {

    public String eventfeedid;
    /**
     * title has no accessor here; it is set by the constructor or by direct field access, while
     * getTitleEvent reads the separate titleEvent field.
     */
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
    private String username;
    private String polId;
    /**
     * The list is stored by reference: setSelectphoto keeps the caller's list and getSelectphoto
     * returns it, so later edits to that list show through; it is null until set.
     */
    public List<ImageData> selectphoto ;
    private String eventplace;
    /**
     * Counts are Strings, so a caller needing a number must parse them and handle null when
     * nothing was set.
     */
    private String likeCount;
    private String abuse;
    private String commentCount;
    private String postedDate;


    /**
     * likeValue and disLikeValue are independent of likeCount and dislikecount; setting one pair
     * leaves the other unchanged.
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
    public ForumData() {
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
     * add is the fourth argument and eventfeedid the fifth, both Strings, so swapping them
     * compiles without error.
     */
    public ForumData(String eventRowId, String title, String description,String add, String eventfeedid, String ValueType) {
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
     * Spelled getDiscription while the setter is setDescription; both use the description field.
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
     * setpostedDate and setPostedDate both assign postedDate, so either spelling gives the same
     * result.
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
    /**
     * seteventplace and setEventplace likewise both write eventplace.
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
    public void setUsername(String username) {
        this.username = username;
    }
    public String getUsername() {
        return username;
    }
    public void setPolId (String polId) {
        this.polId = polId;
    }
    public String getPolId(){
        return polId;
    }
}
