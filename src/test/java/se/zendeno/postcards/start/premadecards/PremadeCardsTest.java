/*
 * Follows the premade path. From StartActivity it clicks the list item that holds the text Summer,
 * builds PremadeCardsActivity from the started intent, lays that screen out and clicks the first
 * card's image. It builds CreatePostcardFlowActivity from the intent started for result and checks
 * that the preview shows an image fetched from the server. It also checks that the card id extra
 * is S-001, then presses next to reach the card size step.
 */
package se.zendeno.postcards.start.premadecards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment;
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment;
import se.zendeno.postcards.start.StartActivity;

/** The premade path from the home screen: a collection, a card of it, its preview in the create flow. */
public class PremadeCardsTest extends AppTest {

    /** The list item (a direct child of a RecyclerView) that holds the view. */
    private static View item(View view) {
        // Climbs the parents until one is a RecyclerView. A view outside any RecyclerView climbs
        // to the root, where the cast or the next getParent call throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aPremadeCardPickedFromACollectionOpensInTheFlowWithItsImage() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        await(() -> withText(start.getWindow().getDecorView(), "Summer") != null);
        item(withText(start.getWindow().getDecorView(), "Summer")).performClick();
        Intent collection = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(PremadeCardsActivity.class.getName(), collection.getComponent().getClassName());

        PremadeCardsActivity cards = Robolectric.buildActivity(PremadeCardsActivity.class, collection).setup().get();
        RecyclerView list = cards.findViewById(R.id.postcard_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying the window out at 1080 by 2400 gives the list a size, so it binds rows. Without
        // that, findViewHolderForAdapterPosition(0) could return null.
        layout(cards.getWindow().getDecorView(), 1080, 2400);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertNotNull(first);
        first.itemView.findViewById(R.id.item_image).performClick();
        idle();
        ShadowActivity.IntentForResult picked = Shadows.shadowOf(cards).getNextStartedActivityForResult();
        assertNotNull(picked);
        assertEquals(CreatePostcardFlowActivity.class.getName(), picked.intent.getComponent().getClassName());

        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, picked.intent).setup().get();
        await(() -> current(flow) instanceof PremadePreviewFragment);
        // The picked card's image, from the stand-in's image bank, on the preview.
        ImageView image = current(flow).requireView().findViewById(R.id.preview_premade_card_image);
        await(() -> image.getDrawable() != null);
        // The request log line must match exactly, including status 200, and the whole log serves
        // as the failure message.
        assertTrue(server.requests().toString(), server.requests().contains("GET /files/images/summer-1.png 200"));
        assertEquals("S-001", picked.intent.getStringExtra("CreatePostcardFlowActivity:premade_card_id"));

        // Next goes on into the flow (the card size step) with the premade front.
        ((Toolbar) current(flow).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_next, 0);
        await(() -> current(flow) instanceof CardSizeSelectorFragment);
    }
}
