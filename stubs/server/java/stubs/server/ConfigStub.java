// Stand-in for the config store the app's RemoteStorageApi reads: the remote config, the checkout terms and
// the postal-code restrictions, served from the data files under data/config/ at the same paths.
package stubs.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class ConfigStub {
    private static final List<String> FILES = Arrays.asList(
            "remote-config/v1/remote-config-android.json",
            "terms/v1/checkout-terms.json",
            "restrictions/v1/postal-code-restrictions.json");

    /** Files a test has published in place of the data files, by path. */
    final Map<String, byte[]> published = new HashMap<>();

    Response handle(Request request, String path) {
        if (!request.method.equals("GET") || !FILES.contains(path)) {
            return StubServer.error(404, "No route for " + request.method + " /config/" + path);
        }
        byte[] body = published.containsKey(path) ? published.get(path) : StubServer.loadResource("config/" + path);
        if (body == null) {
            return StubServer.error(404, "Missing data file config/" + path);
        }
        return new Response(200, "application/json; charset=utf-8", body);
    }
}
