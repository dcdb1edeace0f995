// Stand-in for the app's catalogue APIs, all read from data files under data/api/: PostcardFormatsApi (GET
// v1/postcards/formats), PostcardsApi's price list (GET v1/postcards/{currency}/prices), ImageBankApi's GET
// v1/images, StampApi (GET pdf/stamp/{region}) and PaymentMethodsApi (POST v1/paymentmethods).
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class CatalogStub {
    static final String DEFAULT_IMAGE_BANK = "backoffice-bt";

    private final StubServer server;
    private final Object formats = StubServer.loadJson("api/formats.json");
    @SuppressWarnings("unchecked")
    private final Map<String, Object> prices = (Map<String, Object>) StubServer.loadJson("api/prices.json");
    private final List<Map<String, Object>> categories = StubServer.objects(StubServer.loadJson("api/imagebank.json"));
    @SuppressWarnings("unchecked")
    private final Map<String, Object> paymentMethods = (Map<String, Object>) StubServer.loadJson("api/payment-methods.json");

    CatalogStub(StubServer server) {
        this.server = server;
    }

    Response handle(Request request, String path) {
        String[] p = StubServer.segments(path);
        boolean get = request.method.equals("GET");
        if (get && path.equals("v1/postcards/formats")) return StubServer.ok(formats);
        if (get && p.length == 4 && p[0].equals("v1") && p[1].equals("postcards") && p[3].equals("prices")) {
            return prices(p[2], request.query.get("priceType"));
        }
        if (get && path.equals("v1/images")) return imageBank(request.query.get("imageBankId"));
        if (get && p.length == 3 && p[0].equals("pdf") && p[1].equals("stamp")) {
            return stamp(p[2], request.query.get("orientation"));
        }
        if (request.method.equals("POST") && path.equals("v1/paymentmethods")) return paymentMethods(request);
        return null;
    }

    boolean hasFormat(Long formatId) {
        for (Map<String, Object> format : StubServer.objects(((Map<?, ?>) formats).get("SupportedFormats"))) {
            if (formatId.equals(format.get("FormatID"))) return true;
        }
        return false;
    }

    /** The price list of a currency; priceType 1 is the only one there is. */
    List<Map<String, Object>> priceList(String currency) {
        Object list = prices.get(currency.toUpperCase(Locale.ROOT));
        return list == null ? null : StubServer.objects(list);
    }

    private Response prices(String currency, String priceType) {
        if (priceType != null && !priceType.equals("1")) {
            return StubServer.error(400, "Unknown price type " + priceType);
        }
        List<Map<String, Object>> list = priceList(currency);
        return list == null ? StubServer.error(404, "No prices in " + currency) : StubServer.ok(list);
    }

    private Response imageBank(String imageBankId) {
        String bank = imageBankId == null || imageBankId.isEmpty() ? DEFAULT_IMAGE_BANK : imageBankId;
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> category : categories) {
            if (StubServer.list(category, "Banks").contains(bank)) {
                Map<String, Object> copy = new LinkedHashMap<>(category);
                copy.remove("Banks");
                result.add(absoluteUrls(copy));
            }
        }
        if (result.isEmpty()) return StubServer.error(404, "Unknown image bank " + bank);
        return StubServer.ok(StubServer.map("PartnerCategories", result));
    }

    /** An image of the image bank by its code, with absolute URLs, or null. */
    Map<String, Object> findImage(String code) {
        for (Map<String, Object> category : categories) {
            for (Map<String, Object> image : StubServer.objects(category.get("Images"))) {
                if (image.get("Code").equals(code)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> copy = (Map<String, Object>) absoluteUrls(image);
                    return copy;
                }
            }
        }
        return null;
    }

    /** The data files name images by their path under /files/; the API answers with absolute URLs. */
    @SuppressWarnings("unchecked")
    private Object absoluteUrls(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                boolean relativeUrl = e.getKey().endsWith("Url") && e.getValue() instanceof String
                        && !((String) e.getValue()).startsWith("http");
                copy.put(e.getKey(), relativeUrl ? server.files.url((String) e.getValue()) : absoluteUrls(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) copy.add(absoluteUrls(item));
            return copy;
        }
        return value;
    }

    /** A stamp is a placeholder image data/files/stamps/{region}-{orientation}.png. */
    private Response stamp(String region, String orientation) {
        String name = "stamps/" + region.toLowerCase(Locale.ROOT) + "-" + orientation + ".png";
        if (orientation == null || !name.matches("stamps/[a-z]+-[a-z]+\\.png") || StubServer.loadResource("files/" + name) == null) {
            return StubServer.error(404, "No stamp for " + region + " " + orientation);
        }
        return StubServer.ok(StubServer.map("url", server.files.url(name)));
    }

    private Response paymentMethods(Request request) {
        Map<String, Object> body = request.json();
        if (body == null || StubServer.str(body, "countryCode") == null) {
            return StubServer.error(400, "countryCode is required");
        }
        Object methods = paymentMethods.get(StubServer.str(body, "countryCode").toUpperCase(Locale.ROOT));
        if (methods == null) methods = paymentMethods.get("default");
        return StubServer.ok(StubServer.map("pay_methods_result", StubServer.map("availablePaymentMethods", methods)));
    }
}
