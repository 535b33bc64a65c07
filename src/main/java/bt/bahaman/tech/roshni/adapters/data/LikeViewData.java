/*
 * Mutable bean holding a liked user's id, an image and a name; each field reads null until its
 * setter runs.
 */
package bt.bahaman.tech.roshni.adapters.data;

public class LikeViewData {
    private String likedUid, image, name;

    public String getLikedUid() {
        return likedUid;
    }

    public void setLikedUid(String likedUid) {
        this.likedUid = likedUid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
