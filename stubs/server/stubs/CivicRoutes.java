// Stand-in for the server's civic-issue scripts: count.php, fetch_department.php, uploadcivicissue_text.php,
// uploadcivicissues_one..four.php, display_civic_issues.php, like_dislike_status_civic.php, sendciviclike.php,
// sendcomplain_status.php, submiit_rating.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Tables: civic {id, uid (owner), title, description, address, category, created, images (JSON array of
 * URLs, a slot per upload script), video, status "Pending"|"Resolved"}, departments {id, category},
 * ratings {id, uid, state, city, consti, ward, pin, clean, water, sevage, education, medical, electricity,
 * security, road, created}. A civic issue's kind code is "CV".
 * - count.php (CivicFrag, PlatformPage): uid. {"politics":[{"No_Of_Comp","No_Of_FOLLOWING"}]}: the user's
 *   civic issues and the politicians the user follows.
 * - fetch_department.php (CivicFrag): {"department":[{"category"}]}.
 * - uploadcivicissue_text.php (CivicRiseComplaint, CustomRequest): uid, title, description, address,
 *   category. {"success":1,"cid","message"}, or {"success":0,"message"} for an unknown user or an empty
 *   title or description.
 * - uploadcivicissues_one..four.php (StringRequest): uid, cid, image (base64). Puts the photo in slot 1..4
 *   of the owner's issue; "Image uploaded", else the refusal.
 * - display_civic_issues.php (ComplainRaisedByMe): uid. The user's issues, newest first:
 *   {"success":1,"civicissue":[{Civic_Event_No, C_Title, C_Text, Created_date, Name, Image_Path, status,
 *   No_Of_Like, No_Of_DLike, No_Of_Comments, image:[…]}]}, or {"success":0,"message"} when none.
 * - like_dislike_status_civic.php (FullCivicIssueDis): uid, rowid. {"civicissue":[{Civic_Event_No,
 *   LikeValue, DislikeValue, C_Title, Created_date, U_ID, C_Text, Value_Type, No_Of_Like, No_Of_DLike,
 *   No_Of_Comments, NO_of_Abuse, Loc_Address, Video_Path, status, image}]}, empty when no such issue.
 * - sendciviclike.php: rowid, uid, statusl, statusdl (puid unused). Sets uid's vote; the reply is ignored.
 * - sendcomplain_status.php: rowid, uid, stext "Resolved"|"Pending". Only the owner; the reply is a toast.
 * - submiit_rating.php (Dialogfrag_RatingBar, StringRequest): the eight ratings 0..5 and the place;
 *   the reply is a toast.
 */
final class CivicRoutes {
    private CivicRoutes() { }

    static final String KIND = "CV";
    static final String[] UPLOADS = {"uploadcivicissues_one.php", "uploadcivicissues_two.php",
            "uploadcivicissues_three.php", "uploadcivicissues_four.php"};
    static final String[] RATINGS = {"clean", "water", "sevage", "education", "medical", "electricity", "security", "road"};

    static void register(StubServer s) {
        s.route("count.php", CivicRoutes::count);
        s.route("fetch_department.php", CivicRoutes::departments);
        s.route("uploadcivicissue_text.php", CivicRoutes::raise);
        for (int i = 0; i < UPLOADS.length; i++) {
            final int slot = i;
            s.route(UPLOADS[i], c -> upload(c, slot));
        }
        s.route("display_civic_issues.php", CivicRoutes::myIssues);
        s.route("like_dislike_status_civic.php", CivicRoutes::issue);
        s.route("sendciviclike.php", CivicRoutes::like);
        s.route("sendcomplain_status.php", CivicRoutes::status);
        s.route("submiit_rating.php", CivicRoutes::rating);
    }

    static String count(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        JSONObject o = new JSONObject()
                .put("No_Of_Comp", Integer.toString(st.where("civic", "uid", uid).size()))
                .put("No_Of_FOLLOWING", Integer.toString(st.where("follows", "uid", uid).size()));
        return new JSONObject().put("politics", new JSONArray().put(o)).toString();
    }

    static String departments(Call c) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject d : c.store().rows("departments")) out.put(new JSONObject().put("category", d.optString("category")));
        return new JSONObject().put("department", out).toString();
    }

    static String raise(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), title = trim(c.p("title")), description = trim(c.p("description"));
        if (st.user(uid) == null) return failure("Unknown user");
        if (title.isEmpty() || description.isEmpty()) return failure("Title and description are required");
        JSONObject row = st.insert("civic", new JSONObject().put("uid", uid).put("title", title)
                .put("description", description).put("address", trim(c.p("address"))).put("category", trim(c.p("category")))
                .put("created", Store.now()).put("images", new JSONArray()).put("video", JSONObject.NULL).put("status", "Pending"));
        return new JSONObject().put("success", 1).put("cid", row.getString("id")).put("message", "Civic issue raised").toString();
    }

    static String upload(Call c, int slot) throws Exception {
        JSONObject row = c.store().find("civic", "id", c.p("cid"));
        if (row == null || !row.optString("uid").equals(c.p("uid"))) return "No such civic issue of yours";
        byte[] image = c.file("image");
        if (image == null) return "No image";
        row.getJSONArray("images").put(slot, c.keepFile(image, "jpg"));
        return "Image uploaded";
    }

    static String myIssues(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        JSONObject user = st.user(uid);
        List<JSONObject> rows = st.where("civic", "uid", uid);
        if (user == null || rows.isEmpty()) return failure("No civic issue raised yet");
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject r = rows.get(i);
            String id = r.getString("id");
            out.put(new JSONObject().put("Civic_Event_No", id).put("C_Title", r.optString("title"))
                    .put("C_Text", r.optString("description")).put("Created_date", r.optString("created"))
                    .put("Name", user.optString("name")).put("Image_Path", SocialRoutes.picture(user))
                    .put("status", r.opt("status")).put("No_Of_Like", Integer.toString(st.likeCount(KIND, id)))
                    .put("No_Of_DLike", Integer.toString(st.dislikeCount(KIND, id)))
                    .put("No_Of_Comments", Integer.toString(st.commentCount(KIND, id))).put("image", images(r)));
        }
        return new JSONObject().put("success", 1).put("civicissue", out).toString();
    }

    static String issue(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("rowid");
        JSONObject r = st.find("civic", "id", id);
        JSONArray out = new JSONArray();
        if (r != null) {
            out.put(new JSONObject().put("Civic_Event_No", id).put("LikeValue", st.likeValue(uid, KIND, id))
                    .put("DislikeValue", st.dislikeValue(uid, KIND, id)).put("C_Title", r.optString("title"))
                    .put("Created_date", r.optString("created")).put("U_ID", r.optString("uid"))
                    .put("C_Text", r.optString("description")).put("Value_Type", KIND)
                    .put("No_Of_Like", Integer.toString(st.likeCount(KIND, id)))
                    .put("No_Of_DLike", Integer.toString(st.dislikeCount(KIND, id)))
                    .put("No_Of_Comments", Integer.toString(st.commentCount(KIND, id)))
                    .put("NO_of_Abuse", Integer.toString(st.abuseCount(KIND, id)))
                    .put("Loc_Address", r.opt("address")).put("Video_Path", r.opt("video"))
                    .put("status", r.opt("status")).put("image", images(r)));
        }
        return new JSONObject().put("civicissue", out).toString();
    }

    static String like(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("rowid");
        if (st.user(uid) == null || st.find("civic", "id", id) == null) return "No such civic issue";
        st.applyLikeStatus(uid, KIND, id, c.p("statusl"), c.p("statusdl"));
        return "success";
    }

    static String status(Call c) throws Exception {
        JSONObject r = c.store().find("civic", "id", c.p("rowid"));
        String stext = c.p("stext");
        if (r == null || !r.optString("uid").equals(c.p("uid"))) return "Only the person who raised the issue can change its status";
        if (!"Resolved".equals(stext) && !"Pending".equals(stext)) return "Unknown status";
        r.put("status", stext);
        return "Status changed to " + stext;
    }

    static String rating(Call c) throws Exception {
        Store st = c.store();
        if (st.user(c.p("uid")) == null) return "Unknown user";
        JSONObject row = new JSONObject();
        for (String k : new String[]{"uid", "state", "city", "consti", "ward", "pin"}) row.put(k, trim(c.p(k)));
        for (String k : RATINGS) {
            float v;
            try { v = Float.parseFloat(trim(c.p(k))); } catch (NumberFormatException e) { return "Please rate " + k; }
            if (v < 0 || v > 5) return "Please rate " + k;
            row.put(k, v);
        }
        st.insert("ratings", row.put("created", Store.now()));
        return "Thank you for rating your area";
    }

    /** The issue's photo URLs, empty slots left out. */
    static JSONArray images(JSONObject r) {
        JSONArray out = new JSONArray();
        JSONArray in = r.optJSONArray("images");
        for (int i = 0; in != null && i < in.length(); i++) if (!in.isNull(i)) out.put(in.optString(i));
        return out;
    }

    private static String failure(String message) throws Exception {
        return new JSONObject().put("success", 0).put("message", message).toString();
    }

    private static String trim(String s) { return s == null ? "" : s.trim(); }
}
