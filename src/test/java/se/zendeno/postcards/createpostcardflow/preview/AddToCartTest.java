package se.zendeno.postcards.createpostcardflow.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static se.zendeno.postcards.createpostcardflow.CreatePostcardFlowRunTest.next;
import static se.zendeno.postcards.createpostcardflow.CreatePostcardFlowRunTest.nextUntil;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.List;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.cartflow.CartFlowActivity;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.data.CartPrice;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostalCodeRule;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.di.AppComponent;

/** The preview step's "add to cart", for a draft opened as the home screen opens it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddToCartTest extends AppTest {

    private static final int PHOTO = 0xFF3366CC;

    private final AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    private final UUID postcardId = UUID.randomUUID();

    /** A stored draft with a photo on the front, a greeting on the back and the given recipients. */
    private void saveDraft(Set<Long> recipients) throws Exception {
        PostcardFront.UserMade front = onePhotoFront(PHOTO);
        Decoration greeting = new Decoration(UUID.randomUUID(), new Sticker.TextSticker("Hälsningar från Visby", 0xFF000000,
                app.getFontRepository().getDefaultFont(), 1f, new Sticker.TextSticker.LayoutParams(40f, 1000, 800, 400),
                Sticker.TextSticker.Alignment.CENTER), 0.5f, 0.5f, 17, 1f, 0f);
        app.getPostcardRepository().save(new Postcard(postcardId, front,
                new PostcardBack(recipients, Collections.singletonMap(greeting.getUuid(), greeting)), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
    }

    private long recipient() {
        return app.getRecipientRepository().saveRecipient(new Recipient(null, "Karin Berg", null, "Skolgatan 3", "62155",
                "Visby", new Country("SE", "Sweden", PostalCodeRule.AnyRule.INSTANCE))).blockingGet();
    }

    /** Opens the draft with the intent the home screen builds for it (StartActivity.openDraft). */
    private CreatePostcardFlowActivity openDraft() throws Exception {
        Intent intent = CreatePostcardFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), postcardId,
                null, null, PostcardFlowExtent.FULL);
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        return flow;
    }

    /** The cart screen the flow started, if it did (the compose step also asks for storage permissions). */
    private static Intent startedCart(CreatePostcardFlowActivity flow) {
        for (Intent started; (started = Shadows.shadowOf(flow).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(CartFlowActivity.class.getName())) {
                return started;
            }
        }
        return null;
    }

    /** Whether the image has a pixel of about the colour (each channel within the tolerance). */
    private static boolean hasColour(byte[] image, int colour, int tolerance) {
        return hasColour(BitmapFactory.decodeByteArray(image, 0, image.length), colour, tolerance);
    }

    private static boolean hasColour(Bitmap bitmap, int colour, int tolerance) {
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(colour)) <= tolerance
                        && Math.abs(Color.green(pixel) - Color.green(colour)) <= tolerance
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) <= tolerance) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aFinishedCardAddedToTheCartIsInTheStandInsCartWithItsImageAndBackText() throws Exception {
        saveDraft(Collections.singleton(recipient()));
        CreatePostcardFlowActivity flow = openDraft();
        nextUntil(flow, PreviewDetailsFragment.class);
        // The preview draws the card's front, with the photo.
        View preview = current(flow).requireView();
        ImageView[] shown = new ImageView[1];
        await(() -> (shown[0] = preview.findViewById(R.id.product_details_image_front)) != null
                && shown[0].getDrawable() instanceof BitmapDrawable);
        assertTrue(hasColour(((BitmapDrawable) shown[0].getDrawable()).getBitmap(), PHOTO, 24));
        // This install holds a free card at the stand-in, which pays for the card once its cart is this install's.
        server.addDevice(app.getPreferences().getDeviceId(), app.getPreferences().getAppId(), null, 1);
        next(flow);
        // The flow hands over to the cart, whose screen starts the cart's uploads.
        Intent cart = startedCart(flow);
        assertNotNull(cart);
        Robolectric.buildActivity(CartFlowActivity.class, cart).setup();
        await(() -> !server.cartItems().isEmpty());

        Map<String, Object> item = server.cartItems().get(0);
        assertEquals("Karin Berg", ((List<Map<String, Object>>) item.get("Addresses")).get(0).get("Name"));
        // The front as the app rendered it, with the photo; the back as rendered, with the greeting's black ink.
        byte[] front = (byte[]) item.get("FrontImage");
        byte[] back = (byte[]) item.get("BackImage");
        assertArrayEquals(Files.readAllBytes(app.getRenderRepository().frontImageFile(postcardId).toPath()), front);
        assertArrayEquals(Files.readAllBytes(app.getRenderRepository().backImageFile(postcardId).toPath()), back);
        assertTrue(hasColour(front, PHOTO, 24));
        assertTrue(hasColour(back, Color.BLACK, 40));
        CartPrice[] price = new CartPrice[1];
        await(() -> (price[0] = app.getCartRepository().getCartState().blockingFirst().getPrice()) instanceof CartPrice.Price);
        assertEquals(0, BigDecimal.ZERO.compareTo(((CartPrice.Price) price[0]).getTotalAmount()));
    }

    @Test
    public void withoutARecipientTheFlowShowsItsErrorAndAddsNothing() throws Exception {
        saveDraft(Collections.emptySet());
        CreatePostcardFlowActivity flow = openDraft();
        nextUntil(flow, BacksideEditFragment.class);
        next(flow);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error != null && error.isShowing());
        assertNotNull(withText(error.getWindow().getDecorView(), flow.getString(R.string.edit_backside_overview_add_recipient_title)));
        // The flow stays on the back side: the card goes neither to the preview nor to the cart.
        idle();
        assertTrue(String.valueOf(current(flow)), current(flow) instanceof BacksideEditFragment);
        assertNull(startedCart(flow));
        assertTrue(app.getCartRepository().getCartState().blockingFirst().getProducts().isEmpty());
    }
}
