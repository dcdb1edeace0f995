package se.zendeno.postcards.profile;

import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.profile.sentcarddetails.SentCardDetailsActivity;
import se.zendeno.postcards.repositories.PostcardRepository;

/** A sent card deleted from its details screen is gone from the store and the screen closes. */
public class SentCardDeleteTest extends AppTest {

    @Test
    public void aDeletedSentCardIsGone() throws Exception {
        // A card the app has sent: saved, then marked sent as the payment flow does (saveAll).
        PostcardRepository postcards = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent().getPostcardRepository();
        Postcard sent = new Postcard(UUID.randomUUID(), new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.IN_CART, PostcardSizeName.A5, new Date());
        postcards.save(sent).andThen(postcards.saveAll(Collections.singletonList(sent))).blockingAwait();

        SentCardDetailsActivity details = Robolectric.buildActivity(SentCardDetailsActivity.class,
                SentCardDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), sent.getUuid())).setup().get();
        idle();
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);
        assertNull(postcards.observeCard(sent.getUuid()).blockingGet().getValue());
    }
}
