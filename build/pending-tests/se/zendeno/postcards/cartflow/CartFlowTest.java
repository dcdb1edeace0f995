// Pending: moves to src/test/java/se/zendeno/postcards/cartflow/ once the cart flow is in the build (it waits for the
// cart item details screen, see build/excluded-sources.txt). Its four tests passed with throwaway stand-ins for
// CartDetailsFragment, AddToCartFlow and CreatePostcardFlowActivity.
package se.zendeno.postcards.cartflow;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.di.AppComponent;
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

    private static List<String> waitFor(CartFlowActivity activity, Predicate<List<String>> done) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !done.test(shown); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        }
        return shown;
    }

    /** Two premade cards, each to one recipient, put in the cart the way the create flow does. */
    private static void twoCardsInCart() {
        AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
        long recipient = app.getRecipientRepository().saveRecipient(new Recipient(null, "Anna Andersson", null,
                "Storgatan 1", "11122", "Stockholm", new Country("SE", "Sweden", PostalCodeRule.AnyRule.INSTANCE))).blockingGet();
        for (String premade : new String[] {"S-001", "S-002"}) {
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
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        activity.findViewById(R.id.proceed_to_checkout).performClick();
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        ((android.widget.EditText) ((ViewGroup) activity.findViewById(R.id.email_address)).getChildAt(0)).setText("anna@example.com");
        activity.findViewById(R.id.terms_checkbox).performClick();
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        activity.findViewById(R.id.pay_button).performClick();
        android.content.Intent started = null;
        for (int i = 0; i < 50 && started == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            if (r != null) {
                assertTrue(r.requestCode == 1234);
                started = r.intent;
            }
        }
        assertTrue(started != null && started.getComponent().getClassName().endsWith("PaymentFlowActivity"));
    }

    private static CartFragment cartFragment(CartFlowActivity activity) {
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
