/*
 * Carries one civic issue post for display: its title, issue title, description, event time,
 * status, poster image path, engagement counts and attached photos, which
 * CivicRiseComplaintAdaptar reads into each list row. Fields are set through constructors or
 * setters, and several members share one field, so a public field, its getter and any duplicate
 * setter see the same value. Counts and flags are kept as Strings and shown as text without
 * parsing.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.List;

public class CivicIssue {

    public String imageurl;
    public String description;
    public String imagepath;
    /**
     * add is filled only by the five-argument constructor and is a separate field from address,
     * which setAddress writes; getAddress never returns the constructor's add value.
     */
    public String eventtime,add;
    public String ValueType,vLike,vDlike;
    public int ImageId;public String Rowid;
    private String videopath;
    private String disLikeValue;
    private String abuse,status,civic_cnt;
    private String commentCount;
    private String dislikecount,rquest_type,postUser;

    private String likeCount;
    private String likeValue;

    public String getCivic_cnt() {
        return civic_cnt;
    }

    public void setCivic_cnt(String civic_cnt) {
        this.civic_cnt = civic_cnt;
    }

    public String getLikeValue() {
        return likeValue;
    }

    public String getDisLikeValue() {
        return disLikeValue;
    }

    public String getDescription() {
        return description;
    }

    public String getAbuse() {
        return abuse;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getDislikecount() {
        return dislikecount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getvDlike() {
        return vDlike;
    }

    public void setvDlike(String vDlike) {
        this.vDlike = vDlike;
    }

    public String getvLike() {
        return vLike;
    }

    public void setvLike(String vLike) {
        this.vLike = vLike;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title;

    public String getRowid() {
        return Rowid;
    }

    public void setRowid(String rowid) {
        Rowid = rowid;
    }

    public CivicIssue() {
    }

    public String getTitleIssue() {
        return titleIssue;
    }

    public void setTitleIssue(String titleIssue) {
        this.titleIssue = titleIssue;
    }

    public String titleIssue;

    public String getIssuefeedid() {
        return issuefeedid;
    }

    public void setIssuefeedid(String issuefeedid) {
        this.issuefeedid = issuefeedid;
    }

    public String issuefeedid;

    /**
     * Returns the stored list itself; CivicRiseComplaintAdaptar calls size() on it while binding
     * with no null check, so every item shown there needs this list set, even if it is empty.
     */
    public List<ImageDataEvent> getSelectphoto() {
        return selectphoto;
    }

    public void setSelectphoto(List<ImageDataEvent> selectphoto) {
        this.selectphoto = selectphoto;
    }

    public List<ImageDataEvent> selectphoto;

    public String getValueType() {
        return ValueType;
    }

    public void setValueType(String valueType) {
        ValueType = valueType;
    }

    /**
     * Sets only title, description, add, issuefeedid and ValueType; every other field stays null
     * until a setter runs. The argument order puts title first and ValueType last.
     */
    public CivicIssue(String title, String description, String add,String issuefeedid ,String ValueType) {

        this.description = description;
        this.add =add;
        this.ValueType = ValueType;
        this.title = title;
        this.issuefeedid=issuefeedid;

    }


    public void setImagepath(String imagepath) {
        this.imagepath=imagepath;
    }
    public  String getImagepath(){
        return imagepath;
    }


    /**
     * Reads the same field as getDescription; either name returns what setDescription or the
     * constructor stored.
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

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Sets only imageurl; all other fields, including the photo list the adapter needs, stay null.
     */
    public CivicIssue(String imageurl) {
        this.imageurl = imageurl;
    }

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

    public void setLikeValue(String likeValue) {
        this.likeValue = likeValue;

    }
    public void setDisLikeValue(String disLikeValue) {
        this.disLikeValue = disLikeValue;

    }

    /**
     * Writes the same field as setCivic_cnt, so the two setters are interchangeable.
     */
    public void setcivic_cnt(String civic_cnt) {
        this.civic_cnt = civic_cnt;

    }


    /**
     * Independent of the public add field that the five-argument constructor fills.
     */
    private String address;
    public void setAddress (String address){
        this.address = address;

    }

    public String getAddress(){
        return address;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }


    public String getVideopath() {
        return videopath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    /**
     * Writes the same field as setRquest_type; whichever is called last wins.
     */
    public void setrquest_type(String rquest_type) {
        this.rquest_type = rquest_type;
    }

    public String getRquest_type(){
        return rquest_type;
    }

    public void setRquest_type(String rquest_type) {
        this.rquest_type = rquest_type;
    }
    /**
     * Writes the same field as setPostUser; getPostUser returns whichever value was set last.
     */
    public void setpostUser(String postUser) {
        this.postUser = postUser;
    }

    public String getPostUser(){
        return postUser;
    }

    public void setPostUser(String postUser) {
        this.postUser = postUser;
    }
}
