// Stand-in for one PHP script of the app's server: answers a single call.
package stubs;

/** One server script. Returns the body as the app expects it: JSON text, or plain text for StringRequest callers. */
public interface Route {
    String handle(Call c) throws Exception;
}
