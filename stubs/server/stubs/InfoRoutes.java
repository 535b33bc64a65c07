// Stand-in for the server's information scripts: ngo_detail.php, politician_details.php, politician_detais_election.php.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * - ngo_detail.php (Ngo_details): cid, city. {"ngo":[{NGO_Name, Achievement, Contact_Person, Address,
 *   Office_PhoneNumber, Specialization, City, State, Pincode, imagepath, email, Start_Date, website,
 *   detail_profile}]}, empty array when no entry has that id. The entry is found by id alone: the
 *   city the screen sends comes from the session and adds nothing to an id.
 * - politician_details.php (Political_Details, type "P"): pid. {"politics":[{name, parliamentConstituency,
 *   Party_Current, AssemblyCon, education, Wardname, WardNumber, No_Of_Sugg, No_Of_Comp, No_Of_Appri,
 *   Designation, MIN_Profile, NoOfQuestions_Asked, Achievements, state, Personal_details, No_Of_FOLLOWER,
 *   Asset, Criminal_case, image_path}]}. The four counts are counted from the tables
 *   connect {id, uid, pid, ctype = Appreciate|Suggestion|Complaint, ...} and follows {id, uid, pid}.
 * - politician_detais_election.php (type "EP"): pid. {"politics":[{Name, Parliament, Party_Current,
 *   Constituency, Education, WardName, WardNumber, Asset, Criminal_case, image_path, City, Country, State,
 *   Win_Lost_By, Win_Status}]} from the candidates table.
 */
final class InfoRoutes {
    private InfoRoutes() { }

    static final String[] NGO_KEYS = {"NGO_Name", "Achievement", "Contact_Person", "Address", "Office_PhoneNumber",
            "Specialization", "City", "State", "Pincode", "imagepath", "email", "Start_Date", "website", "detail_profile"};

    static final String[] POLITICIAN_KEYS = {"name", "parliamentConstituency", "Party_Current", "AssemblyCon",
            "education", "Wardname", "WardNumber", "Designation", "MIN_Profile", "NoOfQuestions_Asked", "Achievements",
            "state", "Personal_details", "Asset", "Criminal_case", "image_path"};

    static final String[] CANDIDATE_KEYS = {"Name", "Parliament", "Party_Current", "Constituency", "Education",
            "WardName", "WardNumber", "Asset", "Criminal_case", "image_path", "City", "Country", "State",
            "Win_Lost_By", "Win_Status"};

    static void register(StubServer s) {
        s.route("ngo_detail.php", InfoRoutes::ngoDetail);
        s.route("politician_details.php", InfoRoutes::politicianDetails);
        s.route("politician_detais_election.php", InfoRoutes::candidateDetails);
    }

    static String ngoDetail(Call c) throws Exception {
        JSONObject ngo = c.store().find("ngo", "id", c.p("cid"));
        JSONArray out = new JSONArray();
        if (ngo != null) out.put(pick(ngo, NGO_KEYS));
        return new JSONObject().put("ngo", out).toString();
    }

    static String politicianDetails(Call c) throws Exception {
        Store st = c.store();
        String pid = c.p("pid");
        JSONObject p = st.find("politicians", "id", pid);
        JSONArray out = new JSONArray();
        if (p != null) {
            JSONObject o = pick(p, POLITICIAN_KEYS);
            o.put("No_Of_Appri", Integer.toString(connectCount(st, pid, "Appreciate")));
            o.put("No_Of_Sugg", Integer.toString(connectCount(st, pid, "Suggestion")));
            o.put("No_Of_Comp", Integer.toString(connectCount(st, pid, "Complaint")));
            o.put("No_Of_FOLLOWER", Integer.toString(st.where("follows", "pid", pid).size()));
            out.put(o);
        }
        return new JSONObject().put("politics", out).toString();
    }

    static String candidateDetails(Call c) throws Exception {
        JSONObject p = c.store().find("candidates", "id", c.p("pid"));
        JSONArray out = new JSONArray();
        if (p != null) out.put(pick(p, CANDIDATE_KEYS));
        return new JSONObject().put("politics", out).toString();
    }

    /** How many appreciations, suggestions or complaints (ctype) the politician has received. */
    static int connectCount(Store st, String pid, String ctype) {
        int n = 0;
        for (JSONObject r : st.where("connect", "pid", pid)) if (ctype.equals(r.optString("ctype"))) n++;
        return n;
    }

    /** A copy holding the named keys; a key the row lacks goes out as JSON null (the screens read them with isNull). */
    static JSONObject pick(JSONObject row, String[] keys) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, row.has(k) ? row.get(k) : JSONObject.NULL);
        return o;
    }
}
