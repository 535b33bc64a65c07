// Stand-in for the server's politician scripts: displaypoltics.php, followpol.php, politic_connect.php,
// display_appreciation.php, connect_politician_show.php, send_connect_likedislike.php, send_connect_status.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Callers (all POST, form params, plus the API key param, which is not checked here):
 * - displaypoltics.php (PoliticFrag): uid, state. {"politics":[{id, the politician_details.php keys,
 *   No_Of_Appri, No_Of_Sugg, No_Of_Comp, No_Of_FOLLOWER, follow_status "1"|"0" (uid follows)}]},
 *   the politicians of that state (all when state is empty).
 * - followpol.php (PoliticAdapter): uid, pid, statusf "1" follow | "0" unfollow. CustomRequest;
 *   {"success":1,"No_Of_FOLLOWER":n,"follow_status":"1"|"0"}, or {"success":0,"message":...}.
 * - politic_connect.php (MyDialogFrag): uid, pid, ctype Appreciate|Suggestion|Complaint, title,
 *   description, rating (the stars, e.g. "4.0"). StringRequest; the text is toasted. "Sent successfully"
 *   adds a connect row {id, uid, pid, ctype, title, description, created, status "Pending", rating}.
 * - display_appreciation.php (ConnectPolitician): uid, c_type. {"success":1,"civicissue":[{Row_ID,
 *   C_Title, C_Text, Connect_Type, Name, Image_Path (the politician's), NO_OF_LIKE, NO_OF_DISLIKE,
 *   NO_OF_COMMENT, status, Created_date, rating}]}, uid's connect rows of that type, newest first.
 * - connect_politician_show.php (FullConnPolView): uid, rowid. {"civicissue":[{Civic_Event_No, C_Title,
 *   C_Text, Value_Type "CT", Connect_Type, Name, Image_Path, LikeValue, DislikeValue (uid's vote),
 *   No_Of_Like, No_Of_DLike, No_Of_Comments, NO_of_Abuse, status, rating, Created_date}]}, empty when none.
 * - send_connect_likedislike.php (FullConnPolViewAdaptar): rowid, uid, statusl, statusdl ("1" like,
 *   "1" dislike, both "0" undo). StringRequest, answer unread. Likes, comments and abuse of a connect
 *   post are the Store's social state under kind "CT".
 * - send_connect_status.php (FullConnPolViewAdaptar): rowid, uid, stext "Resolved"|"Pending". StringRequest,
 *   toasted. Only the post's author may set it.
 */
final class PoliticsRoutes {
    private PoliticsRoutes() { }

    static void register(StubServer s) {
        s.route("displaypoltics.php", PoliticsRoutes::politics);
        s.route("followpol.php", PoliticsRoutes::follow);
        s.route("politic_connect.php", PoliticsRoutes::connect);
        s.route("display_appreciation.php", PoliticsRoutes::myConnects);
        s.route("connect_politician_show.php", PoliticsRoutes::connectShow);
        s.route("send_connect_likedislike.php", PoliticsRoutes::connectLike);
        s.route("send_connect_status.php", PoliticsRoutes::connectStatus);
    }

    static String politics(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), state = c.p("state");
        JSONArray out = new JSONArray();
        for (JSONObject p : st.rows("politicians")) {
            if (state != null && !state.trim().isEmpty() && !state.trim().equalsIgnoreCase(p.optString("state"))) continue;
            String pid = p.optString("id");
            JSONObject o = InfoRoutes.pick(p, InfoRoutes.POLITICIAN_KEYS);
            o.put("id", pid);
            o.put("No_Of_Appri", Integer.toString(InfoRoutes.connectCount(st, pid, "Appreciate")));
            o.put("No_Of_Sugg", Integer.toString(InfoRoutes.connectCount(st, pid, "Suggestion")));
            o.put("No_Of_Comp", Integer.toString(InfoRoutes.connectCount(st, pid, "Complaint")));
            o.put("No_Of_FOLLOWER", Integer.toString(st.where("follows", "pid", pid).size()));
            o.put("follow_status", followRow(st, uid, pid) != null ? "1" : "0");
            out.put(o);
        }
        return new JSONObject().put("politics", out).toString();
    }

    static String follow(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), pid = c.p("pid"), statusf = c.p("statusf");
        if (st.user(uid) == null) return fail("Unknown user");
        if (st.find("politicians", "id", pid) == null) return fail("No such politician");
        JSONObject row = followRow(st, uid, pid);
        if ("1".equals(statusf)) {
            if (row == null) st.insert("follows", new JSONObject().put("uid", uid).put("pid", pid));
        } else if ("0".equals(statusf)) {
            if (row != null) st.delete("follows", "id", row.optString("id"));
        } else {
            return fail("statusf must be 1 or 0");
        }
        return new JSONObject().put("success", 1)
                .put("No_Of_FOLLOWER", Integer.toString(st.where("follows", "pid", pid).size()))
                .put("follow_status", followRow(st, uid, pid) != null ? "1" : "0").toString();
    }

    static String connect(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), pid = c.p("pid"), ctype = c.p("ctype");
        String title = c.p("title"), description = c.p("description");
        if (st.user(uid) == null) return "Unknown user";
        if (st.find("politicians", "id", pid) == null) return "No such politician";
        if (!"Appreciate".equals(ctype) && !"Suggestion".equals(ctype) && !"Complaint".equals(ctype)) {
            return "Choose Appreciate, Suggestion or Complaint";
        }
        if (empty(title) || empty(description)) return "Title and description are required";
        st.insert("connect", new JSONObject().put("uid", uid).put("pid", pid).put("ctype", ctype)
                .put("title", title.trim()).put("description", description.trim()).put("created", Store.now())
                .put("status", "Pending").put("rating", c.p("rating")));
        return "Sent successfully";
    }

    static String myConnects(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), ctype = c.p("c_type");
        if (st.user(uid) == null) return fail("Unknown user");
        JSONArray out = new JSONArray();
        List<JSONObject> rows = st.where("connect", "uid", uid);
        Collections.reverse(rows);
        for (JSONObject r : rows) {
            if (ctype != null && !ctype.equals(r.optString("ctype"))) continue;
            String id = r.optString("id");
            JSONObject p = st.find("politicians", "id", r.optString("pid"));
            out.put(new JSONObject().put("Row_ID", id).put("C_Title", r.optString("title"))
                    .put("C_Text", r.optString("description")).put("Connect_Type", r.optString("ctype"))
                    .put("Name", p == null ? "" : p.optString("name"))
                    .put("Image_Path", p == null ? JSONObject.NULL : p.opt("image_path"))
                    .put("NO_OF_LIKE", Integer.toString(st.likeCount("CT", id)))
                    .put("NO_OF_DISLIKE", Integer.toString(st.dislikeCount("CT", id)))
                    .put("NO_OF_COMMENT", Integer.toString(st.commentCount("CT", id)))
                    .put("status", r.optString("status", "Pending"))
                    .put("Created_date", r.optString("created")).put("rating", r.opt("rating") == null ? JSONObject.NULL : r.opt("rating")));
        }
        return new JSONObject().put("success", 1).put("civicissue", out).toString();
    }

    static String connectShow(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("rowid");
        JSONObject r = st.find("connect", "id", id);
        JSONArray out = new JSONArray();
        if (r != null) {
            JSONObject p = st.find("politicians", "id", r.optString("pid"));
            out.put(new JSONObject().put("Civic_Event_No", id).put("C_Title", r.optString("title"))
                    .put("C_Text", r.optString("description")).put("Value_Type", "CT")
                    .put("Connect_Type", r.optString("ctype")).put("Name", p == null ? "" : p.optString("name"))
                    .put("Image_Path", p == null ? JSONObject.NULL : p.opt("image_path"))
                    .put("LikeValue", st.likeValue(uid, "CT", id)).put("DislikeValue", st.dislikeValue(uid, "CT", id))
                    .put("No_Of_Like", Integer.toString(st.likeCount("CT", id)))
                    .put("No_Of_DLike", Integer.toString(st.dislikeCount("CT", id)))
                    .put("No_Of_Comments", Integer.toString(st.commentCount("CT", id)))
                    .put("NO_of_Abuse", Integer.toString(st.abuseCount("CT", id)))
                    .put("status", r.optString("status", "Pending"))
                    .put("rating", r.opt("rating") == null ? JSONObject.NULL : r.opt("rating"))
                    .put("Created_date", r.optString("created")));
        }
        return new JSONObject().put("civicissue", out).toString();
    }

    static String connectLike(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("rowid");
        if (st.user(uid) == null) return "Unknown user";
        if (st.find("connect", "id", id) == null) return "No such post";
        st.applyLikeStatus(uid, "CT", id, c.p("statusl"), c.p("statusdl"));
        return "successfull";
    }

    static String connectStatus(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), stext = c.p("stext");
        JSONObject r = st.find("connect", "id", c.p("rowid"));
        if (r == null) return "No such post";
        if (uid == null || !uid.equals(r.optString("uid"))) return "Only the author can change the status";
        if (!"Resolved".equals(stext) && !"Pending".equals(stext)) return "Status must be Resolved or Pending";
        r.put("status", stext);
        return "Status changed to " + stext;
    }

    static JSONObject followRow(Store st, String uid, String pid) {
        for (JSONObject r : st.where("follows", "uid", uid)) if (pid != null && pid.equals(r.optString("pid"))) return r;
        return null;
    }

    static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    static String fail(String message) throws Exception {
        return new JSONObject().put("success", 0).put("message", message).toString();
    }
}
