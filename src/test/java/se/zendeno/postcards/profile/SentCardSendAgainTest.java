/*
 * Follows a sent card to a new draft. The path runs from the start screen to the profile, then to
 * the card's details screen, where the send-again button starts CreatePostcardFlowActivity. Each
 * hop builds the next activity from the intent Robolectric recorded, because started activities
 * are not launched on their own. A fresh start screen must then list exactly one draft, with a
 * thumbnail and the uuid the flow was given. That uuid must differ from the sent card's. sentCard
 * is shared with SentCardDeleteTest.
 */
package se.zendeno.postcards.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.profile.sentcarddetails.SentCardDetailsActivity;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.start.StartActivity;
import se.zendeno.postcards.start.StartAdapter;

/** A sent card, opened from the profile screen and sent again, comes back as a draft on the home screen. */
public class SentCardSendAgainTest extends AppTest {

    /** A card the app has sent: saved, then marked sent as the payment flow does (saveAll). */
    static Postcard sentCard() {
        PostcardRepository postcards = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent().getPostcardRepository();
        // The card has a premade front, an empty back and the IN_CART state, and its date is now.
        // It becomes a sent card only through the saveAll that follows.
        Postcard sent = new Postcard(UUID.randomUUID(), new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.IN_CART, PostcardSizeName.A5, new Date());
        // andThen makes saveAll start only after save completes, and blockingAwait waits for both.
        // The card is therefore stored and marked before any screen is built.
        postcards.save(sent).andThen(postcards.saveAll(Collections.singletonList(sent))).blockingAwait();
        return sent;
    }

    @Test
    public void aSentCardSentAgainAppearsAsADraft() throws Exception {
        Postcard sent = sentCard();

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.findViewById(R.id.profile).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
        RecyclerView sentCards = profile.findViewById(R.id.profile_sent_postcards);
        // The profile fills its sent-cards list asynchronously. A count of exactly one also shows
        // that only the card saved above is listed.
        await(() -> sentCards.getAdapter().getItemCount() == 1);
        layout(sentCards, 720, 2400);
        // The click goes to the item_image view inside the row, not to the row itself.
        sentCards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_image).performClick();
        Intent details = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(SentCardDetailsActivity.class.getName(), details.getComponent().getClassName());

        SentCardDetailsActivity detailsActivity = Robolectric.buildActivity(SentCardDetailsActivity.class, details).setup().get();
        View sendAgain = detailsActivity.findViewById(R.id.sent_card_details_bottom_button);
        // Waiting for the button to become visible keeps the click from landing before the screen
        // has shown it.
        await(() -> sendAgain.getVisibility() == View.VISIBLE);
        sendAgain.performClick();
        // The one-element array lets the loop assign the intent inside its own condition. After 60
        // idle rounds without an intent, flow[0] stays null and the next line fails on it.
        Intent[] flow = new Intent[1];
        // Read once each round: the started intent is handed out only once.
        for (int i = 0; i < 60 && (flow[0] = Shadows.shadowOf(detailsActivity).getNextStartedActivity()) == null; i++) {
            idle();
        }
        assertEquals(CreatePostcardFlowActivity.class.getName(), flow[0].getComponent().getClassName());
        UUID draftId = (UUID) flow[0].getSerializableExtra("CreatePostcardFlowActivity:postcard_id");
        // A uuid other than the sent card's shows that sending again works on a new card, not on
        // the sent one.
        assertNotEquals(sent.getUuid(), draftId);
        // The flow activity is built only so its setup runs. The test keeps no reference to it.
        Robolectric.buildActivity(CreatePostcardFlowActivity.class, flow[0]).setup();

        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        StartAdapter adapter = (StartAdapter) ((RecyclerView) home.findViewById(R.id.start_list)).getAdapter();
        // The wait ends once any draft shows. The next check then requires exactly one, so a
        // duplicate draft would fail there.
        await(() -> !adapter.item().getDrafts().isEmpty());
        assertEquals(1, adapter.item().getDrafts().size());
        PostcardDraft draft = adapter.item().getDrafts().get(0);
        assertNotNull(draft.getThumbnailUrl());
        assertEquals(draftId, draft.getUuid());
    }
}
