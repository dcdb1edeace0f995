/*
 * Robolectric tests of the front-side tools on a saved user-made draft. Before each test, a flow
 * state with a one-photo front and an empty A5 back goes into a CreatePostcardFlowStateHolder; the
 * model factory's startEditing stores it under postcardId, and openFront then starts the activity
 * at EDIT_FRONT and presses Next past the image step to EditFrontsideFragment. Each test works one
 * tool through taps, a seek bar, lists or built touch events, presses done (the same toolbar Next)
 * to save, and reads the front back from the postcard repository. touch, drag and centre build the
 * gestures in the coordinates of the view that receives them.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.emoji2.text.EmojiCompat;
import androidx.fragment.app.Fragment;
import java.util.Collections;
import java.util.UUID;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.createpostcardflow.editfrontside.tools.text.FrontTextEditorFragment;
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.ColorView;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowModelFactory;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.ui.TextStickerEditor;

/** The front-side tools, on a saved draft opened as the cart details screen opens it (EDIT_FRONT). */
@Config(qualifiers = "w360dp-h640dp")
public class FrontToolsTest extends AppTest {

    /**
     * Runs once before the class's tests and installs a process-wide handler that prints the stack
     * trace of any exception no other handler catches, so failures on background threads show in
     * the output.
     */
    @BeforeClass
    public static void printUncaught() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    /**
     * The tests hold the app's component and take the repositories, font list, colour palette and
     * emoji loader from it.
     */
    private final AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    private final UUID postcardId = UUID.randomUUID();
    /**
     * openFront replaces this each time it runs, so a test that reopens the front works on the new
     * activity.
     */
    private CreatePostcardFlowActivity activity;

    @Before
    public void openSavedDraft() throws Exception {
        PostcardFront.UserMade front = onePhotoFront(0xff3366cc);
        CreatePostcardFlowStateHolder holder = new CreatePostcardFlowStateHolder();
        // The state pairs the one-photo front with an empty back, size A5 and state DRAFT.
        holder.setState(false, new CreatePostcardFlowState(new FrontCreationState.UserMade(front, true, 0, null),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardSizeName.A5, false, PostcardState.DRAFT));
        // blockingAwait waits until editing has started; savedFront() is read right after setup in
        // some tests, so the card is stored under postcardId by then.
        CreatePostcardFlowModelFactory.create(() -> holder, app::getRenderRepository, app::getPostcardRepository,
                app::getCartRepository, () -> postcardId).get().startEditing().blockingAwait();

        openFront();
    }

    /** Opens the saved draft's front as the cart details screen does (EDIT_FRONT). */
    private void openFront() throws Exception {
        Intent intent = CreatePostcardFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                postcardId, null, null, PostcardFlowExtent.EDIT_FRONT);
        activity = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        // The front's images come first (compose); next goes on to the front-side tools.
        next();
    }

    private void next() throws Exception {
        // Presses Next on whichever step is in the container; it needs that step's view to exist,
        // or the lookup throws.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((androidx.appcompat.widget.Toolbar) shown.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_next, 0);
        idle();
    }

    private EditFrontsideFragment frontside() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The message names the fragment actually shown, so a wrong step is easy to spot.
        assertTrue("shown: " + fragment, fragment instanceof EditFrontsideFragment);
        return (EditFrontsideFragment) fragment;
    }

    private PostcardFront.UserMade savedFront() {
        // The cast fails if the stored front is not user-made.
        return (PostcardFront.UserMade) app.getPostcardRepository().observeCard(postcardId).blockingGet().getValue().getFront();
    }

    /** Done on the toolbar: the flow saves the card. */
    private void done() throws Exception {
        // frontside() first asserts the tools step is shown, so Next is pressed from there and not
        // from another step.
        frontside();
        next();
    }

    @Test
    public void aRotationIsStored() throws Exception {
        // Read before any edit, as the baseline the saved result must differ from.
        PostcardFront.UserMade before = savedFront();
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_adjust).performClick();
        idle();
        // The rotate button sits in the tool fragment that the adjust tab put in tool_container.
        front.getChildFragmentManager().findFragmentById(R.id.tool_container).getView().findViewById(R.id.rotate_cw).performClick();
        idle();
        done();
        // Any change to the selected images' data counts as the stored rotation.
        assertNotEquals(before.getSelectedImages(), savedFront().getSelectedImages());
    }

    @Test
    public void anImageIsZoomedAndMoved() throws Exception {
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_adjust).performClick();
        idle();
        se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardImageView image =
                front.getView().findViewById(R.id.postcard_holder).findViewById(R.id.layout_image_1);
        // Touch handling needs the loaded bitmap, so the gesture starts only once the image shows
        // one.
        await(() -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        idle();
        // In an Android Matrix's nine values, index 0 is the x scale and indices 2 and 5 are the x
        // and y translation.
        float[] before = new float[9];
        image.getImageMatrix().getValues(before);
        float x = image.getWidth() / 2f;
        float y = image.getHeight() / 2f;
        // Two fingers spread apart on the image (pinch out), then one finger drags it right and down.
        long t = android.os.SystemClock.uptimeMillis();
        image.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x - 80, y, x - 80, y, 1));
        // The pointer index 1, shifted into the action's index bits, marks the second finger as
        // the one going down.
        image.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 80, y, x + 80, y, 2));
        // The fingers start 160 px apart and each move spreads both by 8 px, so after 10 moves
        // they are 320 px apart, twice the start.
        for (int step = 1; step <= 10; step++) {
            image.dispatchTouchEvent(touch(t, t + 10 + step * 16, MotionEvent.ACTION_MOVE, x - 80 - 8 * step, y, x + 80 + 8 * step, y, 2));
        }
        image.dispatchTouchEvent(touch(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 160, y, x + 160, y, 2));
        // Finger 1 has already lifted, so the last event carries only finger 0, at its final spot.
        image.dispatchTouchEvent(touch(t, t + 210, MotionEvent.ACTION_UP, x - 160, y, x - 160, y, 1));
        float[] zoomed = new float[9];
        image.getImageMatrix().getValues(zoomed);
        idle();
        drag(image, x, y, x + 30, y + 20);
        idle();
        done();
        float[] after = savedFront().getSelectedImages().getTransforms()
                .getTransformsForLayout(savedFront().getSelectedLayoutId()).get(0).getMatrix();
        String moved = java.util.Arrays.toString(before) + " -> " + java.util.Arrays.toString(zoomed) + " -> " + java.util.Arrays.toString(after);
        // The saved scale must exceed 1.2 times the start after the spread that doubled the finger
        // distance.
        assertTrue("zoomed " + moved, after[0] > before[0] * 1.2f);
        // Both saved translations must exceed the post-zoom ones by more than 10 px after the 30
        // by 20 px drag.
        assertTrue("moved " + moved, after[2] > zoomed[2] + 10 && after[5] > zoomed[5] + 10);
    }

    /** A touch event with one or two fingers down. */
    private static MotionEvent touch(long down, long time, int action, float x0, float y0, float x1, float y1, int fingers) {
        // Finger i has pointer id i; finger 0 takes (x0, y0) and finger 1 takes (x1, y1), so with
        // one finger the second pair is unused.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = i == 0 ? y0 : y1;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Meta and button state are 0, x and y precision 1, and device id, edge flags, source and
        // flags 0.
        return MotionEvent.obtain(down, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aCustomBorderIsStored() throws Exception {
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_custom_frame).performClick();
        idle();
        android.view.View tool = front.getChildFragmentManager().findFragmentById(R.id.tool_container).getView();
        // The border option in the frame tool is chosen before its size is set.
        tool.findViewById(R.id.border).performClick();
        idle();
        ((android.widget.SeekBar) tool.findViewById(R.id.size_selector)).setProgress(40);
        idle();
        done();
        assertTrue(savedFront().getCustomFrame().getBorderSize() > 0f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextWithAnotherFontAndColourIsStoredAndShown() throws Exception {
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_add_text).performClick();
        idle();
        View editor = find(front.getChildFragmentManager(), FrontTextEditorFragment.class).getView();
        ((TextStickerEditor) editor.findViewById(R.id.text)).getEditText().setText("Hej");
        idle();
        // The font tab, then the second font of the list.
        editor.findViewById(R.id.font).performClick();
        idle();
        RecyclerView fonts = editor.findViewById(R.id.font_picker);
        // Laying the list out creates its view holders; without it the holder at position 1 would
        // be null.
        layout(fonts, 360, 600);
        // The second font's name is read from its row so it can be compared with the stored font
        // name.
        String font = ((TextView) fonts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.font_family)).getText().toString();
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The colour tab, then a tap on the palette's sixth colour.
        editor.findViewById(R.id.color).performClick();
        idle();
        ColorView palette = editor.findViewById(R.id.colors);
        // getCx and getCy are the swatch's centre in the palette's coordinates, so a down and up
        // there taps the sixth colour.
        se.zendeno.postcards.data.Color colour = palette.getColors().get(5);
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, colour.getCx(), colour.getCy(), 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, colour.getCx(), colour.getCy(), 0));
        idle();
        editor.findViewById(R.id.button_finish).performClick();
        idle();

        // Shown on the card, in the font and colour picked.
        TextView shown = (TextView) withText(front.getView().findViewById(R.id.postcard_holder), "Hej");
        // The text shown on the card has the picked colour before anything is saved.
        assertEquals(colour.getColor(), shown.getCurrentTextColor());
        done();
        // The card starts with no decorations, so the first stored one is the new text.
        Sticker.TextSticker stored = (Sticker.TextSticker) savedFront().getDecorations().values().iterator().next().getSticker();
        assertEquals("Hej", stored.getText());
        assertEquals(font, stored.getFont().getFontName());
        assertEquals(colour.getColor(), stored.getTextColor());
        assertEquals(stored.getFont().getTypeface(), shown.getTypeface());
        // The picked font and colour must differ from the defaults; otherwise the checks above
        // would pass without any choice being applied.
        assertNotEquals(app.getFontRepository().getDefaultFont().getFontName(), font);
        // The picked font draws otherwise than the default one (native graphics measure the font's glyphs).
        Paint first = new Paint(shown.getPaint());
        first.setTypeface(app.getFontRepository().getDefaultFont().getTypeface());
        assertNotEquals(first.measureText("Hej"), shown.getPaint().measureText("Hej"), 0.5f);
        assertNotEquals(app.getColorPalette().getDefaultColor(), colour.getColor());
    }

    /** The list of the tool that the tab opens, once it holds items, laid out. */
    private static RecyclerView toolList(EditFrontsideFragment front, int tab) throws Exception {
        // The tab opens its tool in tool_container; its items load asynchronously, so the list is
        // awaited before layout.
        front.getView().findViewById(tab).performClick();
        idle();
        RecyclerView items = front.getChildFragmentManager().findFragmentById(R.id.tool_container).getView()
                .findViewById(R.id.recycler_view_images);
        await(() -> items.getAdapter().getItemCount() > 0);
        layout(items, 360, 600);
        return items;
    }

    @Test
    public void aFrameIsStoredAndDrawn() throws Exception {
        EditFrontsideFragment front = frontside();
        // The image bank's frames (the stand-in's first category holds one).
        RecyclerView frames = toolList(front, R.id.tab_frames);
        // The tap picks the first frame of the list.
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Drawn over the card by the postcard view's decorations layer.
        ImageView drawn = front.getView().findViewById(R.id.postcard_holder).findViewById(R.id.frame);
        await(() -> drawn.getDrawable() != null);
        done();
        // The message shows the stored URI when its ending does not match.
        assertTrue(savedFront().getSelectedFrameUri(), savedFront().getSelectedFrameUri().endsWith("/files/frames/frame-1.png"));
    }

    @Test
    public void aStickerIsPlacedMovedAndRemoved() throws Exception {
        // EmojiCompat is a process-wide singleton that an earlier test's application may have set up
        // already; the app's own start step (initEmojis) is run again on a fresh one.
        EmojiCompat.reset((EmojiCompat) null);
        // The emoji loader's start step runs on the reset singleton, so the sticker list can load
        // its emojis.
        app.getEmojiLoader().initEmojis();
        EditFrontsideFragment front = frontside();
        RecyclerView emojis = toolList(front, R.id.tab_add_sticker);
        // The first item's text is the emoji that is later found on the card and in storage.
        String emoji = ((TextView) emojis.findViewHolderForAdapterPosition(0).itemView).getText().toString();
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // Placed in the middle of the card; dragged right and down.
        View card = front.getView().findViewById(R.id.postcard_holder);
        View transformation = front.getView().findViewById(R.id.decoration_transformation_view);
        // The sticker's centre is given in the transformation view's coordinates, since the drag
        // events go to that view.
        float[] at = centre(withText(card, emoji), transformation);
        drag(transformation, at[0], at[1], at[0] + 40, at[1] + 60);
        idle();
        done();
        Decoration stored = savedFront().getDecorations().values().iterator().next();
        assertEquals(emoji, ((Sticker.EmojiSticker) stored.getSticker()).getEmoji().toString());
        // The drag moves right and down from the middle, so both stored coordinates must be above
        // 0.5.
        assertTrue("x " + stored.getX(), stored.getX() > 0.5f);
        assertTrue("y " + stored.getY(), stored.getY() > 0.5f);

        // Opened again, the stored sticker is shown; dropped on the trash, it is gone from the draft.
        openFront();
        front = frontside();
        card = front.getView().findViewById(R.id.postcard_holder);
        transformation = front.getView().findViewById(R.id.decoration_transformation_view);
        at = centre(withText(card, emoji), transformation);
        // The trash icon's centre, in the same coordinates, is where the sticker is dropped.
        float[] trash = centre(front.getView().findViewById(R.id.trash_icon), transformation);
        drag(transformation, at[0], at[1], trash[0], trash[1]);
        idle();
        // The sticker is gone from the card before the save, and the saved draft then has no
        // decorations.
        assertNull(withText(card, emoji));
        done();
        assertTrue(savedFront().getDecorations().isEmpty());
    }

    /**
     * Centre of view, relative to in's top-left, from both window positions; a 40 x 20 view at
     * (100, 200) with in at (10, 50) gives (110, 160).
     */
    private static float[] centre(View view, View in) {
        int[] v = new int[2];
        int[] i = new int[2];
        view.getLocationInWindow(v);
        in.getLocationInWindow(i);
        return new float[]{v[0] - i[0] + view.getWidth() / 2f, v[1] - i[1] + view.getHeight() / 2f};
    }

    /** A finger put down at (x, y), moved in steps to (toX, toY) and lifted. */
    private static void drag(View view, float x, float y, float toX, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Moves in 10 even steps 16 ms apart; from x 0 to 30 the moves go to 3, 6 and so on up
            // to 30, and the lift comes at 200 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 10, y + (toY - y) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
