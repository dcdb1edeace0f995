// Stand-in for the app's cart APIs: PostcardImageApi's POST images (registers a front or back image and hands
// out an upload URL under /files/), ImageBankApi's POST v1/images/select, PostcardCartApi (POST
// v1/carts/{cartId}/item, DELETE v1/postcards/{cardId}) and PostcardsApi's GET v1/carts/{cartId}/subtotal,
// priced from the price list with volume prices and the device's free cards. Carts and cards live in memory.
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class CartStub {
    static final class Cart {
        final String id;
        final String udId;
        final String appId;
        final List<Card> cards = new ArrayList<>();
        String orderId;

        Cart(String id, String udId, String appId) {
            this.id = id;
            this.udId = udId;
            this.appId = appId;
        }
    }

    static final class Card {
        final String id;
        final Cart cart;
        String frontImageUrl;
        String backImageUrl;
        /** Set when the card is added to the cart as an item. */
        Long format;
        List<Map<String, Object>> addresses;

        Card(String id, Cart cart) {
            this.id = id;
            this.cart = cart;
        }
    }

    private final StubServer server;
    private final Map<String, Cart> carts = new LinkedHashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();

    CartStub(StubServer server) {
        this.server = server;
    }

    Cart cart(String cartId) {
        return carts.get(cartId);
    }

    Response handle(Request request, String path) {
        String[] p = StubServer.segments(path);
        boolean post = request.method.equals("POST");
        if (post && path.equals("images")) return postImage(request);
        if (post && path.equals("v1/images/select")) return selectImage(request);
        if (p.length == 4 && p[0].equals("v1") && p[1].equals("carts")) {
            if (post && p[3].equals("item")) return addItem(p[2], request);
            if (request.method.equals("GET") && p[3].equals("subtotal")) {
                Cart cart = carts.get(p[2]);
                return cart == null ? StubServer.error(404, "Unknown cart " + p[2]) : StubServer.ok(subtotal(cart));
            }
        }
        if (request.method.equals("DELETE") && p.length == 3 && p[0].equals("v1") && p[1].equals("postcards")) {
            return removeCard(p[2]);
        }
        return null;
    }

    /** The cards added to their carts as items, with their images as uploaded. */
    List<Map<String, Object>> items() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Card card : cards.values()) {
            if (card.format == null) continue;
            items.add(StubServer.map("CartId", card.cart.id, "CardId", card.id, "Format", card.format,
                    "Addresses", card.addresses, "FrontImageUrl", card.frontImageUrl, "BackImageUrl", card.backImageUrl,
                    "FrontImage", server.files.uploaded(card.frontImageUrl),
                    "BackImage", server.files.uploaded(card.backImageUrl)));
        }
        return items;
    }

    /** Registers a front image (in the given cart and card, or new ones) or a back image (of a given card). */
    private Response postImage(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        String type = StubServer.str(body, "type");
        String contentType = StubServer.str(body, "contentType");
        if (StubServer.str(body, "appId") == null || StubServer.str(body, "udId") == null || contentType == null) {
            return StubServer.error(400, "appId, udId and contentType are required");
        }
        if (!contentType.startsWith("image/")) return StubServer.error(400, "Not an image type: " + contentType);
        String cardId = StubServer.str(body, "cardId");
        String cartId = StubServer.str(body, "cartId");
        Card card = cardId == null ? null : cards.get(cardId);
        if (cardId != null && card == null) return StubServer.error(404, "Unknown card " + cardId);
        String url = server.files.newUpload(contentType);
        if ("back".equals(type)) {
            if (card == null) return StubServer.error(400, "A back image needs a cardId");
            if (isPaid(card.cart)) return StubServer.error(409, "The order is paid");
            card.backImageUrl = url;
        } else if ("front".equals(type)) {
            Cart cart = cartId != null ? carts.get(cartId) : card != null ? card.cart
                    : newCart(StubServer.str(body, "udId"), StubServer.str(body, "appId"));
            if (cart == null) return StubServer.error(404, "Unknown cart " + cartId);
            if (card != null && card.cart != cart) return StubServer.error(400, "The card is in another cart");
            if (isPaid(cart)) return StubServer.error(409, "The order is paid");
            if (card == null) card = newCard(cart);
            card.frontImageUrl = url;
        } else {
            return StubServer.error(400, "type must be front or back");
        }
        return StubServer.ok(StubServer.map("url", url, "ImageUrl", url, "CartId", card.cart.id, "CardId", card.id));
    }

    /** Starts a new card, in the given cart or a new one, with an image of the image bank as its front. */
    private Response selectImage(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        String code = StubServer.str(body, "ImageCodeNo");
        Map<String, Object> image = code == null ? null : server.catalog.findImage(code);
        if (image == null) return StubServer.error(404, "Unknown image " + code);
        String cartId = StubServer.str(body, "CartId");
        Cart cart = cartId != null ? carts.get(cartId) : newCart(StubServer.str(body, "Udid"), StubServer.str(body, "AppId"));
        if (cart == null) return StubServer.error(404, "Unknown cart " + cartId);
        if (isPaid(cart)) return StubServer.error(409, "The order is paid");
        Card card = newCard(cart);
        card.frontImageUrl = (String) image.get("ImageUrl");
        return StubServer.ok(StubServer.map("ImageUrl", card.frontImageUrl, "CartId", cart.id, "CardId", card.id));
    }

    private Response addItem(String cartId, Request request) {
        Cart cart = carts.get(cartId);
        if (cart == null) return StubServer.error(404, "Unknown cart " + cartId);
        if (isPaid(cart)) return StubServer.error(409, "The order is paid");
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        Card card = cards.get(String.valueOf(body.get("CardId")));
        if (card == null || card.cart != cart) return StubServer.error(404, "No card " + body.get("CardId") + " in cart " + cartId);
        Long format = StubServer.num(body, "Format");
        if (format == null || !server.catalog.hasFormat(format)) return StubServer.error(400, "Unknown format " + body.get("Format"));
        List<Map<String, Object>> addresses = StubServer.objects(body.get("Addresses"));
        if (addresses.isEmpty()) return StubServer.error(400, "Addresses are required");
        for (Map<String, Object> address : addresses) {
            for (String field : new String[] {"Name", "Street", "PostalCode", "City", "Country"}) {
                if (StubServer.str(address, field) == null) return StubServer.error(400, "An address lacks " + field);
            }
        }
        card.format = format;
        card.addresses = addresses;
        return StubServer.noContent();
    }

    private Response removeCard(String cardId) {
        Card card = cards.get(cardId);
        if (card == null) return StubServer.ok(StubServer.map("Success", false, "Message", "Unknown postcard " + cardId));
        if (isPaid(card.cart)) return StubServer.ok(StubServer.map("Success", false, "Message", "The order is paid"));
        cards.remove(cardId);
        card.cart.cards.remove(card);
        return StubServer.ok(StubServer.map("Success", true, "Message", "Postcard removed"));
    }

    /**
     * The price of the cart's items: each card costs its format's price for one card per address; the volume
     * price (the tier reached by all cards of that format in the cart) gives a "Volume" discount, and the
     * device's free cards (credits) pay for cards of formats valid for them, as "FreeCards" discounts.
     */
    Map<String, Object> subtotal(Cart cart) {
        DevicesStub.Device device = device(cart);
        List<Map<String, Object>> priceList = server.catalog.priceList(device != null ? device.currency : "SEK");
        if (priceList == null) priceList = server.catalog.priceList("SEK");
        int credits = device != null ? device.balance : 0;
        int totalQuantity = 0;
        BigDecimal totalToPay = BigDecimal.ZERO;
        List<Object> cardPrices = new ArrayList<>();
        for (Card card : cart.cards) {
            if (card.format == null) continue;
            Map<String, Object> price = priceOf(priceList, card.format);
            int quantity = card.addresses.size();
            int formatQuantity = 0;
            for (Card other : cart.cards) {
                if (card.format.equals(other.format)) formatQuantity += other.addresses.size();
            }
            BigDecimal piecePrice = tierPrice(price, 0);
            BigDecimal volumePrice = tierPrice(price, formatQuantity);
            BigDecimal total = piecePrice.multiply(BigDecimal.valueOf(quantity));
            List<Object> discounts = new ArrayList<>();
            BigDecimal volumeDiscount = piecePrice.subtract(volumePrice).multiply(BigDecimal.valueOf(quantity));
            if (volumeDiscount.signum() > 0) {
                discounts.add(StubServer.map("Type", "Volume", "Quantity", quantity, "DiscountAmount", StubServer.money(volumeDiscount)));
            }
            int free = Boolean.TRUE.equals(price.get("ValidForPreboughtCode")) ? Math.min(credits, quantity) : 0;
            credits -= free;
            BigDecimal freeDiscount = volumePrice.multiply(BigDecimal.valueOf(free));
            if (free > 0) {
                discounts.add(StubServer.map("Type", "FreeCards", "Quantity", free, "DiscountAmount", StubServer.money(freeDiscount)));
            }
            BigDecimal toPay = total.subtract(volumeDiscount).subtract(freeDiscount);
            cardPrices.add(StubServer.map(
                    "CardID", card.id,
                    "Quantity", quantity,
                    "TotalAmount", StubServer.money(total),
                    "NormalPrice", StubServer.money(piecePrice),
                    "VolumePrice", StubServer.money(volumePrice),
                    "Price", StubServer.money(toPay),
                    "FreeCards", free,
                    "PaidCards", quantity - free,
                    "Discounts", discounts));
            totalQuantity += quantity;
            totalToPay = totalToPay.add(toPay);
        }
        return StubServer.map("Quantity", totalQuantity, "AmountToPay", StubServer.money(totalToPay), "Cards", cardPrices);
    }

    /** The cart's device. */
    DevicesStub.Device device(Cart cart) {
        return server.devices.find(cart.udId, cart.appId);
    }

    private static Map<String, Object> priceOf(List<Map<String, Object>> priceList, Long format) {
        for (Map<String, Object> price : priceList) {
            if (format.equals(price.get("PostCardFormat"))) return price;
        }
        throw new IllegalStateException("No price for format " + format);
    }

    /** The unit price of the highest tier the quantity reaches; the lowest tier's when it reaches none. */
    private static BigDecimal tierPrice(Map<String, Object> price, int quantity) {
        Map<String, Object> lowest = null;
        Map<String, Object> reached = null;
        for (Map<String, Object> tier : StubServer.objects(price.get("Prices"))) {
            long qty = (Long) tier.get("Qty");
            if (lowest == null || qty < (Long) lowest.get("Qty")) lowest = tier;
            if (qty <= quantity && (reached == null || qty > (Long) reached.get("Qty"))) reached = tier;
        }
        return new BigDecimal((String) (reached != null ? reached : lowest).get("UnitPrice"));
    }

    private boolean isPaid(Cart cart) {
        return cart.orderId != null && server.checkout.isPaid(cart.orderId);
    }

    private Cart newCart(String udId, String appId) {
        Cart cart = new Cart(UUID.randomUUID().toString(), udId, appId);
        carts.put(cart.id, cart);
        return cart;
    }

    private Card newCard(Cart cart) {
        Card card = new Card(UUID.randomUUID().toString(), cart);
        cards.put(card.id, card);
        cart.cards.add(card);
        return card;
    }
}
