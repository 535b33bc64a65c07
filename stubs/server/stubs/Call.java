// Stand-in for the PHP request context ($_POST, $_GET, $_FILES) of one call to the app's server.
package stubs;

import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request as a route sees it: form/query params, uploaded files, and the store. */
public final class Call {
    private final StubServer server;
    private final String script;
    private final String method;
    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final Map<String, String> fileNames;

    Call(StubServer server, String script, String method, Map<String, String> params,
         Map<String, byte[]> files, Map<String, String> fileNames) {
        this.server = server;
        this.script = script;
        this.method = method;
        this.params = Collections.unmodifiableMap(new LinkedHashMap<>(params));
        this.files = files;
        this.fileNames = fileNames;
    }

    /** A form field or query parameter (form wins), null when absent. */
    public String p(String name) { return params.get(name); }

    /** All form and query parameters. */
    public Map<String, String> params() { return params; }

    /**
     * The bytes uploaded under a multipart field; failing that, a form field of that name holding
     * base64 data (how Volley StringRequests usually send pictures) decoded; else null.
     */
    public byte[] file(String field) {
        byte[] b = files.get(field);
        if (b != null) return b;
        String v = params.get(field);
        if (v == null || v.length() < 8) return null;
        try {
            return Base64.getMimeDecoder().decode(v.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The file name the client gave a multipart upload, null when absent. */
    public String fileName(String field) { return fileNames.get(field); }

    /** Keeps an upload in memory and returns its URL, http://backend.example/files/NAME (served by GET /files/NAME). */
    public String keepFile(byte[] data, String ext) { return server.keepFile(data, ext); }

    public Store store() { return server.store(); }

    public StubServer server() { return server; }

    /** The script name routed on, e.g. "home_page.php". */
    public String script() { return script; }

    public String method() { return method; }

    @Override public String toString() { return method + " " + script + " " + params.keySet(); }
}
