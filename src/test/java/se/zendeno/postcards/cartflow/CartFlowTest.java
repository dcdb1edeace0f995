package se.zendeno.postcards.cartflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import androidx.recyclerview.widget.RecyclerView;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.cartflow.cart.CartAdapter;
import se.zendeno.postcards.cartflow.cart.CartFragment;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentFragment;
import se.zendeno.postcards.start.StartActivity;
import stubs.server.StubServer;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h1200dp")
public class CartFlowTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("postcards.network.server", server.baseUrl());
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("postcards.network.server");
    }

    @After
    public void forgetPicasso() throws Exception {
        StartRunner.forgetPicasso();
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> waitFor(android.app.Activity activity, Predicate<List<String>> done) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !done.test(shown); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /** Two premade cards, each to one recipient, put in the cart the way the create flow does. */
    private static void twoCardsInCart() {
        AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
        long recipient = app.getRecipientRepository().saveRecipient(new Recipient(null, "Anna Andersson", null,
                "Storgatan 1", "11122", "Stockholm", new Country("SE", "Sweden", PostalCodeRule.AnyRule.INSTANCE))).blockingGet();
        for (String premade : new String[] {"S-001", "S-001"}) {
            Postcard card = new Postcard(UUID.randomUUID(),
                    new PostcardFront.Premade(premade, PostcardFormat.RECTANGULAR_LANDSCAPE),
                    new PostcardBack(Collections.singleton(recipient), Collections.emptyMap()), PostcardState.DRAFT,
                    PostcardSizeName.A5, new Date());
            app.getPostcardRepository().save(card).blockingAwait();
            app.getCartRepository().enqueuePostcard(card);
        }
    }

    @Test
    public void theCartListsTwoItemsWithTheStandInsSubtotal() throws Exception {
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        List<String> shown = waitFor(activity, s -> s.contains("A5 (2)") && s.contains("1 recipients"));
        assertTrue(shown.toString(), shown.stream().filter(t -> t.equals("1 recipients")).count() == 2);
        assertTrue(shown.toString(), shown.contains("A5 (2)"));
        // The stand-in's subtotal for two A5 cards, one recipient each: 2 x 39 SEK.
        assertTrue(shown.toString(), shown.contains("78 SEK"));
    }

    @Test
    public void removingAnItemUpdatesTheSubtotal() throws Exception {
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        CartFragment cart = cartFragment(activity);
        // What the confirmed swipe-to-remove does.
        cart.presenter.removeProduct(((CartAdapter.CartViewHolder.ProductDetailViewHolder)
                ((RecyclerView) cart.requireView().findViewById(R.id.cart_items)).findViewHolderForAdapterPosition(0)).getProduct());
        List<String> shown = waitFor(activity, s -> s.contains("A5 (1)"));
        assertTrue(shown.toString(), shown.contains("A5 (1)") && shown.contains("39 SEK"));
        assertTrue(shown.toString(), shown.stream().filter(t -> t.equals("1 recipients")).count() == 1);
    }

    @Test
    public void checkoutWithTheTermsNotAcceptedIsRefused() throws Exception {
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        activity.findViewById(R.id.proceed_to_checkout).performClick();
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        activity.findViewById(R.id.pay_button).performClick();
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void checkoutWithTheTermsAcceptedStartsTheCardPayment() throws Exception {
        Intent started = startCardPayment();
        assertTrue(started != null && started.getComponent().getClassName().endsWith("PaymentFlowActivity"));
    }

    @Test
    public void aCardPaymentLeftUnpaidIsNotCompleted() throws Exception {
        PaymentFlowActivity payment = payByCardAndReturn(false);
        List<String> shown = waitFor(payment, s -> s.contains(payment.getString(R.string.payment_finalizing_payment)));
        assertTrue(shown.toString(), shown.contains(payment.getString(R.string.payment_finalizing_payment)));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("POST /api/.*checkout/[^/]+/verify 200")));
        assertFalse(shown.contains(payment.getString(R.string.payment_successful)) || payment.isFinishing());
        assertEquals(2, app().getCartRepository().getCartState().blockingFirst().getProducts().size());
    }

    @Test
    public void aPaymentTheTestMarksPaidShowsTheSuccessScreenAndEmptiesTheCart() throws Exception {
        PaymentFlowActivity payment = payByCardAndReturn(true);
        List<String> shown = waitFor(payment, s -> s.contains(payment.getString(R.string.payment_successful)));
        assertTrue(shown.toString(), shown.contains(payment.getString(R.string.payment_successful)));
        int left = -1;
        for (int i = 0; i < 50 && left != 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            left = app().getCartRepository().getCartState().blockingFirst().getProducts().size();
        }
        assertEquals(0, left);
    }

    private static AppComponent app() {
        return ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** From the start screen's cart badge to the checkout, email and terms given, pay: the intent the app starts. */
    private static Intent startCardPayment() throws Exception {
        twoCardsInCart();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.cart_badge).performClick();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class,
                Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        activity.findViewById(R.id.proceed_to_checkout).performClick();
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        ((android.widget.EditText) ((ViewGroup) activity.findViewById(R.id.email_address)).getChildAt(0)).setText("anna@example.com");
        activity.findViewById(R.id.terms_checkbox).performClick();
        waitFor(activity, s -> s.contains(activity.getString(R.string.payment_card)));
        View card = withText(activity.getWindow().getDecorView(), activity.getString(R.string.payment_card));
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        activity.findViewById(R.id.pay_button).performClick();
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            if (r != null && r.requestCode == 1234) return r.intent;
        }
        return null;
    }

    /**
     * Opens the card payment the app started, checks its WebView went to the stand-in's payment page, (if asked)
     * marks the order paid at the stand-in, then hands the app's WebViewClient the redirect that page would send.
     */
    private static PaymentFlowActivity payByCardAndReturn(boolean markPaid) throws Exception {
        Intent intent = startCardPayment();
        assertEquals("CARD", intent.getStringExtra("PaymentFlowActivity:payment_option"));
        String orderId = ((PaymentInformation) intent.getParcelableExtra("PaymentFlowActivity:payment_information")).getOrderId();
        PaymentFlowActivity payment = Robolectric.buildActivity(PaymentFlowActivity.class, intent).setup().get();
        WebView web = null;
        for (int i = 0; i < 20 && web == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment card = payment.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            web = card instanceof CardPaymentFragment && card.getView() != null ? (WebView) card.getView() : null;
        }
        assertEquals(server.baseUrl().replaceAll("/$", "") + "/files/pay/" + orderId,
                Shadows.shadowOf(web).getLastLoadedUrl());
        if (markPaid) {
            assertTrue(server.markPaid(orderId));
        }
        String redirect = "zendeno-postcards://POSTCARDS_PAYMENT_REDIRECT_URL?orderId=" + orderId;
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        if (!client.shouldOverrideUrlLoading(web, redirect)) {
            client.onPageFinished(web, redirect);
        }
        return payment;
    }

    private static CartFragment cartFragment(CartFlowActivity activity) {
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
