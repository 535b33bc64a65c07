// Stand-in for the server's forum, events and comments scripts: forum_list.php, fouram_fullview.php,
// roshnii_events.php, send_event_likedislike.php, forum_text.php, forum_img1..4.php, forum_video.php,
// display_comments.php, send_comments.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table forum {id, kind, uid, title, text, created, eventdate, place, image1..image4, video}: forum posts
 * (kind "FM", written with NewForum) and Roshnii events (kind "ET"), one table as forum_list.php serves
 * both (the app's Config names it FORUM_LIST and EVENT_LIST). Callers (all POST, form params, plus apikey):
 * - forum_list.php (fragment.Forum): uid. {"civicissue":[{Row_ID, Event_Header, Created_date, Name,
 *   NO_OF_LIKE, NO_OF_COMMENT, ImageLocation}]}: the FM posts uid may see, newest first.
 * - fouram_fullview.php (FouramFullview): uid, rowid. {"forum":[post]}, empty when there is no such post
 *   or uid hid it.
 * - roshnii_events.php (fragment.OfficerFrag): uid. {"events":[post…]}: the ET rows uid may see, newest first.
 *   post = {Event_No, Value_Type, Event_Header, Event_Text, Created_date, EventDateTime, eplace, videopath,
 *   image:[url…], No_Of_Like, No_Of_DLike, No_Of_Comments, NO_of_Abuse, LikeValue, DislikeValue (uid's own
 *   vote, "1"/"0"), U_ID, Name, Image_Path (the poster's picture)}.
 * - send_event_likedislike.php (ForumTaskListAdapter): rowid, uid, statusl, statusdl, puid. Plain text.
 * - forum_text.php (NewForum): uid, title, description, eplace. {"error":false,"rowid":"7"}, or
 *   {"error":true,"message":…} for an empty title or text.
 * - forum_img1..4.php, forum_video.php (NewForum): uid, rowid, image (or video) as base64. {"error":false,
 *   "url":…}; only the post's author may add to it.
 * - display_comments.php (CommentsActivity, every feed): uid, fid, eventID, valueType. {"eventcomments":
 *   [{ImageLocation, Comment, Date, name}]}, oldest first. The post is eventID (the row id every caller
 *   sends; fid is missing or null from some), of kind valueType.
 * - send_comments.php: the same plus postUid, comment. {"error":false}, or {"error":true,"message":…}.
 */
final class ForumRoutes {
    private ForumRoutes() { }

    static void register(StubServer s) {
        s.route("forum_list.php", ForumRoutes::forumList);
        s.route("fouram_fullview.php", ForumRoutes::fullView);
        s.route("roshnii_events.php", ForumRoutes::events);
        s.route("send_event_likedislike.php", ForumRoutes::likeDislike);
        s.route("forum_text.php", ForumRoutes::postText);
        for (int n = 1; n <= 4; n++) {
            final String slot = "image" + n;
            s.route("forum_img" + n + ".php", c -> attach(c, "image", slot));
        }
        s.route("forum_video.php", c -> attach(c, "video", "video"));
        s.route("display_comments.php", ForumRoutes::displayComments);
        s.route("send_comments.php", ForumRoutes::sendComment);
    }

    /** The rows of one kind uid may see (not hidden, author not blocked), newest first. */
    static List<JSONObject> visible(Store st, String uid, String kind) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : st.rows("forum")) {
            if (kind.equals(r.optString("kind")) && st.visibleTo(uid, kind, r.optString("id"), r.optString("uid"))) out.add(r);
        }
        Collections.reverse(out);
        return out;
    }

    static String forumList(Call c) throws Exception {
        Store st = c.store();
        JSONArray out = new JSONArray();
        for (JSONObject r : visible(st, c.p("uid"), "FM")) {
            JSONObject u = st.user(r.optString("uid"));
            String id = r.optString("id");
            out.put(new JSONObject()
                    .put("Row_ID", id)
                    .put("Event_Header", r.optString("title"))
                    .put("Created_date", r.optString("created"))
                    .put("Name", u == null ? "" : u.optString("name"))
                    .put("NO_OF_LIKE", Integer.toString(st.likeCount("FM", id)))
                    .put("NO_OF_COMMENT", Integer.toString(st.commentCount("FM", id)))
                    .put("ImageLocation", u == null ? JSONObject.NULL : SocialRoutes.picture(u)));
        }
        return new JSONObject().put("civicissue", out).toString();
    }

    static String fullView(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        JSONObject r = st.find("forum", "id", c.p("rowid"));
        JSONArray out = new JSONArray();
        if (r != null && st.visibleTo(uid, r.optString("kind"), r.optString("id"), r.optString("uid"))) {
            out.put(post(st, uid, r));
        }
        return new JSONObject().put("forum", out).toString();
    }

    static String events(Call c) throws Exception {
        Store st = c.store();
        JSONArray out = new JSONArray();
        for (JSONObject r : visible(st, c.p("uid"), "ET")) out.put(post(st, c.p("uid"), r));
        return new JSONObject().put("events", out).toString();
    }

    /** One post as FouramFullview and OfficerFrag read it, with uid's own vote. */
    static JSONObject post(Store st, String uid, JSONObject r) throws Exception {
        String id = r.optString("id"), kind = r.optString("kind");
        JSONObject u = st.user(r.optString("uid"));
        JSONArray images = new JSONArray();
        for (int n = 1; n <= 4; n++) {
            String img = r.optString("image" + n, "");
            if (!img.isEmpty()) images.put(img);
        }
        String video = r.optString("video", "");
        String place = r.optString("place", "");
        String eventDate = r.optString("eventdate", "");
        return new JSONObject()
                .put("Event_No", id)
                .put("Value_Type", kind)
                .put("Event_Header", r.optString("title"))
                .put("Event_Text", r.optString("text"))
                .put("Created_date", r.optString("created"))
                .put("EventDateTime", eventDate.isEmpty() ? r.optString("created") : eventDate)
                .put("eplace", place.isEmpty() ? JSONObject.NULL : place)
                .put("videopath", video.isEmpty() ? JSONObject.NULL : video)
                .put("image", images)
                .put("No_Of_Like", Integer.toString(st.likeCount(kind, id)))
                .put("No_Of_DLike", Integer.toString(st.dislikeCount(kind, id)))
                .put("No_Of_Comments", Integer.toString(st.commentCount(kind, id)))
                .put("NO_of_Abuse", Integer.toString(st.abuseCount(kind, id)))
                .put("LikeValue", st.likeValue(uid, kind, id))
                .put("DislikeValue", st.dislikeValue(uid, kind, id))
                .put("U_ID", r.optString("uid"))
                .put("Name", u == null ? "" : u.optString("name"))
                .put("Image_Path", u == null ? JSONObject.NULL : SocialRoutes.picture(u));
    }

    static String likeDislike(Call c) {
        Store st = c.store();
        String uid = c.p("uid");
        if (st.user(uid) == null) return "Unknown user";
        JSONObject r = st.find("forum", "id", c.p("rowid"));
        if (r == null) return "No such post";
        st.applyLikeStatus(uid, r.optString("kind"), r.optString("id"), c.p("statusl"), c.p("statusdl"));
        return "success";
    }

    static String postText(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        if (st.user(uid) == null) return error("Unknown user");
        String title = trim(c.p("title")), text = trim(c.p("description"));
        if (title.isEmpty() || text.isEmpty()) return error("Write a title and some text");
        JSONObject row = st.insert("forum", new JSONObject().put("kind", "FM").put("uid", uid)
                .put("title", title).put("text", text).put("created", Store.now())
                .put("eventdate", "").put("place", trim(c.p("eplace"))));
        return new JSONObject().put("error", false).put("rowid", row.optString("id")).toString();
    }

    /** Keeps an uploaded photo or video (form field) in slot of the author's post. */
    static String attach(Call c, String field, String slot) throws Exception {
        Store st = c.store();
        JSONObject r = st.find("forum", "id", c.p("rowid"));
        if (r == null) return error("No such post");
        if (!r.optString("uid").equals(c.p("uid"))) return error("Not your post");
        byte[] data = c.file(field);
        if (data == null || data.length == 0) return error("Nothing uploaded");
        String url = c.keepFile(data, ext(data, field));
        r.put(slot, url);
        return new JSONObject().put("error", false).put("url", url).toString();
    }

    static String displayComments(Call c) throws Exception {
        Store st = c.store();
        JSONArray out = new JSONArray();
        for (JSONObject k : st.comments(c.p("valueType"), postId(c))) {
            JSONObject u = st.user(k.optString("uid"));
            out.put(new JSONObject()
                    .put("ImageLocation", u == null ? JSONObject.NULL : SocialRoutes.picture(u))
                    .put("Comment", k.optString("text"))
                    .put("Date", k.optString("created"))
                    .put("name", u == null ? "" : u.optString("name")));
        }
        return new JSONObject().put("eventcomments", out).toString();
    }

    static String sendComment(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), fid = postId(c), kind = trim(c.p("valueType")), text = trim(c.p("comment"));
        if (st.user(uid) == null) return error("Unknown user");
        if (fid.isEmpty() || kind.isEmpty()) return error("Missing post");
        if (text.isEmpty()) return error("Write a comment first");
        st.addComment(uid, kind, fid, text);
        return new JSONObject().put("error", false).toString();
    }

    /** eventID, else fid (some callers send no fid, one sends no usable eventID). */
    private static String postId(Call c) {
        String id = trim(c.p("eventID"));
        if (id.isEmpty() || "null".equals(id)) id = trim(c.p("fid"));
        return "null".equals(id) ? "" : id;
    }

    private static String ext(byte[] b, String field) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 1 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        return "video".equals(field) ? "mp4" : "bin";
    }

    private static String error(String message) throws Exception {
        return new JSONObject().put("error", true).put("message", message).toString();
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }
}
