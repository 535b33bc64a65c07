// Stand-in for the server's politician scripts: displaypoltics.php, followpol.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers (all POST, form params, plus the API key param, which is not checked here):
 * - displaypoltics.php (PoliticFrag): uid, state. {"politics":[{id, the politician_details.php keys,
 *   No_Of_Appri, No_Of_Sugg, No_Of_Comp, No_Of_FOLLOWER, follow_status "1"|"0" (uid follows)}]},
 *   the politicians of that state (all when state is empty).
 * - followpol.php (PoliticAdapter): uid, pid, statusf "1" follow | "0" unfollow. CustomRequest;
 *   {"success":1,"No_Of_FOLLOWER":n,"follow_status":"1"|"0"}, or {"success":0,"message":...}.
 */
final class PoliticsRoutes {
    private PoliticsRoutes() { }

    static void register(StubServer s) {
        s.route("displaypoltics.php", PoliticsRoutes::politics);
        s.route("followpol.php", PoliticsRoutes::follow);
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

    static JSONObject followRow(Store st, String uid, String pid) {
        for (JSONObject r : st.where("follows", "uid", uid)) if (pid != null && pid.equals(r.optString("pid"))) return r;
        return null;
    }

    static String fail(String message) throws Exception {
        return new JSONObject().put("success", 0).put("message", message).toString();
    }
}
