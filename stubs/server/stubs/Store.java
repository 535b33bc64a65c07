// Stand-in for the app server's database: tables of JSON rows in memory, seeded from stubs/seed.tsv.
package stubs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of JSONObject rows. Rows returned are the live rows (change one and the table has changed);
 * lists returned are copies. Every member is synchronized; a route runs holding this lock.
 *
 * Each table's key is "id", except "users", whose key is "uid". Values are compared as text, so
 * "3" and 3 match.
 *
 * The social state every feed shares lives here too (tables likes, comments, hidden, blocked,
 * abuse; a post is named by its kind code, e.g. CT, SV, CV, FM, AD, ET, EV, and its id):
 * see the section "social state" below.
 */
public final class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();

    /** System property roshni.seed if set, else stubs/seed.tsv under user.dir. */
    public static Path defaultSeed() {
        String p = System.getProperty("roshni.seed");
        if (p != null && !p.isEmpty()) return Paths.get(p);
        return Paths.get(System.getProperty("user.dir"), "stubs", "seed.tsv");
    }

    /** An empty store. */
    public Store() { }

    /** Reads lines "table<TAB>{json object}"; blank lines and lines starting with # are skipped. */
    public static Store load(Path seed) {
        Store s = new Store();
        List<String> lines;
        try {
            lines = Files.readAllLines(seed, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + seed.toAbsolutePath(), e);
        }
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (line.isBlank() || line.startsWith("#")) continue;
            int tab = line.indexOf('\t');
            if (tab < 0) throw new IllegalArgumentException(seed + ":" + (i + 1) + ": no TAB between table and row");
            try {
                s.insert(line.substring(0, tab).trim(), new JSONObject(line.substring(tab + 1).trim()));
            } catch (JSONException e) {
                throw new IllegalArgumentException(seed + ":" + (i + 1) + ": " + e.getMessage(), e);
            }
        }
        return s;
    }

    /** The key column of a table: "uid" for users, "id" for every other table. */
    public static String keyOf(String table) { return "users".equals(table) ? "uid" : "id"; }

    private List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private static boolean same(JSONObject row, String key, String value) {
        Object v = row.opt(key);
        if (v == null || v == JSONObject.NULL) return value == null;
        return value != null && value.equals(String.valueOf(v));
    }

    /** All rows of a table, in insertion order (a copy of the list; the rows are live). */
    public synchronized List<JSONObject> rows(String table) { return new ArrayList<>(table(table)); }

    /** The first row whose key has this value (compared as text), else null. */
    public synchronized JSONObject find(String table, String key, String value) {
        for (JSONObject r : table(table)) if (same(r, key, value)) return r;
        return null;
    }

    /** Every row whose key has this value. */
    public synchronized List<JSONObject> where(String table, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) if (same(r, key, value)) out.add(r);
        return out;
    }

    /** Adds the row (giving it a fresh numeric key, as text, when it has none) and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        String key = keyOf(table);
        if (!row.has(key) || row.isNull(key)) {
            try { row.put(key, nextId(table)); } catch (JSONException e) { throw new IllegalStateException(e); }
        }
        table(table).add(row);
        return row;
    }

    /** One more than the largest numeric key in the table ("1" when none). */
    public synchronized String nextId(String table) {
        String key = keyOf(table);
        long max = 0;
        for (JSONObject r : table(table)) {
            try { max = Math.max(max, Long.parseLong(r.optString(key, "0").trim())); }
            catch (NumberFormatException ignored) { }
        }
        return Long.toString(max + 1);
    }

    /** Removes every row whose key has this value; true when any was removed. */
    public synchronized boolean delete(String table, String key, String value) {
        return table(table).removeIf(r -> same(r, key, value));
    }

    /** The user row with this uid, else null. */
    public synchronized JSONObject user(String uid) { return uid == null ? null : find("users", "uid", uid); }

    // ================================================================ social state
    // likes    {uid, kind, fid, value}   value 1 = like, 2 = dislike; no row = neither.
    //          Advice "helped" (send_helped_adv.php, FullNeedAdv) is a like (value 1) of kind "AD".
    // comments {id, kind, fid, uid, text, created}
    // hidden   {uid, kind, fid}          the post is gone from uid's lists
    // blocked  {uid, bid}                uid no longer sees bid's posts
    // abuse    {id, uid, kind, fid, atext, whytext, created}

    private synchronized JSONObject likeRow(String uid, String kind, String fid) {
        for (JSONObject r : table("likes")) {
            if (same(r, "uid", uid) && same(r, "kind", kind) && same(r, "fid", fid)) return r;
        }
        return null;
    }

    /** Sets uid's vote on a post: 1 like, 2 dislike, 0 (or anything else) removes it. */
    public synchronized void setLike(String uid, String kind, String fid, int value) {
        JSONObject r = likeRow(uid, kind, fid);
        if (value != 1 && value != 2) {
            if (r != null) table("likes").remove(r);
            return;
        }
        try {
            if (r == null || r.optInt("value") != value) {
                notifyOwner(uid, kind, fid, "AD".equals(kind) ? "helped" : value == 1 ? "likeVal" : "Dislike");
            }
            if (r == null) insert("likes", new JSONObject().put("uid", uid).put("kind", kind).put("fid", fid).put("value", value));
            else r.put("value", value);
        } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    /**
     * An unseen notification for the owner of the civic issue (CV), advice request (AD) or connect post (CT)
     * that uid liked, disliked, commented on or helped (what, the notification column set); none for one's
     * own post or another kind, which the Notification screen can't open.
     */
    private void notifyOwner(String uid, String kind, String fid, String what) throws JSONException {
        String table = "CV".equals(kind) ? "civic" : "AD".equals(kind) ? "needadv" : "CT".equals(kind) ? "connect" : null;
        JSONObject post = table == null ? null : find(table, "id", fid);
        if (post == null || same(post, "uid", uid)) return;
        JSONObject n = new JSONObject().put("uid", post.optString("uid")).put("from_uid", uid).put("Post_id", fid)
                .put("Table_name", kind).put("Connect_Type", post.optString("ctype")).put("likeVal", "0").put("Dislike", "0")
                .put("Comment", "N").put("helped", "N").put("seen", "N").put("created_date", now());
        insert("notifications", n.put(what, what.equals("Comment") || what.equals("helped") ? "Y" : "1"));
    }

    /**
     * Applies the app's like params (statusl, statusdl as the adapters send them): statusl "1" likes,
     * statusdl "1" dislikes, both "0" undoes.
     */
    public synchronized void applyLikeStatus(String uid, String kind, String fid, String statusl, String statusdl) {
        if ("1".equals(trim(statusl))) setLike(uid, kind, fid, 1);
        else if ("1".equals(trim(statusdl))) setLike(uid, kind, fid, 2);
        else setLike(uid, kind, fid, 0);
    }

    /** 0 none, 1 like, 2 dislike. */
    public synchronized int likeState(String uid, String kind, String fid) {
        JSONObject r = likeRow(uid, kind, fid);
        return r == null ? 0 : r.optInt("value", 0);
    }

    /** The app's LikeValue: "1" when uid likes the post, else "0" (what the adapters test; "0" is also their default for null). */
    public synchronized String likeValue(String uid, String kind, String fid) {
        return likeState(uid, kind, fid) == 1 ? "1" : "0";
    }

    /** The app's DislikeValue: "1" when uid dislikes the post, else "0". */
    public synchronized String dislikeValue(String uid, String kind, String fid) {
        return likeState(uid, kind, fid) == 2 ? "1" : "0";
    }

    public synchronized int likeCount(String kind, String fid) { return likers(kind, fid, 1).size(); }

    public synchronized int dislikeCount(String kind, String fid) { return likers(kind, fid, 2).size(); }

    /** The uids whose vote on the post has this value (1 like, 2 dislike), oldest first. */
    public synchronized List<String> likers(String kind, String fid, int value) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : table("likes")) {
            if (same(r, "kind", kind) && same(r, "fid", fid) && r.optInt("value") == value) out.add(r.optString("uid"));
        }
        return out;
    }

    public synchronized JSONObject addComment(String uid, String kind, String fid, String text) {
        try {
            notifyOwner(uid, kind, fid, "Comment");
            return insert("comments", new JSONObject().put("kind", kind).put("fid", fid).put("uid", uid)
                    .put("text", text).put("created", now()));
        } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    /** The post's comments, oldest first. */
    public synchronized List<JSONObject> comments(String kind, String fid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table("comments")) if (same(r, "kind", kind) && same(r, "fid", fid)) out.add(r);
        return out;
    }

    public synchronized int commentCount(String kind, String fid) { return comments(kind, fid).size(); }

    /** Hides the post from uid's lists; false when it was hidden already. */
    public synchronized boolean hide(String uid, String kind, String fid) {
        if (isHidden(uid, kind, fid)) return false;
        try { insert("hidden", new JSONObject().put("uid", uid).put("kind", kind).put("fid", fid)); }
        catch (JSONException e) { throw new IllegalStateException(e); }
        return true;
    }

    public synchronized boolean isHidden(String uid, String kind, String fid) {
        for (JSONObject r : table("hidden")) {
            if (same(r, "uid", uid) && same(r, "kind", kind) && same(r, "fid", fid)) return true;
        }
        return false;
    }

    /** uid blocks bid; false when already blocked. */
    public synchronized boolean block(String uid, String bid) {
        if (isBlocked(uid, bid)) return false;
        try { insert("blocked", new JSONObject().put("uid", uid).put("bid", bid)); }
        catch (JSONException e) { throw new IllegalStateException(e); }
        return true;
    }

    /** Undoes a block; false when there was none. */
    public synchronized boolean unblock(String uid, String bid) {
        return table("blocked").removeIf(r -> same(r, "uid", uid) && same(r, "bid", bid));
    }

    public synchronized boolean isBlocked(String uid, String bid) {
        for (JSONObject r : table("blocked")) if (same(r, "uid", uid) && same(r, "bid", bid)) return true;
        return false;
    }

    /** The uids uid has blocked, oldest first. */
    public synchronized List<String> blockedBy(String uid) {
        List<String> out = new ArrayList<>();
        for (JSONObject r : table("blocked")) if (same(r, "uid", uid)) out.add(r.optString("bid"));
        return out;
    }

    /** False when uid hid the post or blocked its owner (ownerUid may be null). */
    public synchronized boolean visibleTo(String uid, String kind, String fid, String ownerUid) {
        if (uid == null) return true;
        if (isHidden(uid, kind, fid)) return false;
        return ownerUid == null || !isBlocked(uid, ownerUid);
    }

    /** Records uid's abuse report on a post; false when uid had reported it already. */
    public synchronized boolean reportAbuse(String uid, String kind, String fid, String atext, String whytext) {
        for (JSONObject r : table("abuse")) {
            if (same(r, "uid", uid) && same(r, "kind", kind) && same(r, "fid", fid)) return false;
        }
        try {
            insert("abuse", new JSONObject().put("uid", uid).put("kind", kind).put("fid", fid)
                    .put("atext", atext == null ? JSONObject.NULL : atext)
                    .put("whytext", whytext == null ? JSONObject.NULL : whytext).put("created", now()));
        } catch (JSONException e) { throw new IllegalStateException(e); }
        return true;
    }

    public synchronized int abuseCount(String kind, String fid) {
        int n = 0;
        for (JSONObject r : table("abuse")) if (same(r, "kind", kind) && same(r, "fid", fid)) n++;
        return n;
    }

    // ================================================================ helpers

    /** The server's clock as the app shows dates: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    private static String trim(String s) { return s == null ? null : s.trim(); }
}
