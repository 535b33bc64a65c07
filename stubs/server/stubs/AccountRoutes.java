// Stand-in for the server's account and hub scripts: sign-in, Facebook registration, places, notifications, profile, graduate/intern/volunteer.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Callers (all POST, form params; the API key param is not checked here):
 * - login.php (Login): username (mobile or email), password. {"success":1,"message","user":[{User_Code, name,
 *   mobile, email, ImageLocation, apikey, State, City, Constituency, Parliament, Ward, Pincode}]}, or
 *   {"success":0,"message"} for an empty field, an unknown user or a wrong password.
 * - checkFacebookLogin.php (Login): userid (Facebook id). {"success":1} when a user has that fbid, else 0.
 * - get_Reg_detail_facebook.php (Login, SelectYourCons): userid (Facebook id). {"categories":[{User_Code, name,
 *   ImageLocation, apikey, City, Constituency, Ward, State, Pincode, Parliament}]}, empty when unknown.
 * - facebooklogin.php (SelectYourCons): userId, name, state, dist, consti, ward, utype, pin, pcons, image_url.
 *   Plain text: "successfully registered" makes the user (fbid = userId, a fresh apikey); else the reason.
 * - state_category.php, cityfetch.php (state), p_const_fecth.php (dist, state), constfetch.php (dist, state,
 *   pcons), wardfetch.php (consti, dist, state, pcons): {"categories":[{Statename|City|Parliament|
 *   Constituency|Ward}]}, the distinct values of the wards table under what was sent.
 * - notification_count.php: uid. {"politics":[{"count"}]}, the user's unseen notifications.
 * - display_notification.php: uid. {"notification":[{Post_id, Table_name, Connect_Type, likeVal, Dislike,
 *   Comment, helped, seen, created_date, name, ImageLocation}]}, newest first; name and picture are the
 *   actor's. send_notification_seen.php: uid; marks them all seen.
 * - fetch_edit_profile.php: uid. {"editprofile":[{name, State, City, Constituency, Ward}]}.
 *   edit_update_main_profile.php: userId, name (plain text answer; the app reads none).
 * - change_profile_pic.php (CropImageMainActivity): uid, image (base64). {"success","message","ImageLocation"}.
 * - changepassword.php (ChangePassword's WebView page): GET, a plain HTML form posting username (mobile or
 *   email), password (the old one) and newpassword back to it; POST changes the password when the old one is
 *   right, and answers a plain page that says whether it did.
 * - send_graduate.php (qualification), send_intern.php (skills), send_volunteer.php (interest): uid and that
 *   field. Plain text answer, shown by the screen.
 * Tables: users, wards {id, State, City, Parliament, Constituency, Ward}, notifications {id, uid (to),
 * from_uid, Post_id, Table_name, Connect_Type, likeVal, Dislike, Comment, helped, seen, created_date},
 * graduates, interns, volunteers {id, uid, and the field}.
 */
final class AccountRoutes {
    private AccountRoutes() { }

    static void register(StubServer s) {
        s.route("login.php", AccountRoutes::login);
        s.route("checkFacebookLogin.php", AccountRoutes::checkFacebook);
        s.route("get_Reg_detail_facebook.php", AccountRoutes::registrationDetail);
        s.route("facebooklogin.php", AccountRoutes::registerFacebook);
        s.route("state_category.php", c -> places(c, "Statename", "State"));
        s.route("cityfetch.php", c -> places(c, "City", "City", "State", "state"));
        s.route("p_const_fecth.php", c -> places(c, "Parliament", "Parliament", "State", "state", "City", "dist"));
        s.route("constfetch.php", c -> places(c, "Constituency", "Constituency", "State", "state", "City", "dist",
                "Parliament", "pcons"));
        s.route("wardfetch.php", c -> places(c, "Ward", "Ward", "State", "state", "City", "dist", "Parliament", "pcons",
                "Constituency", "consti"));
        s.route("notification_count.php", AccountRoutes::notificationCount);
        s.route("display_notification.php", AccountRoutes::notifications);
        s.route("send_notification_seen.php", AccountRoutes::notificationsSeen);
        s.route("fetch_edit_profile.php", AccountRoutes::fetchProfile);
        s.route("edit_update_main_profile.php", AccountRoutes::updateProfile);
        s.route("change_profile_pic.php", AccountRoutes::changePicture);
        s.route("changepassword.php", AccountRoutes::changePassword);
        s.route("send_graduate.php", c -> enrol(c, "graduates", "qualification", "a graduate"));
        s.route("send_intern.php", c -> enrol(c, "interns", "skills", "an intern"));
        s.route("send_volunteer.php", c -> enrol(c, "volunteers", "interest", "a volunteer"));
    }

    static String login(Call c) throws Exception {
        String who = trim(c.p("username")), password = c.p("password");
        if (empty(who) || empty(password)) return answer(0, "Enter your mobile or email and password").toString();
        JSONObject user = byMobileOrEmail(c.store(), who);
        if (user == null || !password.equals(user.optString("password"))) {
            return answer(0, "Wrong mobile/email or password").toString();
        }
        JSONObject row = place(user).put("User_Code", user.optString("uid")).put("name", user.optString("name"))
                .put("mobile", user.optString("mobile")).put("email", user.optString("email"));
        return answer(1, "Welcome " + user.optString("name")).put("user", new JSONArray().put(row)).toString();
    }

    static String changePassword(Call c) {
        if ("GET".equals(c.method())) {
            return "<html><body><form method=\"post\" action=\"changepassword.php\">"
                    + "<p>Mobile or email <input name=\"username\"></p><p>Old password <input type=\"password\" name=\"password\"></p>"
                    + "<p>New password <input type=\"password\" name=\"newpassword\"></p><p><input type=\"submit\" value=\"Change\"></p>"
                    + "</form></body></html>";
        }
        String who = trim(c.p("username")), password = c.p("password"), changed = c.p("newpassword");
        JSONObject user = empty(who) ? null : byMobileOrEmail(c.store(), who);
        String message;
        if (user == null || empty(password) || !password.equals(user.optString("password"))) message = "Wrong mobile/email or password";
        else if (empty(changed)) message = "Enter a new password";
        else {
            try { user.put("password", changed); } catch (Exception e) { throw new IllegalStateException(e); }
            message = "Password changed";
        }
        return "<html><body><p>" + message + "</p></body></html>";
    }

    static String checkFacebook(Call c) throws Exception {
        boolean known = byFacebookId(c.store(), c.p("userid")) != null;
        return answer(known ? 1 : 0, known ? "registered" : "not registered").toString();
    }

    static String registrationDetail(Call c) throws Exception {
        JSONObject user = byFacebookId(c.store(), c.p("userid"));
        JSONArray out = new JSONArray();
        if (user != null) out.put(place(user).put("User_Code", user.optString("uid")).put("name", user.optString("name")));
        return new JSONObject().put("categories", out).toString();
    }

    static String registerFacebook(Call c) throws Exception {
        Store st = c.store();
        String[] keys = {"userId", "name", "state", "dist", "pcons", "consti", "ward", "pin"};
        for (String k : keys) if (empty(c.p(k))) return "Missing " + k;
        if (!c.p("pin").trim().matches("\\d{6}")) return "Enter a valid pin";
        if (byFacebookId(st, c.p("userId")) != null) return "This Facebook account is already registered";
        if (wards(st, "State", c.p("state"), "City", c.p("dist"), "Parliament", c.p("pcons"),
                "Constituency", c.p("consti"), "Ward", c.p("ward")).isEmpty()) return "No such ward";
        st.insert("users", new JSONObject().put("name", c.p("name")).put("mobile", "").put("email", "").put("password", "")
                .put("picture", c.p("image_url") == null ? "" : c.p("image_url")).put("state", c.p("state"))
                .put("city", c.p("dist")).put("constituency", c.p("consti")).put("parliament", c.p("pcons"))
                .put("ward", c.p("ward")).put("pin", c.p("pin").trim()).put("fbid", c.p("userId"))
                .put("apikey", "k-" + UUID.randomUUID()).put("utype", c.p("utype")));
        return "successfully registered";
    }

    /** The distinct values of column out among the wards whose columns match the sent params (pairs column, param). */
    static String places(Call c, String key, String out, String... filter) throws Exception {
        String[] pairs = new String[filter.length];
        for (int i = 0; i < filter.length; i += 2) {
            pairs[i] = filter[i];
            pairs[i + 1] = c.p(filter[i + 1]);
        }
        Set<String> values = new LinkedHashSet<>();
        for (JSONObject w : wards(c.store(), pairs)) values.add(w.optString(out));
        JSONArray arr = new JSONArray();
        for (String v : values) arr.put(new JSONObject().put(key, v));
        return new JSONObject().put("categories", arr).toString();
    }

    static String notificationCount(Call c) throws Exception {
        int unseen = 0;
        for (JSONObject n : c.store().where("notifications", "uid", c.p("uid"))) if ("N".equals(n.optString("seen"))) unseen++;
        JSONObject row = new JSONObject().put("count", Integer.toString(unseen));
        return new JSONObject().put("politics", new JSONArray().put(row)).toString();
    }

    static String notifications(Call c) throws Exception {
        Store st = c.store();
        List<JSONObject> rows = st.where("notifications", "uid", c.p("uid"));
        JSONArray out = new JSONArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject n = rows.get(i);
            JSONObject from = st.user(n.optString("from_uid"));
            JSONObject o = InfoRoutes.pick(n, new String[]{"Post_id", "Table_name", "Connect_Type", "likeVal", "Dislike",
                    "Comment", "helped", "seen", "created_date"});
            o.put("name", from == null ? "" : from.optString("name"));
            o.put("ImageLocation", from == null ? JSONObject.NULL : SocialRoutes.picture(from));
            out.put(o);
        }
        return new JSONObject().put("notification", out).toString();
    }

    static String notificationsSeen(Call c) throws Exception {
        for (JSONObject n : c.store().where("notifications", "uid", c.p("uid"))) n.put("seen", "Y");
        return "seen";
    }

    static String fetchProfile(Call c) throws Exception {
        JSONObject user = c.store().user(c.p("uid"));
        JSONArray out = new JSONArray();
        if (user != null) {
            out.put(new JSONObject().put("name", user.optString("name")).put("State", user.optString("state"))
                    .put("City", user.optString("city")).put("Constituency", user.optString("constituency"))
                    .put("Ward", user.optString("ward")));
        }
        return new JSONObject().put("editprofile", out).toString();
    }

    static String updateProfile(Call c) throws Exception {
        JSONObject user = c.store().user(c.p("userId"));
        if (user == null) return "Unknown user";
        if (empty(c.p("name"))) return "Enter a name";
        user.put("name", c.p("name").trim());
        return "Profile updated";
    }

    static String changePicture(Call c) throws Exception {
        JSONObject user = c.store().user(c.p("uid"));
        byte[] image = c.file("image");
        if (user == null) return answer(0, "Unknown user").toString();
        if (image == null) return answer(0, "No picture received").toString();
        String url = c.keepFile(image, "jpg");
        user.put("picture", url);
        return answer(1, "Profile picture changed").put("ImageLocation", url).toString();
    }

    static String enrol(Call c, String table, String field, String what) throws Exception {
        Store st = c.store();
        String uid = c.p("uid");
        if (st.user(uid) == null) return "Unknown user";
        if (empty(c.p(field))) return "Missing " + field;
        if (!st.where(table, "uid", uid).isEmpty()) return "You are already registered as " + what;
        st.insert(table, new JSONObject().put("uid", uid).put(field, c.p(field).trim()));
        return "Registered as " + what;
    }

    /** The registration details of a user as the app stores them (the keys of get_Reg_detail_facebook.php). */
    static JSONObject place(JSONObject user) throws Exception {
        return new JSONObject()
                .put("ImageLocation", empty(user.optString("picture")) ? JSONObject.NULL : user.optString("picture"))
                .put("apikey", user.optString("apikey")).put("State", user.optString("state"))
                .put("City", user.optString("city")).put("Parliament", user.optString("parliament"))
                .put("Constituency", user.optString("constituency")).put("Ward", user.optString("ward"))
                .put("Pincode", user.optString("pin"));
    }

    static JSONObject byMobileOrEmail(Store st, String who) {
        JSONObject user = null;
        for (JSONObject u : st.rows("users")) {
            if (who.equals(u.optString("mobile")) || who.equalsIgnoreCase(u.optString("email"))) user = u;
        }
        return user;
    }

    static JSONObject byFacebookId(Store st, String fbid) {
        return empty(fbid) ? null : st.find("users", "fbid", fbid.trim());
    }

    /** The wards rows whose columns equal the given values (pairs column, value). */
    static List<JSONObject> wards(Store st, String... pairs) {
        List<JSONObject> out = new ArrayList<>();
        row:
        for (JSONObject w : st.rows("wards")) {
            for (int i = 0; i < pairs.length; i += 2) {
                if (pairs[i + 1] == null || !pairs[i + 1].equals(w.optString(pairs[i]))) continue row;
            }
            out.add(w);
        }
        return out;
    }

    static JSONObject answer(int success, String message) throws Exception {
        return new JSONObject().put("success", success).put("message", message);
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String trim(String s) { return s == null ? null : s.trim(); }
}
