/*
 * Drives the drafts screen end to end. openDraftsFromTheHomeScreen saves a draft with a fixed id,
 * starts StartActivity, waits for the drafts row and clicks its more button. It then builds
 * DraftsActivity from the started intent and waits for the draft's card. One test clicks the card
 * and checks that the flow intent carries the same id. The other enters edit mode, selects the
 * card, deletes it through the confirmation dialog and waits until the repository holds no drafts.
 */
package se.zendeno.postcards.start.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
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
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.postcardlist.PostcardListAdapter;
import se.zendeno.postcards.start.StartActivity;
import se.zendeno.postcards.start.StartAdapter;
import se.zendeno.postcards.start.drafts.overview.DraftsActivity;

/** The drafts screen, opened by the home screen's drafts row ("more"): a draft opens in the flow, and is deleted. */
public class DraftsScreenTest extends AppTest {

    /**
     * JUnit creates a new instance for each test, so each test saves its draft under its own fresh
     * id.
     */
    private final PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
    private final UUID draftId = UUID.randomUUID();

    /** A saved draft, then the home screen's "more" on its drafts row, and the screen that opens. */
    private DraftsActivity openDraftsFromTheHomeScreen() throws Exception {
        app.getComponent().getPostcardRepository().save(new Postcard(draftId,
                new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        awaitDraftsRow(start).findViewById(R.id.more_button).performClick();
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(DraftsActivity.class.getName(), intent.getComponent().getClassName());
        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, intent).setup().get();
        await(() -> draftCard(drafts) != null);
        return drafts;
    }

    /** The home screen's drafts row, once the home screen shows it (its data waits on the stand-in's answers). */
    public static View awaitDraftsRow(StartActivity start) throws InterruptedException {
        // Up to 20 idle rounds run first. Each round calls draftsRow, which also scrolls the list
        // toward the row as a side effect. The await that follows covers the case where the row is
        // still missing after that.
        for (int i = 0; i < 20 && draftsRow(start) == null; i++) {
            idle();
        }
        await(() -> draftsRow(start) != null);
        return draftsRow(start);
    }

    /** The home screen's drafts row (start info, drafts, collections), scrolled to once the list holds it. */
    static View draftsRow(StartActivity start) {
        RecyclerView list = start.findViewById(R.id.start_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof StartAdapter.StartViewHolder.DraftsViewHolder) {
                return holder.itemView;
            }
        }
        // A RecyclerView only has child views for rows it has laid out, so an off-screen drafts
        // row gives null above. With more than two items, the list is scrolled to position 1 so
        // that a later call finds the row bound.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 2) {
            list.scrollToPosition(1);
        }
        return null;
    }

    private static View draftCard(DraftsActivity drafts) {
        RecyclerView list = drafts.findViewById(R.id.postcard_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only PostcardItemViewHolder rows count, so any other row type is passed over. The
            // clickable image inside the item is returned, not the item view itself.
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder) {
                return list.getChildAt(i).findViewById(R.id.item_image);
            }
        }
        return null;
    }

    @Test
    public void aDraftOpensInTheFlow() throws Exception {
        DraftsActivity drafts = openDraftsFromTheHomeScreen();
        draftCard(drafts).performClick();
        Intent intent = Shadows.shadowOf(drafts).getNextStartedActivity();
        assertEquals(CreatePostcardFlowActivity.class.getName(), intent.getComponent().getClassName());
        // The id arrives as a Serializable extra under this key, and UUID equality compares
        // values, so this checks that the flow got the very draft the setup saved.
        assertEquals(draftId, intent.getSerializableExtra("CreatePostcardFlowActivity:postcard_id"));
    }

    @Test
    public void aDraftIsDeleted() throws Exception {
        DraftsActivity drafts = openDraftsFromTheHomeScreen();
        Toolbar toolbar = drafts.findViewById(R.id.toolbar);
        // Edit mode is entered first so that the following card click is a selection rather than
        // the open that the other test sees. The delete action then acts on that selection.
        toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        idle();
        draftCard(drafts).performClick();
        idle();
        toolbar.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button confirms the delete. The await then waits for the
        // repository's drafts stream to emit an empty list, and the idle after it lets the screen
        // react before isFinishing is read.
        await(() -> app.getComponent().getPostcardRepository().observeDraftsWithImages().blockingFirst().isEmpty());
        idle();
        assertTrue(drafts.isFinishing());
    }
}
