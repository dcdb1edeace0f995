// Stand-in for the address search (the persons search the app's HittaSearchApi calls, GET persons): filters the
// people in data/search/persons.json on "what" (name) and "where" (street, zip code, city) and pages the hits, as
// {"result": {"persons": {"person": [{"displayName", "address": [{"street", "number", "zipcode", "city", "entrance"}]}]}}}.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class SearchStub {
    private final List<Map<String, Object>> persons;

    SearchStub() {
        persons = StubServer.objects(StubServer.loadJson("search/persons.json"));
    }

    Response handle(Request request, String path) {
        if (!request.method.equals("GET") || !path.equals("persons")) {
            return error(404, "No route for " + request.method + " /search/" + path);
        }
        String what = request.query.getOrDefault("what", "").trim();
        String where = request.query.getOrDefault("where", "").trim();
        if (what.isEmpty() && where.isEmpty()) {
            return error(400, "Give what or where");
        }
        int pageNumber;
        int pageSize;
        try {
            pageNumber = Integer.parseInt(request.query.getOrDefault("page.number", "1"));
            pageSize = Integer.parseInt(request.query.getOrDefault("page.size", "25"));
        } catch (NumberFormatException e) {
            return error(400, "page.number and page.size must be numbers");
        }
        if (pageNumber < 1 || pageSize < 1 || pageSize > 100) {
            return error(400, "page.number must be 1 or more, page.size 1 to 100");
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> person : persons) {
            if (matchesName(person, what) && matchesPlace(person, where)) {
                hits.add(person);
            }
        }
        int from = Math.min(hits.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(hits.size(), from + pageSize);
        List<Map<String, Object>> page = new ArrayList<>(hits.subList(from, to));
        return StubServer.ok(StubServer.map("result", StubServer.map("persons", StubServer.map("person", page))));
    }

    /** Every word of "what" is in the name. */
    private static boolean matchesName(Map<String, Object> person, String what) {
        String name = lower(person.get("displayName"));
        for (String word : words(what)) {
            if (!name.contains(word)) return false;
        }
        return true;
    }

    /** Some address holds every word of "where" in its street, zip code or city. */
    private static boolean matchesPlace(Map<String, Object> person, String where) {
        List<String> words = words(where.replaceAll("(\\d{3}) (\\d{2})", "$1$2"));
        if (words.isEmpty()) return true;
        for (Map<String, Object> address : StubServer.objects(person.get("address"))) {
            String text = lower(address.get("street")) + " " + lower(address.get("number")) + " "
                    + lower(address.get("zipcode")) + " " + lower(address.get("city"));
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) return true;
        }
        return false;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    private static String lower(Object value) {
        return value == null ? "" : String.valueOf(value).toLowerCase(Locale.ROOT);
    }

    /** The search service's error: {"error": {"status", "message"}}. */
    private static Response error(int status, String message) {
        return StubServer.json(status, StubServer.map("error", StubServer.map("status", status, "message", message)));
    }
}
