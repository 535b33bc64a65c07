// Stand-in for the home feed's scripts: home_page.php, homepage_send_like_dislike.php, get_politician_survey.php, send_response.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * - home_page.php (HomeFragment): uid. {"success":1,"politics":[item…]}, newest first, or
 *   {"success":0,"message":"…"} when there is nothing for the user to read. The feed is made of the posts
 *   the other screens create, read from their tables: connect (CT), surveys (SV), civic (CV), forum (the FM
 *   rows, as ForumRoutes.post gives them); a missing table is empty. Posts Store.visibleTo refuses (hidden by the user, or by an author the user
 *   blocked) are left out. item: Event_No, Event_Header, Created_date, Event_Text, Value_Type, FeedType,
 *   Name, U_ID, Image_Path (the author's picture), No_Of_Like, No_Of_DLike, LikeValue, DislikeValue
 *   (this user's vote), No_Of_Comments, status, eplace, videopath, image (URL array), and for FM
 *   EventDateTime.
 * - homepage_send_like_dislike.php (HomePageTaskListAdapter): rowid, uid, statusl, statusdl, ftype (the
 *   kind), puid. One vote a user and post (Store.applyLikeStatus). The app shows the reply as a toast.
 * - get_politician_survey.php (SurveyDetail): rowid. {"success":1,"civicissue":[{title, Pol_ID, Row_ID,
 *   Type, sur_p1..sur_p5, created_date, p1_Agree, p1_Disagree, p1_Notsure, … p5_Notsure}]} with the counts
 *   of the answers given, or {"success":0,"message":"…"}.
 * - send_response.php (SurveyDetail): p1..p5 ("Agree", "Disagree", "Not Sure"), rowid, uid. Text shown as
 *   a toast. All five points are needed; a user answers a survey once.
 *
 * Tables: surveys {id, uid, pid, title, sur_p1..sur_p5, created}; survey_responses {id, sid, uid, p1..p5,
 * created}. Read here: connect {id, uid, pid, ctype, title, description, created}; civic {id, uid, title,
 * description, address, category, created, images, video, status}; forum {id, kind, uid, …} (ForumRoutes).
 */
final class FeedRoutes {
    private FeedRoutes() { }

    /** Kind code → table. */
    static final String[][] KINDS = {{"CT", "connect"}, {"SV", "surveys"}, {"CV", "civic"}, {"FM", "forum"}};

    static final String[] ANSWERS = {"Agree", "Disagree", "Not Sure"};

    static void register(StubServer s) {
        s.route("home_page.php", FeedRoutes::homePage);
        s.route("homepage_send_like_dislike.php", FeedRoutes::likeDislike);
        s.route("get_politician_survey.php", FeedRoutes::survey);
        s.route("send_response.php", FeedRoutes::surveyResponse);
    }

    static String homePage(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        if (st.user(uid) == null) return new JSONObject().put("success", 0).put("message", "Please sign in again").toString();
        List<JSONObject> items = new ArrayList<>();
        for (String[] k : KINDS) {
            for (JSONObject row : st.rows(k[1])) {
                if ("FM".equals(k[0]) && !"FM".equals(row.optString("kind"))) continue;   // forum also holds the ET events
                String id = row.optString("id"), owner = text(row, "uid");
                if (st.visibleTo(uid, k[0], id, owner)) items.add("FM".equals(k[0]) ? ForumRoutes.post(st, uid, row) : item(st, uid, k[0], row));
            }
        }
        if (items.isEmpty()) return new JSONObject().put("success", 0).put("message", "No Feed Yet").toString();
        items.sort((a, b) -> b.optString("Created_date").compareTo(a.optString("Created_date")));
        return new JSONObject().put("success", 1).put("politics", new JSONArray(items)).toString();
    }

    private static JSONObject item(Store st, String uid, String kind, JSONObject row) throws Exception {
        String id = row.optString("id");
        JSONObject author = st.user(text(row, "uid"));
        JSONObject o = new JSONObject()
                .put("Event_No", id)
                .put("Event_Header", row.optString("title", ""))
                .put("Created_date", row.optString("created", ""))
                .put("Event_Text", row.optString("description", ""))
                .put("Value_Type", kind)
                .put("U_ID", row.optString("uid", ""))
                .put("Name", author == null ? JSONObject.NULL : author.optString("name"))
                .put("Image_Path", author == null ? JSONObject.NULL : SocialRoutes.picture(author))
                .put("No_Of_Like", Integer.toString(st.likeCount(kind, id)))
                .put("No_Of_DLike", Integer.toString(st.dislikeCount(kind, id)))
                .put("LikeValue", st.likeValue(uid, kind, id))
                .put("DislikeValue", st.dislikeValue(uid, kind, id))
                .put("No_Of_Comments", Integer.toString(st.commentCount(kind, id)))
                .put("status", orNull(row, "status"))
                .put("eplace", orNull(row, "address"))
                .put("videopath", orNull(row, "video"))
                .put("image", images(row.opt("images")));
        if ("CT".equals(kind)) {
            JSONObject pol = st.find("politicians", "id", text(row, "pid"));
            o.put("FeedType", row.optString("ctype", "") + (pol == null ? "" : " to " + pol.optString("name")));
        }
        return o;
    }

    static String likeDislike(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), kind = c.p("ftype"), fid = c.p("rowid");
        if (st.user(uid) == null) return "Unknown user";
        String table = tableOf(kind);
        JSONObject post = table == null ? null : st.find(table, "id", fid);
        if (post == null || ("FM".equals(kind) && !"FM".equals(post.optString("kind")))) return "No such post";
        st.applyLikeStatus(uid, kind, fid, c.p("statusl"), c.p("statusdl"));
        int v = st.likeState(uid, kind, fid);
        return v == 1 ? "Liked" : v == 2 ? "Disliked" : "Removed";
    }

    static String survey(Call c) throws Exception {
        Store st = c.store();
        JSONObject sv = st.find("surveys", "id", c.p("rowid"));
        if (sv == null) return new JSONObject().put("success", 0).put("message", "No such survey").toString();
        String sid = sv.optString("id");
        JSONObject o = new JSONObject()
                .put("title", orNull(sv, "title"))
                .put("Pol_ID", orNull(sv, "pid"))
                .put("Row_ID", sid)
                .put("Type", "SV")
                .put("created_date", orNull(sv, "created"));
        List<JSONObject> answers = st.where("survey_responses", "sid", sid);
        for (int p = 1; p <= 5; p++) {
            o.put("sur_p" + p, orNull(sv, "sur_p" + p));
            int[] n = new int[3];
            for (JSONObject a : answers) {
                for (int i = 0; i < 3; i++) if (ANSWERS[i].equals(a.optString("p" + p))) n[i]++;
            }
            o.put("p" + p + "_Agree", Integer.toString(n[0]))
                    .put("p" + p + "_Disagree", Integer.toString(n[1]))
                    .put("p" + p + "_Notsure", Integer.toString(n[2]));
        }
        return new JSONObject().put("success", 1).put("civicissue", new JSONArray().put(o)).toString();
    }

    static String surveyResponse(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid"), sid = c.p("rowid");
        if (st.user(uid) == null) return "Unknown user";
        if (st.find("surveys", "id", sid) == null) return "No such survey";
        JSONObject row = new JSONObject().put("sid", sid).put("uid", uid);
        for (int p = 1; p <= 5; p++) {
            String a = c.p("p" + p);
            if (a == null || !java.util.Arrays.asList(ANSWERS).contains(a.trim())) return "Please answer all five points";
            row.put("p" + p, a.trim());
        }
        for (JSONObject r : st.where("survey_responses", "sid", sid)) {
            if (uid.equals(r.optString("uid"))) return "You have already answered this survey";
        }
        st.insert("survey_responses", row.put("created", Store.now()));
        return "Thank you for your response";
    }

    static String tableOf(String kind) {
        for (String[] k : KINDS) if (k[0].equals(kind == null ? null : kind.trim())) return k[1];
        return null;
    }

    /** The row's images as a URL array: a JSON array, or text holding one, or a single URL. */
    static JSONArray images(Object v) throws Exception {
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v == null || v == JSONObject.NULL) return new JSONArray();
        String s = v.toString().trim();
        if (s.startsWith("[")) return new JSONArray(s);
        return s.isEmpty() ? new JSONArray() : new JSONArray().put(s);
    }

    private static Object orNull(JSONObject row, String key) {
        String s = text(row, key);
        return s == null || s.isEmpty() ? JSONObject.NULL : s;
    }

    private static String text(JSONObject row, String key) {
        return row.isNull(key) ? null : row.optString(key);
    }
}
