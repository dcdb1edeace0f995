// Stand-in for the billing side of the app's CheckoutApi (POST checkout, GET checkout/cart/{cartId}, POST
// checkout/{orderId}/verify), for the card-payment provider's terminal (the terminalUrl of a CARD order,
// /files/pay/{orderId}/Default, with the back end's OrderResponse return page that sends the browser on to the
// app's redirectUrl) and for the payment requests of Swish (a swish://paymentrequest token) and MobilePay (a
// MobilePay order id): checkout creates an order for the cart's subtotal that stays unpaid (REGISTERED). No
// request pays it; only a test's call to StubServer.markPaid marks an order paid. A card entered at the terminal
// is not charged: the back end's processing declines it (unknown card, expired card or declined), as it does a
// payment cancelled at the terminal.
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
        final String paymentMethod;
        final String redirectUrl;
        String state = "REGISTERED";
        String declineReason;
        /** The card details entered at the terminal, or null. */
        Map<String, String> card;

        Order(String id, CartStub.Cart cart, BigDecimal amount, String currency, int freeCards, String paymentMethod,
                String redirectUrl) {
            this.id = id;
            this.cart = cart;
            this.amount = amount;
            this.currency = currency;
            this.freeCards = freeCards;
            this.paymentMethod = paymentMethod;
            this.redirectUrl = redirectUrl == null ? null : redirectUrl.replace("%ORDERID%", id);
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
        String method = StubServer.str(body, "paymentMethod");
        Order order = new Order(UUID.randomUUID().toString(), cart, new BigDecimal((String) subtotal.get("AmountToPay")),
                device != null ? device.currency : "SEK", freeCards, method, StubServer.str(body, "redirectUrl"));
        orders.put(order.id, order);
        cart.orderId = order.id;
        Map<String, Object> response = StubServer.map(
                "orderId", order.id,
                "paymentStatus", order.state,
                // In minor units, as the app reads it (data/CheckoutMappingKt).
                "amount", order.amount.movePointRight(2).setScale(0, java.math.RoundingMode.HALF_UP).toPlainString(),
                "amountString", StubServer.money(order.amount) + " " + order.currency);
        if (method.equals("SWISH-MCOMMERCE")) {
            // A Swish payment request: the Swish app pays it by its token.
            response.put("terminalUrl", "swish://paymentrequest?token=" + order.id.replace("-", ""));
        } else if (method.equals("MOBILE-PAY-APPSWITCH")) {
            // The order the MobilePay app is asked to pay.
            response.put("mobilepayOrderId", order.id);
        } else {
            response.put("terminalUrl", server.files.url("pay/" + order.id + "/Default"));
        }
        return StubServer.ok(response);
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
        return StubServer.ok(StubServer.map("paymentStatus", order.state, "orderId", order.id,
                "declineExplanation", order.declineReason));
    }

    /**
     * The card-payment pages under /files/pay/{orderId}/: the terminal (Default) with its card form (sent to Process)
     * and its cancel link, and the back end's return page (OrderResponse), which processes the payment and sends the
     * browser to the app's redirect URL.
     */
    Response paymentPage(Request request, String path) {
        String[] p = StubServer.segments(path);
        Order order = p.length == 2 ? orders.get(p[0]) : null;
        if (order == null || order.paymentMethod.equals("SWISH-MCOMMERCE") || order.paymentMethod.equals("MOBILE-PAY-APPSWITCH")) {
            return StubServer.error(404, "No payment page " + path);
        }
        if (p[1].equals("Default") && request.method.equals("GET")) return terminal(order, null);
        if (p[1].equals("Process") && request.method.equals("POST")) {
            Map<String, String> card = StubServer.parseForm(new String(request.body, java.nio.charset.StandardCharsets.UTF_8));
            if (card.getOrDefault("cardNumber", "").isEmpty() || card.getOrDefault("expiry", "").isEmpty()
                    || card.getOrDefault("cvc", "").isEmpty()) {
                return terminal(order, "Enter the card number, expiry date (MM/YY) and CVC.");
            }
            order.card = card;
            return StubServer.redirect("OrderResponse?transactionId=" + order.id + "&responseCode=OK");
        }
        if (p[1].equals("OrderResponse") && request.method.equals("GET")) {
            if (!order.state.equals("PAID")) {
                order.state = "DECLINED";
                order.declineReason = "OK".equals(request.query.get("responseCode")) && order.card != null
                        ? cardDecline(order.card) : "PAYMENTS_DECLINED_NETS_TERMINAL_CANCELLED";
            }
            return order.redirectUrl == null ? StubServer.error(400, "The order has no redirect URL")
                    : StubServer.redirect(order.redirectUrl);
        }
        return StubServer.error(405, "No " + request.method + " for " + path);
    }

    private Response terminal(Order order, String message) {
        return StubServer.html("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>\n"
                + "<h1>Payment</h1>\n<p>Order " + order.id + ": " + StubServer.money(order.amount) + " " + order.currency + "</p>\n"
                + (message == null ? "" : "<p class=\"error\">" + message + "</p>\n")
                + "<form method=\"post\" action=\"Process\">\n"
                + "<input name=\"cardNumber\" inputmode=\"numeric\"> <input name=\"expiry\" placeholder=\"MM/YY\">"
                + " <input name=\"cvc\" inputmode=\"numeric\">\n<button type=\"submit\">Pay</button>\n</form>\n"
                + "<a id=\"cancel\" href=\"OrderResponse?transactionId=" + order.id + "&amp;responseCode=Cancel\">Cancel</a>\n"
                + "</body></html>\n");
    }

    /** Why processing declines the card: this stand-in charges no card, so a valid one is declined too. */
    private static String cardDecline(Map<String, String> card) {
        String number = card.get("cardNumber").replace(" ", "");
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = Character.digit(number.charAt(number.length() - 1 - i), 10);
            if (digit < 0) return "PAYMENTS_DECLINED_NETS_CARD_UNKNOWN";
            sum += i % 2 == 0 ? digit : digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
        }
        if (number.length() < 12 || sum % 10 != 0) return "PAYMENTS_DECLINED_NETS_CARD_UNKNOWN";
        String[] expiry = card.get("expiry").split("/");
        try {
            java.time.YearMonth end = java.time.YearMonth.of(2000 + Integer.parseInt(expiry[1].trim()), Integer.parseInt(expiry[0].trim()));
            if (end.isBefore(java.time.YearMonth.now())) return "PAYMENTS_DECLINED_NETS_EXPIRED_CARD";
        } catch (RuntimeException e) {
            return "PAYMENTS_DECLINED_NETS_EXPIRED_CARD";
        }
        return "PAYMENTS_DECLINED_NETS_DECLINED";
    }
}
