/*
 * Holds a title and an integer image id, both set by the constructor, with the id passed first.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class DataComplaint {

    public String titleNameCOMP;
    public int imageIdcCOMP;

    public DataComplaint(int imageIdc, String title) {
        titleNameCOMP =title;
        imageIdcCOMP = imageIdc;
    }
}
