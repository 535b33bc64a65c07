/*
 * Describes one image entry: a URL plus an optional issue title, description, profile image, name
 * and row id, all public Strings. It implements Serializable, so a whole instance, with every
 * field, can pass through Java serialization. The one-argument constructor sets only the URL; the
 * other fields start null.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.io.Serializable;

public class ImageData implements Serializable  {

    public String  imageurl;
    public String issueTitle;
    public String discriptionissue;
    public String imageprofile;
    public String name;
    public String rowid;

    public String getRowid() {
        return rowid;
    }
    public void setRowid(String rowid) {
        this.rowid = rowid;
    }
    public String getIssueTitle() {
        return issueTitle;
    }

    public void setIssueTitle(String issueTitle) {
        this.issueTitle = issueTitle;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getImageprofile() {
        return imageprofile;
    }

    public void setImageprofile(String imageprofile) {
        this.imageprofile = imageprofile;
    }

    public String getDiscriptionissue() {
        return discriptionissue;
    }

    public void setDiscriptionissue(String discriptionissue) {
        this.discriptionissue = discriptionissue;
    }


    public ImageData() {
    }

    public ImageData(String imageurl) {
        this.imageurl = imageurl;
    }
    /**
     * The URL accessors are named Imageurlphoto but read and write the imageurl field.
     */
    public String getImageurlphoto() {
        return imageurl;
    }

    public void setImageurlphoto(String imageurl) {
        this.imageurl = imageurl;
    }
}
