/*
 * Runs the cart, checkout and payment screens end to end under Robolectric against the server
 * shared through AppTest. Cards go into the cart through the app's own repositories, and
 * activities are built explicitly from the intents the shadow activities recorded. Taps find views
 * by their visible text, the way a user would. Repositories deliver on the main looper from
 * background threads, so the helpers alternate idling the looper with real sleeps and re-read the
 * screen until a condition holds. Card payments are finished by fetching the terminal pages over
 * HTTP and passing each result to the WebView's client. Whether server.markPaid was called decides
 * whether a test expects the success screen or the decline.
 */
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
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import androidx.recyclerview.widget.RecyclerView;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.cartflow.cart.CartAdapter;
import se.zendeno.postcards.cartflow.cart.CartFragment;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.discountsinfo.DiscountsInfoActivity;
import se.zendeno.postcards.paymentflow.PaymentFlowActivity;
import se.zendeno.postcards.paymentflow.PaymentWaitingFragment;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentFragment;
import se.zendeno.postcards.start.StartActivity;

public class CartFlowTest extends AppTest {

    @BeforeClass
    public static void quietThreads() {
        // This handler is installed once and never restored, so for the rest of the JVM's life,
        // uncaught exceptions on any thread without its own handler are dropped without a trace.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    /**
     * Starts from an empty list, so a predicate already true for no texts returns at once without
     * idling. Each round idles 100 ms of looper time, sleeps 100 ms, and rereads the window's
     * texts plus those of the latest dialog if it is showing. After 300 rounds, about 30 seconds,
     * the last texts are returned even if the predicate never held, which leaves the asserting to
     * the callers.
     */
    private static List<String> waitFor(android.app.Activity activity, Predicate<List<String>> done) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 300 && !done.test(shown); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            shown = texts(activity.getWindow().getDecorView());
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) shown.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return shown;
    }

    /** Two premade cards, each to one recipient, put in the cart the way the create flow does. */
    private static void twoCardsInCart() {
        AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
        // blockingGet waits for the saved recipient's id, which both cards then address.
        long recipient = app.getRecipientRepository().saveRecipient(new Recipient(null, "Anna Andersson", null,
                "Storgatan 1", "11122", "Stockholm", new Country("SE", "Sweden", PostalCodeRule.AnyRule.INSTANCE))).blockingGet();
        // The same premade front twice yields two separate cards, each with a new UUID but the
        // same size, so the cart groups them as one A5 line with a count of 2.
        for (String premade : new String[] {"S-001", "S-001"}) {
            Postcard card = new Postcard(UUID.randomUUID(),
                    new PostcardFront.Premade(premade, PostcardFormat.RECTANGULAR_LANDSCAPE),
                    new PostcardBack(Collections.singleton(recipient), Collections.emptyMap()), PostcardState.DRAFT,
                    PostcardSizeName.A5, new Date());
            // blockingAwait makes sure the card is stored before it is queued in the cart.
            app.getPostcardRepository().save(card).blockingAwait();
            app.getCartRepository().enqueuePostcard(card);
        }
    }

    @Test
    public void theCartListsTwoItemsWithTheStandInsSubtotal() throws Exception {
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        List<String> shown = waitFor(activity, s -> s.contains("A5 (2)") && s.contains("1 recipients"));
        // Exactly two "1 recipients" rows means one row per card.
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
        // The CartFragment sits inside the cart flow's own fragment; see cartFragment.
        CartFragment cart = cartFragment(activity);
        // What the confirmed swipe-to-remove does.
        cart.presenter.removeProduct(((CartAdapter.CartViewHolder.ProductDetailViewHolder)
                ((RecyclerView) cart.requireView().findViewById(R.id.cart_items)).findViewHolderForAdapterPosition(0)).getProduct());
        // After the removal, the line count drops to 1 and the subtotal to a single 39 SEK card.
        List<String> shown = waitFor(activity, s -> s.contains("A5 (1)"));
        assertTrue(shown.toString(), shown.contains("A5 (1)") && shown.contains("39 SEK"));
        assertTrue(shown.toString(), shown.stream().filter(t -> t.equals("1 recipients")).count() == 1);
    }

    @Test
    public void checkoutWithTheTermsNotAcceptedIsRefusedAndTheTermsDialogShowsTheConfigStoresTerms() throws Exception {
        twoCardsInCart();
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        // From the cart to the checkout, with no email entered and the terms not accepted.
        tap(activity, R.string.cart_go_to_checkout);
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        tap(activity, R.string.checkout_pay);
        for (int i = 0; i < 10; i++) {
            // Ten rounds, about one second, give the checkout time to start a payment if it were
            // going to.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // Nothing was started for a result, so the payment flow was never launched.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivityForResult());
        // The terms the app downloaded from the config store (the bundled ones are empty), accepted in their dialog.
        activity.findViewById(R.id.terms_title).performClick();
        String accept = activity.getString(R.string.terms_accept);
        // waitFor also reads the latest showing dialog, which is where the accept label appears.
        List<String> shown = waitFor(activity, s -> s.contains(accept));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Terms of purchase",
                "Terms for buying postcards.", "Postcards are printed and sent within two working days.", "Full terms", accept)));
        // Clicks the accept label inside the terms dialog itself, not in the activity's window.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), accept).performClick();
        // Accepting in the dialog has to tick the checkout's own terms checkbox.
        await(() -> ((se.zendeno.postcards.ui.ZendeNoCheckbox) activity.findViewById(R.id.terms_checkbox)).isChecked());
    }

    @Test
    public void theCheckoutsBackArrowReturnsToTheCartWhoseBarIsTheOnlyOne() throws Exception {
        CartFlowActivity activity = cartFromTheStartScreen();
        // No support action bar is set, so the layout's toolbar is the only bar on screen.
        assertNull(activity.getSupportActionBar());
        tap(activity, R.string.cart_go_to_checkout);
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        ViewGroup bar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; its navigation (back) icon is one of
        // them.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        // Both the cart title and its two-card line must be back on screen.
        List<String> shown = waitFor(activity, s -> s.contains(activity.getString(R.string.cart_title)) && s.contains("A5 (2)"));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.cart_title)) && shown.contains("A5 (2)"));
    }

    @Test
    public void checkoutWithTheTermsAcceptedStartsTheCardPaymentOfTheCartsTotal() throws Exception {
        Intent started = startCardPayment();
        assertTrue(started != null && started.getComponent().getClassName().endsWith("PaymentFlowActivity"));
        // The cart's total, 2 x 39 SEK.
        PaymentInformation order = started.getParcelableExtra("PaymentFlowActivity:payment_information");
        // stripTrailingZeros then toPlainString normalizes the amount: 78.00 becomes "78", and
        // 80.00, which would strip to 8E+1, still prints as "80".
        assertEquals("78", order.getAmountToPay().stripTrailingZeros().toPlainString());
    }

    @Test
    public void aCardPaymentLeftUnpaidShowsTheFailure() throws Exception {
        PaymentFlowActivity payment = payByCard(false);
        String declined = payment.getString(R.string.error_payment_declined_title);
        List<String> shown = waitFor(payment, s -> s.contains(declined));
        assertTrue(shown.toString(), shown.contains(declined)
                && shown.contains(payment.getString(R.string.error_payment_declined_nets_declined)));
        // The verify call itself is answered with 200 even though the payment is declined; the
        // regex accepts any API prefix and any single order-id segment.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("POST /api/.*checkout/[^/]+/verify 200")));
        assertFalse(shown.contains(payment.getString(R.string.payment_successful)) || payment.isFinishing());
        // A failed payment leaves both cards in the cart.
        assertEquals(2, app().getCartRepository().getCartState().blockingFirst().getProducts().size());
    }

    @Test
    public void aPaymentTheTestMarksPaidShowsTheSuccessScreenAndEmptiesTheCart() throws Exception {
        PaymentFlowActivity payment = payByCard(true);
        List<String> shown = waitFor(payment, s -> s.contains(payment.getString(R.string.payment_successful)));
        assertTrue(shown.toString(), shown.contains(payment.getString(R.string.payment_successful)));
        // Starting at -1 makes the loop run at least once; it polls for up to about 30 seconds
        // until the cart is empty.
        int left = -1;
        for (int i = 0; i < 300 && left != 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            left = app().getCartRepository().getCartState().blockingFirst().getProducts().size();
        }
        assertEquals(0, left);
    }

    @Test
    public void aSwishPaymentOpensSwishWithTheOrdersRequestAndVerifiesOnReturn() throws Exception {
        // Without this package on the shadow package manager, the app reports that Swish is
        // missing instead (see pickingSwishWithoutSwishInstalledSaysSo).
        install("se.bankgirot.swish");
        Intent intent = startPayment(R.string.payment_swish);
        assertEquals("SWISH", intent.getStringExtra("PaymentFlowActivity:payment_option"));
        String orderId = ((PaymentInformation) intent.getParcelableExtra("PaymentFlowActivity:payment_information")).getOrderId();
        // The controller is kept so the test can send the activity to the background and bring it
        // back after paying.
        org.robolectric.android.controller.ActivityController<PaymentFlowActivity> controller =
                Robolectric.buildActivity(PaymentFlowActivity.class, intent).setup();
        PaymentFlowActivity payment = controller.get();
        Intent opened = null;
        for (int i = 0; i < 20 && opened == null; i++) {
            // Up to 20 looper slices with no real sleep, until the activity has started the Swish
            // intent.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened = Shadows.shadowOf(payment).getNextStartedActivity();
        }
        assertEquals("se.bankgirot.swish", opened.getPackage());
        // The token is the order id with its dashes removed, so an id of "ab-12" would give
        // token=ab12, and the callback URL is left empty.
        assertEquals("swish://paymentrequest?token=" + orderId.replace("-", "") + "&callbackurl=", opened.getDataString());
        // Paid in Swish, back in the app.
        assertTrue(server.markPaid(orderId));
        // This lifecycle round trip stands for coming back from Swish; the test expects the return
        // to lead to the verify request and the success screen.
        controller.pause().stop().restart().start().resume();
        List<String> shown = waitFor(payment, s -> s.contains(payment.getString(R.string.payment_successful)));
        assertTrue(shown.toString(), shown.contains(payment.getString(R.string.payment_successful)));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("POST /api/.*checkout/" + orderId + "/verify 200")));
    }

    @Test
    public void aMobilePayPaymentSwitchesToMobilePayWithTheOrderAndVerifiesItsResult() throws Exception {
        // Switching the region to DK through the preferences and updateRegion makes the checkout
        // offer MobilePay and price the cards in DKK.
        app().getPreferences().setRegionIsoCode("DK");
        app().getUserInformationRepository().updateRegion();
        install("dk.danskebank.mobilepay");
        Intent intent = startPayment(R.string.payment_mobile_pay);
        assertEquals("MOBILE_PAY", intent.getStringExtra("PaymentFlowActivity:payment_option"));
        PaymentInformation order = intent.getParcelableExtra("PaymentFlowActivity:payment_information");
        PaymentFlowActivity payment = Robolectric.buildActivity(PaymentFlowActivity.class, intent).setup().get();
        // The app starts MobilePay for a result, so the call is read from the activities started
        // for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = null;
        for (int i = 0; i < 20 && opened == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            opened = Shadows.shadowOf(payment).getNextStartedActivityForResult();
        }
        assertEquals("dk.danskebank.mobilepay", opened.intent.getPackage());
        // MobilePay gets the order's separate MobilePay order id, not the order id that markPaid
        // and verify use.
        assertEquals(order.getMobilePayOrderId(), opened.intent.getStringExtra("orderId"));
        // The order's price, 2 x 32 DKK.
        assertEquals("64", new java.math.BigDecimal(opened.intent.getStringExtra("productPrice")).stripTrailingZeros().toPlainString());
        // Paid in MobilePay, which hands the app its result.
        assertTrue(server.markPaid(order.getOrderId()));
        // Delivers the activity result as MobilePay would, echoing the MobilePay order id back
        // with RESULT_OK.
        Shadows.shadowOf(payment).receiveResult(opened.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("orderId", order.getMobilePayOrderId()));
        List<String> shown = waitFor(payment, s -> s.contains(payment.getString(R.string.payment_successful)));
        assertTrue(shown.toString(), shown.contains(payment.getString(R.string.payment_successful)));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches("POST /api/.*checkout/" + order.getOrderId() + "/verify 200")));
    }

    @Test
    public void finalizingADeclinedOrderShowsTheDeclineInTheWaitingDialog() throws Exception {
        // An order the stand-in's processing declined, opened to be finalized directly, as a campaign order is.
        PaymentInformation order = payByCard(false).getIntent().getParcelableExtra("PaymentFlowActivity:payment_information");
        // A new payment activity built directly from the companion intent with the CAMPAIGN
        // option, for the order payByCard left declined.
        PaymentFlowActivity payment = Robolectric.buildActivity(PaymentFlowActivity.class, PaymentFlowActivity.companion
                .createIntent(RuntimeEnvironment.getApplication(), order, PaymentOptionName.CAMPAIGN)).setup().get();
        String declined = payment.getString(R.string.error_payment_declined_title);
        // A one-element array lets the lambda below assign the fragment it finds and still be read
        // afterwards.
        PaymentWaitingFragment[] waiting = new PaymentWaitingFragment[1];
        // Waits until the waiting fragment exists, has a view, and shows the decline title.
        await(() -> (waiting[0] = find(payment.getSupportFragmentManager(), PaymentWaitingFragment.class)) != null
                && waiting[0].getView() != null && texts(waiting[0].getView()).contains(declined));
        assertTrue(texts(waiting[0].getView()).contains(payment.getString(R.string.error_payment_declined_nets_declined)));
    }

    @Test
    public void payingAgainAfterLeavingTheCheckoutWhileItPaysStartsThePayment() throws Exception {
        twoCardsInCart();
        org.robolectric.android.controller.ActivityController<CartFlowActivity> controller =
                Robolectric.buildActivity(CartFlowActivity.class).setup();
        CartFlowActivity activity = controller.get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        pickPayment(activity, R.string.payment_card);
        // Pay is tapped, and the lifecycle round trip follows before the looper runs, so the
        // checkout's answer arrives while the activity is going away and coming back.
        tap(activity, R.string.checkout_pay);
        // Away from the app before the checkout's answer is handled, then back.
        controller.pause().stop().restart().start().resume();
        String payWord = activity.getString(R.string.checkout_pay);
        // The pay button showing again means the checkout is ready for a second attempt.
        List<String> shown = waitFor(activity, s -> s.contains(payWord));
        assertTrue(shown.toString(), shown.contains(payWord));
        // The second tap must still start the payment flow.
        Intent started = pay(activity);
        assertTrue(String.valueOf(started), started != null && started.getComponent().getClassName().endsWith("PaymentFlowActivity"));
    }

    @Test
    public void editingACartItemOpensTheCreateFlowWithThatCard() throws Exception {
        CartFlowActivity activity = cartFromTheStartScreen();
        RecyclerView items = cartFragment(activity).requireView().findViewById(R.id.cart_items);
        // The first row's holder exists only because cartFromTheStartScreen waited until the list
        // was laid out.
        CartAdapter.CartViewHolder.ProductDetailViewHolder row =
                (CartAdapter.CartViewHolder.ProductDetailViewHolder) items.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        RecyclerView[] details = new RecyclerView[1];
        // Clicking the row opens the product details, whose list is ready once its adapter has
        // items.
        await(() -> (details[0] = activity.findViewById(R.id.recycler_view)) != null && details[0].getAdapter().getItemCount() > 0);
        // The list is measured at 1080 wide and up to 4000 high, then laid out, because
        // RecyclerView creates holders only for laid-out positions and
        // findViewHolderForAdapterPosition returns null otherwise.
        details[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        details[0].layout(0, 0, 1080, details[0].getMeasuredHeight());
        // The card's size row, with its edit button.
        details[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        // The create flow is started for a result, and the test reads the intent it recorded.
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent expected = CreatePostcardFlowActivity.Companion.createIntent(activity, row.getProduct().getUuid(), null, null,
                PostcardFlowExtent.SELECT_SIZE);
        // Each extra the expected intent carries must match; extras present only in the real
        // intent are not checked.
        assertEquals(expected.getComponent(), edit.getComponent());
        for (String key : expected.getExtras().keySet()) {
            assertEquals(key, expected.getExtras().get(key), edit.getExtras().get(key));
        }
        // Builds the create flow from the recorded intent, as the system would.
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, edit).setup().get();
        // The flow opens at the size step with the card's own size chosen.
        List<String> shown = waitFor(flow, s -> s.contains("A5") && s.contains("39"));
        // The flow opened at the size selector step.
        assertTrue(shown.toString(), find(flow.getSupportFragmentManager(), CardSizeSelectorFragment.class) != null);
        // Only the card's own size, A5, is selected, and A4 is not.
        assertTrue(withText(flow.getWindow().getDecorView(), "A5").isSelected());
        assertFalse(withText(flow.getWindow().getDecorView(), "A4").isSelected());
    }

    @Test
    public void theDiscountsInfoListsTheStandInsDiscountSteps() throws Exception {
        CartFlowActivity activity = cartFromTheStartScreen();
        // The tap records the DiscountsInfoActivity intent, which is then built from the recorded
        // intent like the others.
        activity.findViewById(R.id.discount_title).performClick();
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountsInfoActivity.class.getName(), opened.getComponent().getClassName());
        DiscountsInfoActivity info = Robolectric.buildActivity(DiscountsInfoActivity.class, opened).setup().get();
        List<String> shown = waitFor(info, s -> s.contains("22 SEK"));
        // The stand-in's price list, first format (A6): 29 SEK each, 25 SEK from 5 cards, 22 SEK from 10.
        int first = shown.indexOf("1 postcard");
        // The sublist below throws if fewer than six texts follow "1 postcard", so the check fails
        // instead of passing.
        assertTrue(shown.toString(), first >= 0);
        assertEquals(java.util.Arrays.asList("1 postcard", "29 SEK", "5 postcards", "25 SEK", "10 postcards", "22 SEK"),
                shown.subList(first, first + 6));
    }

    @Test
    public void pickingSwishWithoutSwishInstalledSaysSo() throws Exception {
        CartFlowActivity activity = pickPayment(R.string.payment_swish);
        // Swish is not installed here, so picking it shows the not-installed error with its
        // description.
        List<String> shown = waitFor(activity, s -> s.contains(activity.getString(R.string.error_swish_not_installed)));
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.error_swish_not_installed))
                && shown.contains(activity.getString(R.string.error_swish_not_installed_description)));
    }

    /** An app installed on the device. */
    private static void install(String packageName) {
        // The package name is set on both the PackageInfo and its ApplicationInfo, so the shadow
        // package manager lists it as installed.
        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new android.content.pm.ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * The same component that twoCardsInCart fills, so its repositories hold the cart the screens
     * show.
     */
    private static AppComponent app() {
        return ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    }

    /** The cart, opened from the start screen's cart badge, with two cards listed. */
    private static CartFlowActivity cartFromTheStartScreen() throws Exception {
        twoCardsInCart();
        // The cards go in first, so the start screen shows the cart badge with them already
        // queued.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.cart_badge).performClick();
        // The cart is built from the intent the badge tap recorded, so it receives exactly what
        // the start screen passes.
        CartFlowActivity activity = Robolectric.buildActivity(CartFlowActivity.class,
                Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
        waitFor(activity, s -> s.contains("A5 (2)"));
        return activity;
    }

    /** From the start screen's cart badge to the checkout, email and terms given, pay: the intent the app starts. */
    private static Intent startCardPayment() throws Exception {
        return startPayment(R.string.payment_card);
    }

    /** As startCardPayment, with the payment method of the given name picked. */
    private static Intent startPayment(int method) throws Exception {
        // Picks the method on a fresh cart from the start screen, then taps pay.
        return pay(pickPayment(method));
    }

    /** Taps pay at the checkout: the intent the app starts for the payment, or null. */
    private static Intent pay(CartFlowActivity activity) throws Exception {
        tap(activity, R.string.checkout_pay);
        // Up to 300 rounds, about 30 seconds, each consuming one recorded start-for-result.
        for (int i = 0; i < 300; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            org.robolectric.shadows.ShadowActivity.IntentForResult r = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            // Only a start with request code 1234 counts; other recorded starts are dropped.
            if (r != null && r.requestCode == 1234) return r.intent;
        }
        return null;
    }

    /** Taps the button that shows the word, as the user would. */
    private static void tap(android.app.Activity activity, int word) {
        // withText finds the view showing the label. If that view is not clickable, the walk
        // climbs to its nearest clickable ancestor, which is the view that takes the tap.
        View view = withText(activity.getWindow().getDecorView(), activity.getString(word));
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** From the start screen's cart badge to the checkout, email and terms given, the payment method picked. */
    private static CartFlowActivity pickPayment(int method) throws Exception {
        return pickPayment(cartFromTheStartScreen(), method);
    }

    /** As pickPayment, from the cart the activity shows. */
    private static CartFlowActivity pickPayment(CartFlowActivity activity, int method) throws Exception {
        // The email is typed into the first child of the email field, and the terms checkbox is
        // clicked once, which assumes it starts unticked.
        tap(activity, R.string.cart_go_to_checkout);
        waitFor(activity, s -> s.contains(activity.getString(R.string.checkout_title)));
        ((android.widget.EditText) ((ViewGroup) activity.findViewById(R.id.email_address)).getChildAt(0)).setText("anna@example.com");
        activity.findViewById(R.id.terms_checkbox).performClick();
        waitFor(activity, s -> s.contains(activity.getString(method)));
        // The label climbs to the row that is a direct child of a RecyclerView, since the row's
        // click is what picks the method.
        View card = withText(activity.getWindow().getDecorView(), activity.getString(method));
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        card.performClick();
        // About two seconds for the pick to take effect before the caller taps pay.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return activity;
    }

    /**
     * Opens the card payment the app started, whose WebView goes to the stand-in's payment terminal; (if asked) marks
     * the order paid at the stand-in, then enters a card and pays at the terminal, as the user would.
     */
    private static PaymentFlowActivity payByCard(boolean markPaid) throws Exception {
        Intent intent = startCardPayment();
        // The picked card method reaches the payment flow as the CARD option.
        assertEquals("CARD", intent.getStringExtra("PaymentFlowActivity:payment_option"));
        String orderId = ((PaymentInformation) intent.getParcelableExtra("PaymentFlowActivity:payment_information")).getOrderId();
        PaymentFlowActivity payment = Robolectric.buildActivity(PaymentFlowActivity.class, intent).setup().get();
        WebView web = null;
        // Up to 20 looper slices until the container holds a CardPaymentFragment with a view; that
        // fragment's root view is the WebView.
        for (int i = 0; i < 20 && web == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Fragment card = payment.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            web = card instanceof CardPaymentFragment && card.getView() != null ? (WebView) card.getView() : null;
        }
        // The shadow WebView only records the URL, so the terminal is fetched over HTTP by browse.
        String terminal = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/files/pay/" + orderId + "/Default", terminal);
        String page = browse(web, terminal, null);
        // The order is marked paid, when asked, after the terminal page is loaded and before the
        // card form is posted.
        if (markPaid) {
            assertTrue(server.markPaid(orderId));
        }
        // Takes the action of the page's first POST form.
        java.util.regex.Matcher form = java.util.regex.Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, form.find());
        // The form action is resolved against the terminal URL, so relative actions work.
        browse(web, java.net.URI.create(terminal).resolve(form.group(1)).toString(), "cardNumber=4925000000000004&expiry=12/30&cvc=123");
        return payment;
    }

    /**
     * What the WebView does with a page: loads it (a form's POST when given), hands each redirect to the app's
     * WebViewClient first and follows it unless the client takes it, and reports the last page finished; a URL no
     * web server serves (the app's own scheme) ends there. Returns the HTML, or null.
     */
    private static String browse(WebView web, String url, String form) throws Exception {
        // The client the app set on the WebView, which receives each redirect and the
        // page-finished calls.
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // Only http and https URLs are fetched; any other scheme leaves the loop at once.
        while (url.startsWith("http")) {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // Redirects are followed by hand, so each Location passes through the app's client
            // first.
            http.setInstanceFollowRedirects(false);
            if (form != null) {
                // Enabling output makes HttpURLConnection send a POST carrying the form body.
                http.setDoOutput(true);
                http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            // Dividing by 100 picks the class: 302 gives 3 and is followed, while 200 gives 2 and
            // its body is read whole. A 4xx or 5xx answer makes getInputStream throw.
            if (http.getResponseCode() / 100 != 3) {
                String page = new java.util.Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A").next();
                client.onPageFinished(web, url);
                return page;
            }
            // Location is resolved against the current URL, so a relative redirect works.
            url = java.net.URI.create(url).resolve(http.getHeaderField("Location")).toString();
            // The form is sent only on the first request; redirect targets are fetched with GET.
            form = null;
            if (client.shouldOverrideUrlLoading(web, url)) {
                return null;
            }
        }
        // Reached when a redirect leads to a non-web URL the client did not take, which is then
        // reported as the finished page.
        client.onPageFinished(web, url);
        return null;
    }

    /**
     * The cart flow's fragment container holds a fragment whose own child fragment manager holds
     * the CartFragment, under the same container id.
     */
    private static CartFragment cartFragment(CartFlowActivity activity) {
        return (CartFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
