/*
 * Pairs an int image id with a title, both set once by the constructor.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class PollInfo {
    public int imageIdcCOMP;
    public String titleNameCOMP;

    public PollInfo(int imageIdc,String title){

        titleNameCOMP = title;
        imageIdcCOMP = imageIdc;

    }

}
