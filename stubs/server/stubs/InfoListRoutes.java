// Stand-in for the server's information-list scripts: how_to_do.php, state_budget.php, central_budget.php,
// state_policy.php, country_policy.php, ngo.php, display_privacy.php, display_terms.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callers: ListPopulate (its five types, all CustomRequest), NgoFrag (CustomRequest), Privacy and
 * TermsAndCondition (StringRequest). All POST form params plus the API key param (not checked here).
 * - how_to_do.php: {"politics":[{"Title","Link"}]}, the schemes rows of list "how".
 * - state_budget.php: state="u", stname. state_policy.php: stname. {"politics":[{"hightext","link"}]},
 *   the rows of list "state_budget" / "state_policy" whose State is stname (case ignored).
 * - central_budget.php: country="u". country_policy.php. Same shape, lists "central_budget" / "country_policy".
 * - ngo.php (the Directory tab): city. {"ngo":[{"id","NGO_Name","Contact_Person","Specialization",
 *   "Office_PhoneNumber","Address","email","imagepath"}]}, the ngo rows of that city (case ignored);
 *   "id" is what ngo_detail.php takes as cid.
 * - display_privacy.php, display_terms.php: the text of the texts row "privacy" / "terms", as plain text.
 * Tables: schemes {id, list, State, name, link}, ngo (see InfoRoutes), texts {id, text}.
 */
final class InfoListRoutes {
    private InfoListRoutes() { }

    static final String[] NGO_LIST_KEYS = {"id", "NGO_Name", "Contact_Person", "Specialization", "Office_PhoneNumber",
            "Address", "email", "imagepath"};

    static void register(StubServer s) {
        s.route("how_to_do.php", c -> schemes(c, "how", null, "Title", "Link"));
        s.route("state_budget.php", c -> schemes(c, "state_budget", c.p("stname"), "hightext", "link"));
        s.route("central_budget.php", c -> schemes(c, "central_budget", null, "hightext", "link"));
        s.route("state_policy.php", c -> schemes(c, "state_policy", c.p("stname"), "hightext", "link"));
        s.route("country_policy.php", c -> schemes(c, "country_policy", null, "hightext", "link"));
        s.route("ngo.php", InfoListRoutes::ngoList);
        s.route("display_privacy.php", c -> text(c, "privacy"));
        s.route("display_terms.php", c -> text(c, "terms"));
    }

    /** The rows of one list (of one state when state is given), named as the caller parses them. */
    static String schemes(Call c, String list, String state, String nameKey, String linkKey) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject r : c.store().where("schemes", "list", list)) {
            if (state != null && !state.trim().equalsIgnoreCase(r.optString("State"))) continue;
            out.put(new JSONObject().put(nameKey, r.opt("name")).put(linkKey, r.opt("link")));
        }
        return new JSONObject().put("politics", out).toString();
    }

    static String ngoList(Call c) throws Exception {
        String city = c.p("city") == null ? "" : c.p("city").trim();
        JSONArray out = new JSONArray();
        for (JSONObject r : c.store().rows("ngo")) {
            if (city.equalsIgnoreCase(r.optString("City"))) out.put(InfoRoutes.pick(r, NGO_LIST_KEYS));
        }
        return new JSONObject().put("ngo", out).toString();
    }

    static String text(Call c, String id) {
        JSONObject r = c.store().find("texts", "id", id);
        return r == null ? "" : r.optString("text", "");
    }
}
