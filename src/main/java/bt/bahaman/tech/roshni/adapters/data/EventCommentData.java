/*
 * Holds one comment on an event: the commenter's image path, comment text, date and user id.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class EventCommentData {

    public String  Edate;
    public String  uId;
    public String commentsT;
    public String imagepath;


    public EventCommentData() {

    }

    /**
     * Arguments come in the order image path, comment text, date, user id; swapping the two middle
     * Strings would still compile but store the text as the date.
     */
    public EventCommentData(String imagepath, String commentsT, String EDate, String uId) {

        this.commentsT = commentsT;
        this.Edate = EDate;
        this.uId = uId;
        this.imagepath=imagepath;


    }
    public  void  setImagepath(String imagepath){
        this.imagepath=imagepath;
    }

    public  String  getImagepath(){
        return imagepath;
    }

    /**
     * Writes commentsT; the accessor names differ from the field names, as with setuIdEvent for
     * uId.
     */
    public void setCommentsEvent(String commentsEvent) {
        this.commentsT = commentsEvent;

    }

    public String getCommentsEvent() {
        return commentsT;
    }

    public void setuIdEvent(String uidEvent) {
        this.uId = uidEvent;

    }

    public String getuIdEvent() {
        return uId;
    }


    public void setEdate(String edate) {
        this.Edate = edate;

    }

    public String getEdate() {
        return Edate;
    }
}
