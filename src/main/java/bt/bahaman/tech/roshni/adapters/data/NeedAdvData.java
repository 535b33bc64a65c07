/*
 * Carries one request post: title, text, date, row id, type values, a requesting user, poster id,
 * a user's name and picture, and comment, helped and abuse figures, all as Strings. It is built
 * either empty and filled by setters, or by the three-argument constructor (title, text, date),
 * which leaves the rest null. The image path is static, so all instances share it rather than
 * holding their own. Some values have two setters, differing only in letter case, that write the
 * same field.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class NeedAdvData {

    public String ValueType;
    public String rowid;
    /**
     * Static: calling setImagepath on any instance replaces what getImagepath returns for every
     * instance, so the last path set is the one all rows report.
     */
    public static String imagepath;
    public String cTitle;
    public String cText;
    private String adpType;
    /**
     * The accessors keep these spellings too: getRquest_type and getUid_rquest.
     */
    private String rquest_type;
    private String Uid_rquest;
    public String date;
    /**
     * commentCount, helpedCount and abuseCount are independent of NoOfComment, NoOfHelped and
     * NoOfAbuse; writing one set leaves the other unchanged.
     */
    private String commentCount;
    private String helpedCount;
    private String abuseCount;
    /**
     * UsrHelpedValue is separate from both helped counts and has its own accessors.
     */
    private String UsrHelpedValue;
    private String postUserId;

    private String NoOfComment;

    private String NoOfHelped;
    private String NoOfAbuse;

    private String NameofUser;
    private String ImgofUser;

    public String getcTitle() {
        return cTitle;
    }

    public void setcTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getcText() {
        return cText;
    }

    public void setcText(String cText) {
        this.cText = cText;
    }

    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImagepath() {
        return imagepath;
    }

    /**
     * Assigns through the class name because the field is static; which instance it is called on
     * makes no difference.
     */
    public void setImagepath(String imagepath) {
        NeedAdvData.imagepath = imagepath;
    }

    public String getCommentCount() {
        return commentCount;
    }
    public void setCommentCount(String commentCount){
        this.commentCount = commentCount;
    }

    public String getHelpedCount() {
        return helpedCount;
    }
    public void setHelpedCount(String helpedCount){
        this.helpedCount = helpedCount;
    }

    public String getAbuseCount() {
        return abuseCount;
    }
    public void setAbuseCount(String abuseCount){
        this.abuseCount = abuseCount;
    }
    public String getValueType() {
        return ValueType;
    }

    public void setValueType(String valueType) {
        ValueType = valueType;
    }
    /**
     * Sets only title, text and date, in that order; all are Strings, so a swapped call compiles.
     */
    public NeedAdvData(String cTitle, String cText,String date) {
        this.cTitle = cTitle;
        this.cText = cText;
        this.date = date;

    }
    public NeedAdvData() {
    }
    public String getRquest_type() {
        return rquest_type;
    }

    public void setRquest_type(String rquest_type) {
        this.rquest_type = rquest_type;
    }
    public String getUid_rquest() {
        return Uid_rquest;
    }
    public void setUid_rquest(String uid_rquest) {
        Uid_rquest = uid_rquest;
    }

    public String getNoOfComment() {
        return NoOfComment;
    }
    public void setNoOfComment(String noOfComment){
        NoOfComment = noOfComment;

    }
    public String getUsrHelpedValue() {
        return UsrHelpedValue;
    }
    public void setUsrHelpedValue(String usrHelpedValue){
        UsrHelpedValue = usrHelpedValue;
    }
    public String getNoOfAbuse() {
        return NoOfAbuse;
    }
    public void setNoOfAbuse(String noOfAbuse){
        NoOfAbuse = noOfAbuse;
    }
    public String getNoOfHelped() {
        return NoOfHelped;
    }
    public void setNoOfHelped(String noOfHelped){
        NoOfHelped = noOfHelped;
    }
    public String getNameofUser() {
        return NameofUser;
    }

    public void setNameofUser(String nameofUser) {
        NameofUser = nameofUser;
    }
    public String getImgofUser() {
        return ImgofUser;
    }
    public void setImgofUser(String imgofUser) {
        ImgofUser = imgofUser;
    }
    /**
     * setadpType and setAdpType both assign adpType.
     */
    public void setadpType(String adpType) {
        this.adpType = adpType;
    }
    public String getAdpType() {
        return adpType;
    }
    public void setAdpType(String adpType) {
        this.adpType = adpType;
    }
    /**
     * setpostUserId and setPostUserId both assign postUserId.
     */
    public void setpostUserId(String postUserId) {
        this.postUserId = postUserId;
    }
    public String getPostUserId(){
        return postUserId;
    }
    public void setPostUserId(String postUserId) {
        this.postUserId = postUserId;
    }
}
