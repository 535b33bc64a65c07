/*
 * Carries one civic issue for full display: feed id, title, a separate issue title, description,
 * add, image path, time, row id and a photo list. The four-argument constructor sets title,
 * description, add and issuefeedid. Every other field stays null, and ImageId stays 0, until its
 * setter runs or the public field is assigned.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.List;

public class FullviewCivicIssue {

    public String issuefeedid;
    public String title;
    /**
     * titleIssue is separate from title: setTitle and setTitleIssue write different fields.
     */
    public String titleIssue;
    public int ImageId;
    public String imagepath;
    public String eventtime;
    public String description;
    public String add;
    /**
     * Kept by reference as passed to setSelectphoto; null until set.
     */
    public List<ImageData> selectphoto ;
    /**
     * Read and written by getRowid and setRowid, which use this capitalised name.
     */
    public String Rowid;
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getRowid() {
        return Rowid;
    }

    public void setRowid(String rowid) {
        Rowid = rowid;
    }



    public FullviewCivicIssue() {
    }
    public String getTitleIssue() {
        return titleIssue;
    }

    public void setTitleIssue(String titleIssue) {
        this.titleIssue = titleIssue;
    }

    public String getIssuefeedid() {
        return issuefeedid;
    }

    public void setIssuefeedid(String issuefeedid) {
        this.issuefeedid = issuefeedid;
    }

    public List<ImageData> getSelectphoto() {
        return selectphoto;
    }

    public void setSelectphoto(List<ImageData> selectphoto) {
        this.selectphoto = selectphoto;
    }

    /**
     * Argument order is title, description, add, feed id; all are Strings, so a swapped call still
     * compiles.
     */
    public FullviewCivicIssue( String title, String description,String add, String issuefeedid) {
        this.description = description;
        this.add = add;
        this.title = title;
        this.issuefeedid = issuefeedid;


    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getImagepath() {
        return imagepath;
    }

    /**
     * Read through getDiscription and written through setDescription; both use description.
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
}
