// Stand-in for the billing side of the app's CheckoutApi (POST checkout, GET checkout/cart/{cartId}, POST
// checkout/{orderId}/verify) and its card-payment page (the terminalUrl, /files/pay/{orderId}): checkout
// creates an order for the cart's subtotal that stays unpaid (REGISTERED); no request pays it. Only a test's
// call to StubServer.markPaid marks an order paid.
package stubs.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;

final class CheckoutStub {
    static final class Order {
        final String id;
        final CartStub.Cart cart;
        final BigDecimal amount;
        final String currency;
        final int freeCards;
        String state = "REGISTERED";

        Order(String id, CartStub.Cart cart, BigDecimal amount, String currency, int freeCards) {
            this.id = id;
            this.cart = cart;
            this.amount = amount;
            this.currency = currency;
            this.freeCards = freeCards;
        }
    }

    private final StubServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();

    CheckoutStub(StubServer server) {
        this.server = server;
    }

    Response handle(Request request, String path) {
        String[] p = StubServer.segments(path);
        if (!p[0].equals("checkout")) return null;
        if (request.method.equals("POST") && p.length == 1) return checkout(request);
        if (request.method.equals("GET") && p.length == 3 && p[1].equals("cart")) return cartStatus(p[2]);
        if (request.method.equals("POST") && p.length == 3 && p[2].equals("verify")) return verify(p[1]);
        return null;
    }

    boolean isPaid(String orderId) {
        Order order = orders.get(orderId);
        return order != null && order.state.equals("PAID");
    }

    boolean markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) return false;
        if (!order.state.equals("PAID")) {
            order.state = "PAID";
            DevicesStub.Device device = server.carts.device(order.cart);
            if (device != null) device.balance = Math.max(0, device.balance - order.freeCards);
        }
        return true;
    }

    private Response checkout(Request request) {
        Map<String, Object> body = request.json();
        if (body == null) return StubServer.error(400, "The request body is not a JSON object");
        String cartId = StubServer.str(body, "cartId");
        if (cartId == null || StubServer.str(body, "paymentMethod") == null) {
            return StubServer.error(400, "cartId and paymentMethod are required");
        }
        List<Map<String, Object>> customer = StubServer.objects(Collections.singletonList(body.get("customer")));
        if (customer.isEmpty() || StubServer.str(customer.get(0), "email") == null) {
            return StubServer.error(400, "customer.email is required");
        }
        CartStub.Cart cart = server.carts.cart(cartId);
        if (cart == null) return StubServer.error(404, "Unknown cart " + cartId);
        if (cart.orderId != null && isPaid(cart.orderId)) return StubServer.error(409, "The order is paid");
        Map<String, Object> subtotal = server.carts.subtotal(cart);
        if (((Integer) subtotal.get("Quantity")) == 0) return StubServer.error(400, "The cart is empty");
        int freeCards = 0;
        for (Map<String, Object> card : StubServer.objects(subtotal.get("Cards"))) {
            freeCards += (Integer) card.get("FreeCards");
        }
        DevicesStub.Device device = server.carts.device(cart);
        Order order = new Order(UUID.randomUUID().toString(), cart, new BigDecimal((String) subtotal.get("AmountToPay")),
                device != null ? device.currency : "SEK", freeCards);
        orders.put(order.id, order);
        cart.orderId = order.id;
        return StubServer.ok(StubServer.map(
                "orderId", order.id,
                "paymentStatus", order.state,
                "amount", StubServer.money(order.amount),
                "amountString", StubServer.money(order.amount) + " " + order.currency,
                "terminalUrl", server.files.url("pay/" + order.id)));
    }

    private Response cartStatus(String cartId) {
        CartStub.Cart cart = server.carts.cart(cartId);
        if (cart == null) return StubServer.error(404, "Unknown cart " + cartId);
        List<Object> cardIds = new ArrayList<>();
        for (CartStub.Card card : cart.cards) {
            if (card.format != null) cardIds.add(card.id);
        }
        Order order = cart.orderId == null ? null : orders.get(cart.orderId);
        return StubServer.ok(StubServer.map(
                "cartId", cart.id,
                "orderId", cart.orderId,
                "orderStatus", order == null ? null : order.state.toLowerCase(Locale.ROOT),
                "cardIds", cardIds));
    }

    private Response verify(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) return StubServer.error(404, "Unknown order " + orderId);
        return StubServer.ok(StubServer.map("paymentStatus", order.state, "orderId", order.id));
    }

    /** The card-payment page: it shows the order and takes no payment. */
    Response paymentPage(Request request, String orderId) {
        Order order = orders.get(orderId);
        if (order == null || !request.method.equals("GET")) return StubServer.error(404, "Unknown order " + orderId);
        return StubServer.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>\n"
                + "<h1>Payment</h1>\n<p>Order " + order.id + ": " + StubServer.money(order.amount) + " " + order.currency + "</p>\n"
                + "<p>Status: " + order.state + "</p>\n<p>This local stand-in takes no payment.</p>\n</body></html>\n");
    }
}
