/*
 * Holds an image reference, a title and a count, all as Strings, reachable as public fields or
 * through getters and setters.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class DataAdviseImage {

    public String titleName,count;
    public String imageAdvise;

    public DataAdviseImage() {
    }

    /**
     * The first argument fills imageAdvise, not the title; the order is image, title, count.
     */
    public DataAdviseImage(String imageIdc, String title,String count) {
        titleName = title;
        this.count=count;
        imageAdvise = imageIdc;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getImageAdvise() {
        return imageAdvise;
    }

    public void setImageAdvise(String imageAdvise) {
        this.imageAdvise = imageAdvise;
    }
}
