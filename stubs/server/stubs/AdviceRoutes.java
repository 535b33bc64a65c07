// Stand-in for the server's advice scripts: fetch_advise_cat.php, need_adv_count.php, need_advise_list.php,
// need_advise_list_usr.php, full_needadv_display.php, send_helped_adv.php, delete_need_adv.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Tables: advcat {id, category, image_path}; needadv {id, uid, A_type (its category), A_title, A_text,
 * image1, created_date}. "Helped" is a like (value 1) of kind "AD" in the Store; comments, hides, blocks
 * and reports of a request use kind "AD" too (SocialRoutes answers those).
 * Callers (all POST, form params, plus the API key param, which is not checked here):
 * - fetch_advise_cat.php (NeedAdvise): uid. CustomRequest; {"advcat":[{category, image_path}]}.
 * - need_adv_count.php (NeedAdvise): uid. CustomRequest; {"needadv":[{"No_Of_Adv"}]}, the user's requests.
 * - need_advise_list.php (ListRequestAdv): uid, category. CustomRequest; {"needadv":[row]} of that
 *   category, newest first, less those uid hid and those whose author uid blocked.
 * - need_advise_list_usr.php (ListUserRequestAdv): uid (its category param is the screen title, unused).
 *   CustomRequest; {"needadv":[row]} of uid's own requests, newest first.
 *   row: {Need_adv_ID, U_ID, name, ImageLocation, A_title, A_text, A_type, created_date, No_Of_Help, No_Of_Comments}.
 * - full_needadv_display.php (FullNeedAdvDis): uid, rowid. CustomRequest; {"needadv":[{Need_adv_ID, A_title,
 *   created_date, U_ID, A_text, A_type, HelpedValue, No_Of_Comments, NO_of_Abuse, No_Of_Help, image1}]},
 *   empty once the request is deleted. A count of none, and HelpedValue while uid has not been helped,
 *   go out as JSON null, as the screens expect (they read each with isNull).
 * - send_helped_adv.php (FullNeedAdvDisAdaptar): rowid, uid, puid (the author). StringRequest; the app
 *   ignores the reply. Counts once per user.
 * - delete_need_adv.php (ListRequsetAdvAdaptar): fid, uid. StringRequest; the reply is shown as a toast.
 *   Only the author deletes a request.
 */
final class AdviceRoutes {
    private AdviceRoutes() { }

    static void register(StubServer s) {
        s.route("fetch_advise_cat.php", AdviceRoutes::categories);
        s.route("need_adv_count.php", AdviceRoutes::count);
        s.route("need_advise_list.php", AdviceRoutes::categoryList);
        s.route("need_advise_list_usr.php", AdviceRoutes::userList);
        s.route("full_needadv_display.php", AdviceRoutes::full);
        s.route("send_helped_adv.php", AdviceRoutes::helped);
        s.route("delete_need_adv.php", AdviceRoutes::delete);
    }

    static String categories(Call c) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : c.store().rows("advcat")) {
            out.put(new JSONObject().put("category", r.opt("category")).put("image_path", r.opt("image_path")));
        }
        return new JSONObject().put("advcat", out).toString();
    }

    static String count(Call c) throws Exception {
        int n = c.store().where("needadv", "uid", c.p("uid")).size();
        return new JSONObject().put("needadv", new JSONArray().put(new JSONObject().put("No_Of_Adv", Integer.toString(n)))).toString();
    }

    static String categoryList(Call c) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        JSONArray out = new JSONArray();
        for (JSONObject r : newestFirst(st.where("needadv", "A_type", c.p("category")))) {
            if (st.visibleTo(uid, "AD", r.optString("id"), r.optString("uid"))) out.put(row(st, r));
        }
        return new JSONObject().put("needadv", out).toString();
    }

    static String userList(Call c) throws Exception {
        Store st = c.store();
        JSONArray out = new JSONArray();
        for (JSONObject r : newestFirst(st.where("needadv", "uid", c.p("uid")))) out.put(row(st, r));
        return new JSONObject().put("needadv", out).toString();
    }

    static String full(Call c) throws Exception {
        Store st = c.store();
        String id = c.p("rowid");
        JSONObject r = st.find("needadv", "id", id);
        JSONArray out = new JSONArray();
        if (r != null) {
            out.put(new JSONObject()
                    .put("Need_adv_ID", r.optString("id"))
                    .put("A_title", r.opt("A_title"))
                    .put("created_date", r.opt("created_date"))
                    .put("U_ID", r.opt("uid"))
                    .put("A_text", r.opt("A_text"))
                    .put("A_type", r.opt("A_type"))
                    .put("HelpedValue", st.likeState(c.p("uid"), "AD", id) == 1 ? "1" : JSONObject.NULL)
                    .put("No_Of_Comments", countOrNull(st.commentCount("AD", id)))
                    .put("NO_of_Abuse", countOrNull(st.abuseCount("AD", id)))
                    .put("No_Of_Help", countOrNull(st.likeCount("AD", id)))
                    .put("image1", r.isNull("image1") ? JSONObject.NULL : r.opt("image1")));
        }
        return new JSONObject().put("needadv", out).toString();
    }

    static String helped(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("rowid");
        if (st.user(uid) == null) return "Unknown user";
        if (st.find("needadv", "id", id) == null) return "No such request";
        if (st.likeState(uid, "AD", id) == 1) return "Already Helped";
        st.setLike(uid, "AD", id, 1);
        return "Successfull";
    }

    static String delete(Call c) {
        Store st = c.store();
        String uid = c.p("uid"), id = c.p("fid");
        JSONObject r = st.find("needadv", "id", id);
        if (r == null) return "No such request";
        if (uid == null || !uid.equals(r.optString("uid"))) return "You can delete only your own request";
        st.delete("needadv", "id", id);
        return "Request Deleted";
    }

    /** One list row: the request, its author's name and picture, and its counts (null when none). */
    static JSONObject row(Store st, JSONObject r) throws Exception {
        String id = r.optString("id");
        JSONObject u = st.user(r.optString("uid"));
        return new JSONObject()
                .put("Need_adv_ID", id)
                .put("U_ID", r.opt("uid"))
                .put("name", u == null ? JSONObject.NULL : u.optString("name"))
                .put("ImageLocation", u == null ? JSONObject.NULL : SocialRoutes.picture(u))
                .put("A_title", r.opt("A_title"))
                .put("A_text", r.opt("A_text"))
                .put("A_type", r.opt("A_type"))
                .put("created_date", r.opt("created_date"))
                .put("No_Of_Help", countOrNull(st.likeCount("AD", id)))
                .put("No_Of_Comments", countOrNull(st.commentCount("AD", id)));
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort((a, b) -> b.optString("created_date").compareTo(a.optString("created_date")));
        return rows;
    }

    static Object countOrNull(int n) { return n == 0 ? JSONObject.NULL : Integer.toString(n); }
}
