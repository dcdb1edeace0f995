/*
 * Robolectric tests that drive the create-postcard flow's back side, recipients and card-size
 * steps the way a user taps through them. open() saves an A5 premade draft with an empty back
 * under postcardId, starts CreatePostcardFlowActivity at the given PostcardFlowExtent, and waits
 * with settle until a step past SharedImageFragment has its view. Helpers find nested fragments,
 * open the add-recipient or edit form, and type into InputField views. Each test then checks what
 * is on screen and what the postcard or recipient repository holds, reading the repositories with
 * blocking calls so the assertions see finished writes.
 */
package se.zendeno.postcards.createpostcardflow.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowRunTest;
import se.zendeno.postcards.createpostcardflow.backsideedit.BacksideEditFragment;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverviewFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragment;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.createpostcardflow.postcard.back.EditableBacksideView;
import se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment;
import se.zendeno.postcards.createpostcardflow.sharedimage.SharedImageFragment;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.ui.InputField;

/** The back side, recipients and card size steps: from the home screen, or opened as the cart's details screen opens them for a saved draft. */
@Config(qualifiers = "w360dp-h800dp")
public class BackSideTest extends AppTest {

    /**
     * The application comes from Robolectric's runtime; its component supplies the postcard and
     * recipient repositories that the tests seed and read.
     */
    private final PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so each test saves and opens its own draft id.
     */
    private final UUID postcardId = UUID.randomUUID();

    /**
     * Returns only once the flow has left its loading step and the step shown has a view, so
     * callers can look up views at once.
     */
    private FragmentActivity open(PostcardFlowExtent extent) throws Exception {
        // blockingAwait makes the save finish before the activity starts, so the flow's load of
        // postcardId finds the draft.
        app.getComponent().getPostcardRepository().save(new Postcard(postcardId,
                new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
        // setup() takes the activity through create, start and resume, so its fragment
        // transactions can run.
        FragmentActivity activity = Robolectric.buildActivity(CreatePostcardFlowActivity.class,
                CreatePostcardFlowActivity.Companion.createIntent(app, postcardId, null, null, extent)).setup().get();
        // The flow starts on the loading step and moves to the extent's step once the draft is loaded.
        settle(() -> {
            Fragment step = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // A fragment can sit in the container before its view exists, so both the fragment and
            // its view are checked.
            return step != null && step.getView() != null && !(step instanceof SharedImageFragment);
        });
        // One more idle pass runs work posted while the new step built its views, before callers
        // read them.
        idle();
        return activity;
    }

    /**
     * Depth-first search that visits children in order and returns the first EditText it meets, or
     * null if the tree holds none; for a layout with a TextView followed by a group that holds an
     * EditText, it returns that EditText.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Blocks on the repository's first emission for the id and returns the card it carries; the
     * save test polls this until a card is present.
     */
    private Postcard stored(UUID id) {
        return app.getComponent().getPostcardRepository().observeCard(id).blockingGet().getValue();
    }

    /**
     * blockingFirst waits for the recipients stream's first emission, which holds the current
     * list.
     */
    private List<Recipient> storedRecipients() {
        return app.getComponent().getRecipientRepository().getRecipients().blockingFirst();
    }

    /** Like await, for steps that come once the draft and its premade card are loaded (database, then API): up to ~30 s on a loaded machine. */
    private static void settle(BooleanSupplier condition) throws Exception {
        // At most 120 idle passes; the loop stops as soon as the condition holds.
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            idle();
        }
        // The condition is checked once more, so a timeout fails with the mock server's request
        // log, which shows whether a needed API call was missing or failed.
        assertTrue("requests: " + server.requests(), condition.getAsBoolean());
    }

    /**
     * The add-recipient form, opened as the user opens it from the list: its "Add recipient" button while it has
     * no recipients, its add row after.
     */
    private static DialogFragment openForm(FragmentActivity activity) throws Exception {
        // The recipients list is a nested fragment that appears only once the step has loaded, so
        // it is awaited before it is fetched.
        settle(() -> find(activity.getSupportFragmentManager(), RecipientsListFragment.class) != null);
        RecipientsListFragment list = find(activity.getSupportFragmentManager(), RecipientsListFragment.class);
        View button = list.requireView().findViewById(R.id.add_recipient);
        RecyclerView rows = list.requireView().findViewById(R.id.recipients_list);
        // The wait accepts either state: the button shows while there are no recipients, and the
        // list's rows exist once there are some.
        await(() -> button.getVisibility() == View.VISIBLE || rows.getAdapter().getItemCount() > 0);
        if (button.getVisibility() == View.VISIBLE) {
            button.performClick();
        } else {
            // A RecyclerView creates child views only when laid out, so without this getChildAt(0)
            // would be null.
            layout(rows, 1080, 1920);
            // Asserts that the first row is the add row, so the click below opens an empty form
            // and not an existing recipient.
            assertNotNull(withText(rows.getChildAt(0), activity.getString(R.string.add_recipient_title)));
            rows.getChildAt(0).performClick();
        }
        idle();
        // The form is shown in the list fragment's child manager under this tag; the idle before
        // lets that transaction commit.
        DialogFragment form = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("AddRecipientFragment");
        assertNotNull(form);
        return form;
    }

    private static void type(DialogFragment form, int id, String text) {
        ((InputField) form.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void aGreetingWrittenThroughTheOverviewIsShownOnTheBackAndSavedWithTheDraft() throws Exception {
        // From the home screen: one album photo, then Next up to the back side's overview.
        CreatePostcardFlowActivity flow = CreatePostcardFlowRunTest.openFlowFromStart();
        // One generated 1600 x 1200 photo is the album pick that the flow builds the front from.
        CreatePostcardFlowRunTest.pickImage(flow, imageFile("photo.jpg", 0xFF3366CC, 1600, 1200));
        // The back side's overview is a child of BacksideEditFragment, so the search for the back
        // view below goes through it.
        CreatePostcardFlowRunTest.nextUntil(flow, BacksideEditFragment.class);
        // The user taps the back's greeting area.
        EditableBacksideView back = find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class)
                .requireView().findViewById(R.id.backside);
        back.getDecorationsHolderView().performClick();
        // A new greeting opens the text editor once the back's move into the greeting editor ends.
        await(() -> find(flow.getSupportFragmentManager(), DialogFragment.class) != null);
        // Its own opening animation (400 ms) ends before the user types.
        idle();
        // The first DialogFragment found is taken as the text editor opened by the tap.
        DialogFragment editor = (DialogFragment) find(flow.getSupportFragmentManager(), DialogFragment.class);
        // The greeting goes into the editor's first EditText, however deeply it is nested.
        firstEditText(editor.requireView()).setText("Hälsningar från Visby");
        // Delayed work on MainThreadScheduler is posted on the looper but compared with the wall clock.
        Thread.sleep(400);
        // Real time and looper time both move 400 ms, so the delayed work is due on the looper and
        // has also passed its wall-clock check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Finish closes the text editor; done_editing then leaves the greeting editor for the
        // overview.
        editor.requireView().findViewById(R.id.button_finish).performClick();
        idle();
        flow.findViewById(R.id.done_editing).performClick();
        // Back on the overview, its back shows the greeting.
        await(() -> find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class) != null
                && find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class).getView() != null);
        View shownBack = find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class).requireView()
                .findViewById(R.id.backside);
        assertNotNull(withText(shownBack, "Hälsningar från Visby"));
        // Back through the steps to the flow's question, and "save for later".
        for (int i = 0; i < 6 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            flow.getOnBackPressedDispatcher().onBackPressed();
            idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This flow started from the home screen without postcardId, so the id it saved under is
        // read from the activity.
        UUID id = CreatePostcardFlowRunTest.postcardId(flow);
        // The save runs asynchronously; the wait ends once the repository holds the card.
        await(() -> stored(id) != null);

        List<String> greetings = new ArrayList<>();
        // Only text stickers count, so other decorations are skipped; the assertion then needs
        // exactly one greeting, and it must be the typed text.
        for (Decoration decoration : stored(id).getBack().getDecorations().values()) {
            if (decoration.getSticker() instanceof Sticker.TextSticker) {
                greetings.add(((Sticker.TextSticker) decoration.getSticker()).getText());
            }
        }
        assertEquals(Collections.singletonList("Hälsningar från Visby"), greetings);
    }

    /** Adds a recipient through the form, typed by hand. */
    private static void addKarinBergByHand(FragmentActivity activity) throws Exception {
        // The form's fields are filled one by one, then Done saves the recipient.
        DialogFragment form = openForm(activity);
        type(form, R.id.full_name, "Karin Berg");
        type(form, R.id.address, "Skolgatan 3");
        type(form, R.id.postal_code, "62155");
        type(form, R.id.city, "Visby");
        form.requireView().findViewById(R.id.button_done).performClick();
        // The dialog is null only once the form is dismissed; a refused field keeps it open, and
        // the wait does not succeed.
        await(() -> form.getDialog() == null);
    }

    @Test
    public void recipientsAddedByHandAndByAddressSearchAreListedAndStored() throws Exception {
        // EDIT_RECIPIENTS opens the flow straight on the recipients step.
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        addKarinBergByHand(activity);

        // With one recipient already stored, this form is opened through the add row, not the
        // button.
        DialogFragment search = openForm(activity);
        // The address search opens its own dialog nested in the form's child fragment manager.
        search.requireView().findViewById(R.id.hitta_layout).performClick();
        idle();
        DialogFragment hitta = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("HittaDotSeFragment");
        ((EditText) hitta.requireView().findViewById(R.id.search_hitta)).setText("Storgatan 12");
        // The search waits for a 300 ms typing pause, timed by the wall clock and posted on the looper's clock.
        Thread.sleep(400);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Hits come from the mock server, so the list is awaited and then laid out before its rows
        // are read.
        RecyclerView hits = hitta.requireView().findViewById(R.id.recipients);
        await(() -> hits.getAdapter() != null && hits.getAdapter().getItemCount() > 0);
        layout(hits, 1080, 1920);
        View anna = null;
        // Takes the first row whose texts include the name; if no row matches, the variable stays
        // null and the click below throws.
        for (int i = 0; i < hits.getChildCount(); i++) {
            if (anna == null && texts(hits.getChildAt(i)).toString().contains("Anna Andersson")) {
                anna = hits.getChildAt(i);
            }
        }
        anna.performClick();
        idle();
        // Picking a hit fills the form; Done then stores it as a second recipient.
        search.requireView().findViewById(R.id.button_done).performClick();
        await(() -> search.getDialog() == null);

        List<String> names = new ArrayList<>();
        for (Recipient recipient : storedRecipients()) {
            names.add(recipient.getName());
        }
        // The message prints the stored names, so a failure shows which recipient is missing.
        assertTrue(names.toString(), names.contains("Karin Berg") && names.contains("Anna Andersson"));
        List<String> shown = texts(activity.getWindow().getDecorView());
        // All texts in the window are joined, so each name counts wherever it appears on the
        // screen.
        assertTrue(shown.toString(), String.join("\n", shown).contains("Karin Berg")
                && String.join("\n", shown).contains("Anna Andersson"));
    }

    @Test
    public void aPostalCodeTheCountryRejectsShowsTheFormsErrorAndAnotherCountryIsChosenFromTheList() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        DialogFragment form = openForm(activity);
        type(form, R.id.full_name, "Ingrid Dahl");
        type(form, R.id.address, "Strandkaien 2");
        type(form, R.id.postal_code, "5003");
        type(form, R.id.city, "Bergen");
        form.requireView().findViewById(R.id.button_done).performClick();
        // The idle lets validation run and show its error before the texts are read.
        idle();
        // A Norwegian postal code, refused under the form's first country, Sweden.
        List<String> shown = texts(form.requireView());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.add_recipient_zip_code_error)));
        // The form is still open after the refused save, so the same typed fields can be sent
        // again.
        assertNotNull(form.getDialog());

        // The country field opens the country list; the user picks Norway from it.
        form.requireView().findViewById(R.id.country).performClick();
        idle();
        // The country list is a dialog nested in the form's child manager under this tag.
        DialogFragment selector = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("CountrySelectorFragment");
        RecyclerView countries = selector.requireView().findViewById(R.id.countries);
        await(() -> countries.getAdapter().getItemCount() > 0);
        // row() lays the list out and returns the last row showing the text, or null.
        View norway = row(countries, "Norway");
        assertNotNull(norway);
        norway.performClick();
        idle();
        // Done is pressed again with the same fields; with the new country the postal code is
        // accepted and the form closes.
        form.requireView().findViewById(R.id.button_done).performClick();
        await(() -> form.getDialog() == null);
        // The test adds only this recipient, so the first stored entry is the one just saved.
        assertEquals("Ingrid Dahl", storedRecipients().get(0).getName());
        // The code NO shows that the country picked from the list was stored, not the form's first
        // country.
        assertEquals("NO", storedRecipients().get(0).getCountry().getCountryCode());
    }

    @Test
    public void aCardSizeChangeUpdatesThePriceShown() throws Exception {
        // SELECT_SIZE opens the flow straight on the card-size step.
        FragmentActivity activity = open(PostcardFlowExtent.SELECT_SIZE);
        TextView price = activity.findViewById(R.id.price);
        // The price text is empty until sizes and prices have loaded.
        await(() -> price.getText().length() > 0);
        String before = price.getText().toString();
        TextView other = null;
        // Takes the first of the three size names that is shown and not selected; isShown also
        // needs every parent to be visible, so hidden slots are skipped.
        for (int id : new int[]{R.id.name_first, R.id.name_second, R.id.name_third}) {
            TextView name = activity.findViewById(id);
            if (name.isShown() && !name.isSelected() && other == null) {
                other = name;
            }
        }
        assertNotNull(other);
        other.performClick();
        await(() -> !price.getText().toString().equals(before));
        // The repeat after the wait reports both price texts if they are equal.
        assertNotEquals(before, price.getText().toString());
    }

    @Test
    public void theBackOverviewShowsTheStampFromTheApi() throws Exception {
        // A new premade card: the preview, Next to the size, Next to the back side's overview.
        FragmentActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class,
                CreatePostcardFlowActivity.Companion.createIntent(app, postcardId, "S-001", null,
                        PostcardFlowExtent.FULL)).setup().get();
        // Passing the premade id starts the flow on its preview; for each of the two steps the
        // loop waits for it to show and then taps its toolbar Next.
        for (Class<?> step : new Class<?>[]{PremadePreviewFragment.class, CardSizeSelectorFragment.class}) {
            settle(() -> step.isInstance(flow.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
            Fragment current = flow.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The size step's Next waits for the sizes and prices to be shown.
            settle(() -> current.getView() != null && (step == PremadePreviewFragment.class
                    || ((TextView) current.requireView().findViewById(R.id.price)).getText().length() > 0));
            ((Toolbar) current.requireView().findViewById(R.id.toolbar)).getMenu()
                    .performIdentifierAction(R.id.menu_next, 0);
        }
        // After the size step's Next, the flow moves to the back side, whose overview holds the
        // stamp view.
        settle(() -> find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class) != null);
        BacksideOverviewFragment overview = find(flow.getSupportFragmentManager(), BacksideOverviewFragment.class);
        ImageView stamp = overview.requireView().findViewById(R.id.stamp);
        // The stand-in's Swedish landscape stamp is 12 x 16 pixels; the built-in placeholder is a shape.
        await(() -> stamp.getDrawable() instanceof BitmapDrawable);
        // A 12 x 16 bitmap is the stamp the server returned, which a shape drawable or any other
        // image would not match.
        assertEquals(12, ((BitmapDrawable) stamp.getDrawable()).getBitmap().getWidth());
        assertEquals(16, ((BitmapDrawable) stamp.getDrawable()).getBitmap().getHeight());
        // The request log must show a successful GET of the stamp for country code se.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/pdf/stamp/se 200"));
    }

    /** The list's last row that shows the text, with the list laid out as on a screen. */
    private static View row(RecyclerView rows, String text) {
        // Layout comes first so the rows exist as child views.
        layout(rows, 1080, 1920);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // No break: a later match overwrites an earlier one, so the last matching row wins.
            if (withText(rows.getChildAt(i), text) != null) {
                row = rows.getChildAt(i);
            }
        }
        return row;
    }

    /** Opens the form of the listed recipient with the name through the row's edit pen. */
    private static DialogFragment editForm(RecipientsListFragment list, String name) throws Exception {
        // If no row shows the name, row() returns null and this call throws; the edit pen opens
        // the same form fragment tag that adding uses.
        row(list.requireView().findViewById(R.id.recipients_list), name).findViewById(R.id.edit_pen).performClick();
        idle();
        return (DialogFragment) list.getChildFragmentManager().findFragmentByTag("AddRecipientFragment");
    }

    @Test
    public void aRecipientIsEditedThenRemovedThroughItsForm() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        addKarinBergByHand(activity);
        RecipientsListFragment list = find(activity.getSupportFragmentManager(), RecipientsListFragment.class);

        // Only the name is changed; the other fields keep what was typed when the recipient was
        // added.
        DialogFragment edit = editForm(list, "Karin Berg");
        type(edit, R.id.full_name, "Karin Lind");
        edit.requireView().findViewById(R.id.button_done).performClick();
        await(() -> edit.getDialog() == null);
        assertEquals("Karin Lind", storedRecipients().get(0).getName());
        // One recipient after the edit shows that the edit replaced the entry and did not add a
        // new one.
        assertEquals(1, storedRecipients().size());

        DialogFragment remove = editForm(list, "Karin Lind");
        ((Toolbar) remove.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_delete, 0);
        // The delete item asks for confirmation; its positive button confirms the removal.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> storedRecipients().isEmpty());
        // The idle lets the list rebind after the repository empties, before it is checked for the
        // name.
        idle();
        assertNull(withText(list.requireView(), "Karin Lind"));
    }

    @Test
    public void theContactsItemOpensTheContactPickerWhileEditing() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        addKarinBergByHand(activity);

        DialogFragment edit = editForm(find(activity.getSupportFragmentManager(), RecipientsListFragment.class), "Karin Berg");
        // The edit form's toolbar holds Contacts and Delete.
        ((Toolbar) edit.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_contact, 0);
        // Robolectric records activities started from this one; this returns the next such intent,
        // or null if none was started.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The picker is asked for postal-address rows, not just contact entries.
        assertEquals(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, picker.getData());
    }
}
