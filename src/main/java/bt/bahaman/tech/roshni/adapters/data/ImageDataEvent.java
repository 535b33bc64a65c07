/*
 * Has the same six String fields and accessors as ImageData but is a distinct Serializable type.
 * One cannot be passed where the other is expected, and the photo lists typed List<ImageData>
 * cannot hold it. The one-argument constructor sets only the URL.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.io.Serializable;

public class ImageDataEvent implements Serializable  {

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


    public ImageDataEvent() {
    }

    public ImageDataEvent(String imageurl) {
        this.imageurl = imageurl;
    }
    /**
     * Named Imageurlphoto, but these accessors use the imageurl field.
     */
    public String getImageurlphoto() {
        return imageurl;
    }

    public void setImageurlphoto(String imageurl) {
        this.imageurl = imageurl;
    }
}
