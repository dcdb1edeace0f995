/*
 * Saves a sent card with the helper from SentCardSendAgainTest and opens its details screen by the
 * intent the activity's companion builds. It then picks delete from the toolbar menu and confirms
 * the alert. It waits for the activity to finish and reads the card back from the repository,
 * expecting no value.
 */
package se.zendeno.postcards.profile;

import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.profile.sentcarddetails.SentCardDetailsActivity;
import se.zendeno.postcards.repositories.PostcardRepository;

/** A sent card deleted from its details screen is gone from the store and the screen closes. */
public class SentCardDeleteTest extends AppTest {

    @Test
    public void aDeletedSentCardIsGone() throws Exception {
        Postcard sent = SentCardSendAgainTest.sentCard();
        PostcardRepository postcards = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent().getPostcardRepository();

        SentCardDetailsActivity details = Robolectric.buildActivity(SentCardDetailsActivity.class,
                SentCardDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), sent.getUuid())).setup().get();
        // Runs the main looper so that work posted while the screen was set up is done before the
        // menu action is performed.
        idle();
        Toolbar toolbar = details.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(details::isFinishing);
        // The card is read only after the activity is finishing, and a null value means the
        // repository no longer holds a card with that uuid.
        assertNull(postcards.observeCard(sent.getUuid()).blockingGet().getValue());
    }
}
