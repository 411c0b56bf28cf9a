// Part of the backend stand-in for the ducha app (stubs/server): one API route handler.
package ducha.backend;

/** Handles one app API call; the result is serialised to JSON with Gson. */
public interface Route {
    Object handle(Request r) throws Exception;
}
