/*
 * Wraps one list of ImageData, stored and returned by reference, with no copy.
 */
package bt.bahaman.tech.roshni.adapters.data;

import java.util.List;

public class FullCivicIssueData {
    public List<ImageData> selectphoto;

    public List<ImageData> getSelectphoto() {
        return selectphoto;
    }
    public void setSelectphoto(List<ImageData> selectphoto) {
        this.selectphoto = selectphoto;
    }
}
