/*
 * Checks how response JSON, parsed with the app's own Moshi, becomes app models: a cart subtotal
 * becomes a CartPrice.Price, a checkout response becomes PaymentInformation, and error responses
 * become ApiResult errors through NetworkModule.createErrorConverter. A last test loads pairs of
 * adapter factory classes in a class loader of their own, to check the static default factory each
 * base class holds. The tests share only the moshi field.
 */
package se.zendeno.postcards.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melsanor.apputils.network.api.ApiResult;
import com.squareup.moshi.Moshi;
import io.reactivex.Single;
import java.math.BigDecimal;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.Test;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import se.zendeno.postcards.data.CartPrice;
import se.zendeno.postcards.data.CartPriceMapperKt;
import se.zendeno.postcards.data.CheckoutMappingKt;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.di.ProvidersKt;
import se.zendeno.postcards.network.postcardsapi.CheckoutResponse;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse;

public class ApiResponsesTest {

    /**
     * The same provider the app uses, so the tests parse with the app's adapters.
     */
    private final Moshi moshi = ProvidersKt.provideMoshi();

    @Test
    public void subtotalSumsVolumeAndFreeCardDiscountsAndDropsEmptyOnes() throws Exception {
        // Card c1 has 2 paid cards at a volume price of 22.00, with a 6.00 volume discount (2 ×
        // (25.00 − 22.00)). Card c2 has one free card with total 0 and a 29.00 FreeCards discount.
        // AmountToPay is c1's total alone.
        String body = "{\"Quantity\": 3, \"AmountToPay\": \"44.00\", \"Cards\": ["
                + "{\"CardID\": \"c1\", \"Quantity\": 2, \"TotalAmount\": \"44.00\", \"NormalPrice\": \"25.00\", \"VolumePrice\": \"22.00\","
                + " \"Price\": \"22.00\", \"FreeCards\": 0, \"PaidCards\": 2,"
                + " \"Discounts\": [{\"Type\": \"Volume\", \"Quantity\": 2, \"DiscountAmount\": \"6.00\"}]},"
                + "{\"CardID\": \"c2\", \"Quantity\": 1, \"TotalAmount\": \"0\", \"NormalPrice\": \"29.00\", \"VolumePrice\": \"29.00\","
                + " \"Price\": \"29.00\", \"FreeCards\": 1, \"PaidCards\": 0,"
                + " \"Discounts\": [{\"Type\": \"FreeCards\", \"Quantity\": 1, \"DiscountAmount\": \"29.00\"}]}]}";
        ShoppingCartPriceResponse response = moshi.adapter(ShoppingCartPriceResponse.class).fromJson(body);
        // toCartPrice must give the Price subtype here; any other subtype fails the cast with
        // ClassCastException.
        CartPrice.Price price = (CartPrice.Price) CartPriceMapperKt.toCartPrice(response);

        assertEquals(new BigDecimal("44.00"), price.getTotalAmount());
        // The expected 44.00 is c1's TotalAmount, not its Price of 22.00.
        assertEquals(new BigDecimal("44.00"), price.getCardPrices().get(0).getPrice());
        // A card whose total is zero is free: it has no price to show.
        assertNull(price.getCardPrices().get(1).getPrice());
        // One discount from each card, in card order: index 0 is c1's Volume and index 1 is c2's
        // FreeCards, with quantity 1.
        assertEquals(2, price.getDiscounts().size());
        assertEquals(CartPrice.Price.DiscountType.VOLUME, price.getDiscounts().get(0).getType());
        // compareTo rather than equals, because BigDecimal.equals also compares scale, so 6 and
        // 6.00 would differ.
        assertEquals(0, new BigDecimal("6").compareTo(price.getDiscounts().get(0).getDiscount()));
        assertEquals(1, price.getDiscounts().get(1).getQuantity());

        // Both discount entries stay in the JSON but with zero amounts, so the empty list the test
        // expects rests on zero discounts being dropped. If the body text changes, these replace
        // calls silently match nothing.
        String noDiscounts = body.replace("\"DiscountAmount\": \"6.00\"", "\"DiscountAmount\": \"0\"")
                .replace("\"Type\": \"FreeCards\", \"Quantity\": 1, \"DiscountAmount\": \"29.00\"",
                        "\"Type\": \"FreeCards\", \"Quantity\": 0, \"DiscountAmount\": \"0.00\"");
        CartPrice.Price plain = (CartPrice.Price) CartPriceMapperKt.toCartPrice(
                moshi.adapter(ShoppingCartPriceResponse.class).fromJson(noDiscounts));
        assertTrue(plain.getDiscounts().isEmpty());
    }

    @Test
    public void checkoutAmountInMinorUnitsKeepsTheCentsToPay() throws Exception {
        // amount "780" is in minor units; the test expects 780 / 100 = 7.80 to pay.
        String body = "{\"orderId\": \"o1\", \"paymentStatus\": \"REGISTERED\", \"amount\": \"780\","
                + " \"amountString\": \"7.80 EUR\", \"terminalUrl\": \"https://pay.example/o1\"}";
        CheckoutResponse response = moshi.adapter(CheckoutResponse.class).fromJson(body);
        PaymentInformation payment = CheckoutMappingKt.toPaymentInformation(response, "cart1", "a@example.com");

        BigDecimal amountToPay = payment.getAmountToPay();
        // compareTo makes 7.8 and 7.80 equal; the message shows the actual value on failure.
        assertEquals("amount to pay " + amountToPay, 0, new BigDecimal("7.80").compareTo(amountToPay));
    }

    @Test
    public void errorBodiesBecomeApiErrorsAndOtherBodiesPlainApiExceptions() {
        // Response.error gives a failed Retrofit response with this status and body;
        // Result.response wraps it as a result that reached the server.
        Response<Object> withBody = Response.error(400, ResponseBody.create(MediaType.get("application/json"),
                "{\"Message\": \"Unknown promotion code\"}"));
        ApiResult<?> result = Single.just(Result.response(withBody))
                .compose(NetworkModule.createErrorConverter(moshi)).blockingGet();
        // A JSON body with a Message must come back as ApiErrorException, carrying the status and
        // the parsed message.
        ApiErrorException error = (ApiErrorException) ((ApiResult.Error) result).getError();
        assertEquals(400, error.getStatusCode());
        assertEquals("Unknown promotion code", error.getApiError().getMessage());

        Response<Object> garbled = Response.error(502, ResponseBody.create(MediaType.get("text/html"), "<html>"));
        ApiResult<?> plain = Single.just(Result.response(garbled))
                .compose(NetworkModule.createErrorConverter(moshi)).blockingGet();
        Throwable plainError = ((ApiResult.Error) plain).getError();
        // getClass equality rather than instanceof, so the HTML body must give exactly
        // ApiException and no subclass of it.
        assertEquals(com.melsanor.apputils.network.api.ApiException.class, plainError.getClass());
    }

    /** Each default factory is set when its subclass is the first of the pair to be initialized (in a class loader of its own). */
    @Test
    public void theDefaultAdapterFactoriesAreSetWhenTheSubclassIsInitializedFirst() throws Exception {
        // Each row gives the subclass, its base class, and the base's public static field that
        // should hold the default factory.
        String[][] pairs = {{"se.zendeno.postcards.cache.CacheJsonAdapterFactory", "se.zendeno.postcards.cache.CacheAdapterFactoryBase", "DEFAULT"},
                {"se.zendeno.postcards.network.ApiModelAdapterFactory", "se.zendeno.postcards.network.AdapterFactory", "factory"}};
        for (String[] pair : pairs) {
            // A fresh loader for each pair, so both classes are defined and initialized anew,
            // whatever the test's own loader has already initialized.
            ClassLoader own = new ClassLoader(getClass().getClassLoader()) {
                @Override
                protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                    // Nested classes of either class (names with $) are defined here as well, so
                    // they see these copies; every other class is left to the parent.
                    String outer = name.split("\\$")[0];
                    if (!outer.equals(pair[0]) && !outer.equals(pair[1])) return super.loadClass(name, resolve);
                    // The lock and the findLoadedClass check keep a class from being defined
                    // twice, which defineClass would reject with a LinkageError.
                    synchronized (getClassLoadingLock(name)) {
                        Class<?> loaded = findLoadedClass(name);
                        if (loaded != null) return loaded;
                        // The bytes come from the parent's resources but are defined in this
                        // loader, so the parent's copies are not used.
                        byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(getParent().getResourceAsStream(name.replace('.', '/') + ".class"));
                        return defineClass(name, bytes, 0, bytes.length);
                    }
                }
            };
            // Initializing the subclass first initializes its superclass before the subclass's own
            // static code runs.
            Class.forName(pair[0], true, own);
            // getField sees public fields only, and get(null) reads the static value; the base
            // class name is the failure message.
            assertNotNull(pair[1], Class.forName(pair[1], true, own).getField(pair[2]).get(null));
        }
    }
}
