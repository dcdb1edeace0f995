// Stand-in for the image and upload hosts: serves the placeholder images under data/files/ that the data files
// point to, takes the PUT of an image to an upload URL that POST images handed out, and serves it back.
package stubs.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class FilesStub {
    private static final String UPLOADS = "uploads/";

    private final StubServer server;
    /** Upload key to its content type and bytes; the bytes are null until the PUT. */
    private final Map<String, String> uploadTypes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    FilesStub(StubServer server) {
        this.server = server;
    }

    /** A new upload URL, which takes one PUT of the given content type and then serves the upload. */
    String newUpload(String contentType) {
        String key = UUID.randomUUID().toString();
        uploadTypes.put(key, contentType);
        return url(UPLOADS + key);
    }

    /** The absolute URL of a path under /files/. */
    String url(String path) {
        return server.baseUrl() + "/files/" + path;
    }

    /** The bytes put to an upload URL, or null (not an upload URL, or nothing put yet). */
    byte[] uploaded(String url) {
        String prefix = url(UPLOADS);
        return url != null && url.startsWith(prefix) ? uploads.get(url.substring(prefix.length())) : null;
    }

    Response handle(Request request, String path) {
        if (path.startsWith(UPLOADS)) {
            String key = path.substring(UPLOADS.length());
            if (!uploadTypes.containsKey(key)) {
                return StubServer.error(404, "Unknown upload " + key);
            }
            if (request.method.equals("PUT")) {
                if (request.body.length == 0) {
                    return StubServer.error(400, "Empty upload");
                }
                uploads.put(key, request.body);
                return new Response(200, null, new byte[0]);
            }
            if (request.method.equals("GET") || request.method.equals("HEAD")) {
                byte[] body = uploads.get(key);
                return body == null ? StubServer.error(404, "Nothing uploaded yet")
                        : new Response(200, uploadTypes.get(key), body);
            }
            return StubServer.error(405, "Use PUT or GET");
        }
        if (!request.method.equals("GET") && !request.method.equals("HEAD")) {
            return StubServer.error(405, "Use GET");
        }
        byte[] body = path.matches("[A-Za-z0-9_/-]+\\.[a-z]+") ? StubServer.loadResource("files/" + path) : null;
        if (body == null) {
            return StubServer.error(404, "No file " + path);
        }
        return new Response(200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
    }
}
