// Stand-in for the app's saved-receivers API (ReceiversApi: POST v1/receivers with an Idempotency-Key header,
// GET v1/receivers): keeps the uploaded receivers in memory; an upload whose key was seen before is not applied again.
package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class ReceiversStub {
    private static final String[] FIELDS = {"name", "name2", "address", "postalCode", "city", "countryCode"};

    final List<Map<String, Object>> receivers = new ArrayList<>();
    private final Set<String> uploadKeys = new HashSet<>();

    Response handle(Request request, String path) {
        if (!path.equals("v1/receivers")) return null;
        if (request.method.equals("GET")) return StubServer.ok(StubServer.map("receivers", receivers));
        if (!request.method.equals("POST")) return null;
        String key = request.exchange.getRequestHeaders().getFirst("Idempotency-Key");
        Map<String, Object> body = request.json();
        if (key == null || body == null) return StubServer.error(400, "An upload key and a receivers list are required");
        List<Map<String, Object>> sent = new ArrayList<>();
        for (Map<String, Object> item : StubServer.objects(body.get("receivers"))) {
            Map<String, Object> receiver = new LinkedHashMap<>();
            for (String field : FIELDS) {
                if (!field.equals("name2") && StubServer.str(item, field) == null) {
                    return StubServer.error(400, "Receiver without " + field);
                }
                receiver.put(field, item.get(field));
            }
            sent.add(receiver);
        }
        if (!uploadKeys.add(key)) return StubServer.noContent();
        // The API keeps one entry per address: a receiver it already holds is not added again.
        for (Map<String, Object> receiver : sent) {
            if (find(receiver) != null) continue;
            String now = Instant.now().toString();
            Map<String, Object> stored = new LinkedHashMap<>();
            stored.put("id", String.valueOf(receivers.size() + 1));
            stored.put("lastUsed", now);
            stored.put("createdAt", now);
            stored.putAll(receiver);
            receivers.add(stored);
        }
        return StubServer.noContent();
    }

    private Map<String, Object> find(Map<String, Object> receiver) {
        for (Map<String, Object> stored : receivers) {
            boolean same = true;
            for (String field : FIELDS) same &= Objects.equals(stored.get(field), receiver.get(field));
            if (same) return stored;
        }
        return null;
    }
}
