package se.zendeno.postcards.createpostcardflow.back;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragment;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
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
import stubs.server.StubServer;

/** The back side, recipients and card size steps, opened as the cart's details screen opens them for a saved draft. */
@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h800dp")
public class BackSideTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("postcards.network.server", server.baseUrl());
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

    private final PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
    private final UUID postcardId = UUID.randomUUID();

    private FragmentActivity open(PostcardFlowExtent extent) throws Exception {
        app.getComponent().getPostcardRepository().save(new Postcard(postcardId,
                new PostcardFront.Premade("S-001", PostcardFormat.RECTANGULAR_LANDSCAPE),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardState.DRAFT,
                PostcardSizeName.A5, new Date())).blockingAwait();
        FragmentActivity activity = Robolectric.buildActivity(CreatePostcardFlowActivity.class,
                CreatePostcardFlowActivity.Companion.createIntent(app, postcardId, null, null, extent)).setup().get();
        idle();
        return activity;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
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

    private Postcard stored() {
        return app.getComponent().getPostcardRepository().observeCard(postcardId).blockingGet().getValue();
    }

    private List<Recipient> storedRecipients() {
        return app.getComponent().getRecipientRepository().getRecipients().blockingFirst();
    }

    /** The add-recipient form the list opens, once its default country is in. */
    private static DialogFragment openForm(FragmentActivity activity) throws Exception {
        find(activity.getSupportFragmentManager(), RecipientsListFragment.class).openAddRecipient();
        idle();
        DialogFragment form = (DialogFragment) find(activity.getSupportFragmentManager(), RecipientsListFragment.class)
                .getChildFragmentManager().findFragmentByTag("AddRecipientFragment");
        assertNotNull(form);
        return form;
    }

    private static void type(DialogFragment form, int id, String text) {
        ((InputField) form.requireView().findViewById(id)).setText(text);
    }

    @Test
    public void aGreetingIsSavedWithTheDraft() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_BACK_GREETINGS);
        activity.findViewById(R.id.add_text).performClick();
        idle();
        DialogFragment editor = (DialogFragment) find(activity.getSupportFragmentManager(), DialogFragment.class);
        assertNotNull(editor);
        firstEditText(editor.requireView()).setText("Hälsningar från Visby");
        // Delayed work on MainThreadScheduler is posted on the looper but compared with the wall clock.
        Thread.sleep(400);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        editor.requireView().findViewById(R.id.button_finish).performClick();
        idle();
        activity.findViewById(R.id.done_editing).performClick();
        await(() -> !stored().getBack().getDecorations().isEmpty());

        List<String> greetings = new ArrayList<>();
        for (Decoration decoration : stored().getBack().getDecorations().values()) {
            if (decoration.getSticker() instanceof Sticker.TextSticker) {
                greetings.add(((Sticker.TextSticker) decoration.getSticker()).getText());
            }
        }
        assertEquals(Collections.singletonList("Hälsningar från Visby"), greetings);
        await(activity::isFinishing);
    }

    @Test
    public void recipientsAddedByHandAndByAddressSearchAreListedAndStored() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        DialogFragment form = openForm(activity);
        type(form, R.id.full_name, "Karin Berg");
        type(form, R.id.address, "Skolgatan 3");
        type(form, R.id.postal_code, "62155");
        type(form, R.id.city, "Visby");
        form.requireView().findViewById(R.id.button_done).performClick();
        await(() -> form.getDialog() == null);

        DialogFragment search = openForm(activity);
        search.requireView().findViewById(R.id.hitta_layout).performClick();
        idle();
        DialogFragment hitta = (DialogFragment) search.getChildFragmentManager().findFragmentByTag("HittaDotSeFragment");
        ((EditText) hitta.requireView().findViewById(R.id.search_hitta)).setText("Storgatan 12");
        // The search waits for a 300 ms typing pause, timed by the wall clock and posted on the looper's clock.
        Thread.sleep(400);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        RecyclerView hits = hitta.requireView().findViewById(R.id.recipients);
        await(() -> hits.getAdapter() != null && hits.getAdapter().getItemCount() > 0);
        hits.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        hits.layout(0, 0, 1080, 1920);
        View anna = null;
        for (int i = 0; i < hits.getChildCount(); i++) {
            if (anna == null && texts(hits.getChildAt(i), new ArrayList<>()).toString().contains("Anna Andersson")) {
                anna = hits.getChildAt(i);
            }
        }
        anna.performClick();
        idle();
        search.requireView().findViewById(R.id.button_done).performClick();
        await(() -> search.getDialog() == null);

        List<String> names = new ArrayList<>();
        for (Recipient recipient : storedRecipients()) {
            names.add(recipient.getName());
        }
        assertTrue(names.toString(), names.contains("Karin Berg") && names.contains("Anna Andersson"));
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), String.join("\n", shown).contains("Karin Berg")
                && String.join("\n", shown).contains("Anna Andersson"));
    }

    @Test
    public void aPostalCodeTheCountryRejectsShowsTheFormsError() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.EDIT_RECIPIENTS);
        DialogFragment form = openForm(activity);
        type(form, R.id.full_name, "Karin Berg");
        type(form, R.id.address, "Skolgatan 3");
        type(form, R.id.postal_code, "ABC");
        type(form, R.id.city, "Visby");
        form.requireView().findViewById(R.id.button_done).performClick();
        idle();

        List<String> shown = texts(form.requireView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.add_recipient_zip_code_error)));
        assertNotNull(form.getDialog());
    }

    @Test
    public void aCardSizeChangeUpdatesThePriceShown() throws Exception {
        FragmentActivity activity = open(PostcardFlowExtent.SELECT_SIZE);
        TextView price = activity.findViewById(R.id.price);
        await(() -> price.getText().length() > 0);
        String before = price.getText().toString();
        TextView other = null;
        for (int id : new int[]{R.id.name_first, R.id.name_second, R.id.name_third}) {
            TextView name = activity.findViewById(id);
            if (name.isShown() && !name.isSelected() && other == null) {
                other = name;
            }
        }
        assertNotNull(other);
        other.performClick();
        await(() -> !price.getText().toString().equals(before));
        assertNotEquals(before, price.getText().toString());
    }
}
