/*
 * Holds one notification as eleven private Strings: post id, table name, like, dislike, comment,
 * seen, time, name, image path, polConnectTyp and helped. Only the empty constructor exists, so
 * every field starts null and is filled one at a time through its setter. Each getter returns its
 * field unchanged. Values such as seen, like and helped are Strings, so callers compare or parse
 * text rather than booleans or numbers.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class NotificationData {
    private String postId;
    private String tableName;
    private String like;
    private String disLike;
    private String comment;
    private String seen;
    private String time;
    private String name;
    private String imagepath;
    private String polConnectTyp;
    private String helped;



    /**
     * Each field stays null until its setter runs, so an unset getter returns null.
     */
    public NotificationData() {

    }
    public void setPostId(String postId) {
        this.postId = postId;
    }
    public String getPostId() {
        return postId;
    }
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getLike() {
        return like;
    }
    public void setDisLike(String disLike) {
        this.disLike = disLike;
    }
    public String getDisLike() {
        return disLike;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }
    public void setSeen(String seen) {
        this.seen = seen;
    }

    public String getSeen() {
        return seen;
    }
    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getImagepath() {
        return imagepath;
    }
    public void setPolConnectTyp(String polConnectTyp) {
        this.polConnectTyp = polConnectTyp;
    }
    public String getPolConnectTyp() {
        return polConnectTyp;
    }

    public void setHelped(String helped) {
        this.helped = helped;
    }

    public String getHelped() {
        return helped;
    }

}
