// Stand-in for the server scripts every feed shares: send_hide_post.php, block_user.php, send_abuse.php, fetch_likes.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers (all POST, form params, plus the API key param, which is not checked here):
 * - send_hide_post.php: fid, uid, valuetype. StringRequest; "Post Hidden" (trimmed, exact) is success.
 * - block_user.php: fid, uid, bid (the post's author), valuetype. StringRequest; "Blocked User" is success.
 * - send_abuse.php: fid, uid, atext, valuetype, and whytext from HomePage/FullCivic/FullNeedAdv only.
 *   StringRequest; "successfull", or the "already" text: "You Are Already Abused" for the callers that
 *   send whytext, "You Are Already abused" (lower-case a) for Forum and FullConnPol, which don't.
 * - fetch_likes.php (MyDialogLikeView): fid, table (the kind code), likeval, dlike ("1"/"0").
 *   CustomRequest; {"eventcomments":[{"U_ID","ImageLocation","name"}]}. likeval "1" lists likers
 *   (for table "AD", the people helped), dlike "1" lists dislikers.
 */
final class SocialRoutes {
    private SocialRoutes() { }

    static void register(StubServer s) {
        s.route("send_hide_post.php", SocialRoutes::hidePost);
        s.route("block_user.php", SocialRoutes::blockUser);
        s.route("send_abuse.php", SocialRoutes::abuse);
        s.route("fetch_likes.php", SocialRoutes::fetchLikes);
    }

    static String hidePost(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), fid = c.p("fid"), kind = c.p("valuetype");
        if (st.user(uid) == null) return "Unknown user";
        if (empty(fid) || empty(kind)) return "Missing post";
        st.hide(uid, kind, fid);          // hiding twice leaves it hidden
        return "Post Hidden";
    }

    static String blockUser(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), bid = c.p("bid");
        if (st.user(uid) == null) return "Unknown user";
        if (st.user(bid) == null) return "No such user to block";
        if (uid.equals(bid)) return "You can not block yourself";
        st.block(uid, bid);
        return "Blocked User";
    }

    static String abuse(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), fid = c.p("fid"), kind = c.p("valuetype");
        if (st.user(uid) == null) return "Unknown user";
        if (empty(fid) || empty(kind)) return "Missing post";
        String whytext = c.p("whytext");
        if (st.reportAbuse(uid, kind, fid, c.p("atext"), whytext)) return "successfull";
        // Each caller compares its own spelling: those that send whytext use a capital A.
        return whytext != null ? "You Are Already Abused" : "You Are Already abused";
    }

    static String fetchLikes(Call c) throws Exception {
        Store st = c.store();
        String fid = c.p("fid"), kind = c.p("table");
        int value = "1".equals(trim(c.p("dlike"))) ? 2 : 1;
        JSONArray out = new JSONArray();
        for (String uid : st.likers(kind, fid, value)) {
            JSONObject u = st.user(uid);
            if (u == null) continue;
            out.put(new JSONObject()
                    .put("U_ID", uid)
                    .put("ImageLocation", picture(u))
                    .put("name", u.optString("name", "")));
        }
        return new JSONObject().put("eventcomments", out).toString();
    }

    /** A user's picture URL: the stored one, else a generated one the server will draw. */
    static String picture(JSONObject user) {
        String p = user.isNull("picture") ? "" : user.optString("picture", "");
        return p.isEmpty() ? StubServer.FILE_BASE + "user" + user.optString("uid") + ".png" : p;
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String trim(String s) { return s == null ? null : s.trim(); }
}
