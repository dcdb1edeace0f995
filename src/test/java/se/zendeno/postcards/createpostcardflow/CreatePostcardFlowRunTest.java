/*
 * Drives the app's postcard creation flow end to end under Robolectric: each test builds
 * StartActivity or CreatePostcardFlowActivity, clicks or taps through the steps, waits with idle
 * and await, then checks the shown fragment, views or what the postcard repository stored. The
 * static helpers are shared with other test classes and are meant to be chained: openFlowFromStart
 * follows the home screen's create button, layoutIcon, card, tap and pickImage act on the compose
 * step, saveAsDraft answers the back dialog, and savedFront reads the stored front by the id in
 * the flow's intent. Order matters: a card must be laid out before its slots are tapped, and a
 * pick lands in whichever slot has the focus. MediaStoreStandIn replaces the gallery provider, and
 * forgetFileProviderFolders resets FileProvider's cached folders for the camera test.
 */
package se.zendeno.postcards.createpostcardflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageItem;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.LayoutViewHolder;
import se.zendeno.postcards.createpostcardflow.composepostcard.layouts.SelectLayoutFragment;
import se.zendeno.postcards.createpostcardflow.postcard.front.UserVisiblePostcardView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardImageView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView;
import se.zendeno.postcards.data.PostcardDraft;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.start.StartActivity;
import se.zendeno.postcards.start.drafts.DraftsScreenTest;

/** The create flow from the home screen: compose a card, save it as a draft, reopen it, undo. */
public class CreatePostcardFlowRunTest extends AppTest {

    /**
     * Layout key of the two-slot layout; the helpers find that layout's card by comparing this key
     * with LayoutViewHolder.boundLayoutId, and the tests take icon position 1 to be this layout.
     */
    private static final String TWO_SIDE_BY_SIDE = "Two_VERTICAL";

    /** As on a device, Crashlytics hands a crash on to the default handler; here it prints it. */
    @org.junit.BeforeClass
    public static void printUncaught() {
        // The default handler is JVM-wide and stays set for every later test class too, not only
        // this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    static PostcardsApplication app() {
        // The cast holds only while the test application is PostcardsApplication; savedFront and
        // the draft checks reach the repositories through its component.
        return (PostcardsApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void theCreateButtonOpensTheFlowOnTheComposeStep() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        start.findViewById(R.id.create_card).performClick();
        idle();
        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // pops the oldest recorded intent, so the flow is built by hand from it on the next line.
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        assertNotNull(intent);
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        // The message prints the fragment actually shown if the check fails.
        assertTrue(String.valueOf(current(flow)), current(flow) instanceof ComposePostcardFragment);
    }

    @Test
    public void aDeniedStoragePermissionShowsWhyThePickerNeedsIt() throws Exception {
        // Passing false leaves storage ungranted, so the picker's request stays unanswered until
        // the call below.
        CreatePostcardFlowActivity flow = openFlowFromStart(false);
        // The picker asks for both storage permissions when the step opens; the user refuses.
        assertNotNull(Shadows.shadowOf(flow).getLastRequestedPermission());
        SelectImageFragment picker = find(flow.getSupportFragmentManager(), SelectImageFragment.class);
        // Plays the refusal by calling the callback directly: 10 is the request code handed in for
        // the picker, and -1 in both slots is PackageManager.PERMISSION_DENIED for each
        // permission.
        picker.onRequestPermissionsResult(10, new String[] {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1, -1});
        idle();
        // The dialog is looked up by tag in the picker's child fragment manager, so it has to be
        // shown there rather than in the activity's manager.
        assertNotNull(picker.getChildFragmentManager().findFragmentByTag("StoragePermissionRequiredDialogFragment"));
    }

    public static CreatePostcardFlowActivity openFlowFromStart() throws Exception {
        // The public form grants storage, which most flow tests need for the picker to list and
        // accept images.
        return openFlowFromStart(true);
    }

    static CreatePostcardFlowActivity openFlowFromStart(boolean storagePermitted) throws Exception {
        if (storagePermitted) {
            // Granting before StartActivity is built means the permissions are already held when
            // the compose step opens.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        start.findViewById(R.id.create_card).performClick();
        idle();
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class,
                Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
        idle();
        return flow;
    }

    /** The album's answer to the picker (its request code 2). */
    public static void pickImage(CreatePostcardFlowActivity flow, android.net.Uri uri) throws Exception {
        SelectImageFragment picker = find(flow.getSupportFragmentManager(), SelectImageFragment.class);
        // Calls onActivityResult with RESULT_OK and the uri as data, as the album would answer; no
        // album activity is started.
        picker.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    static RecyclerView layoutIcons(CreatePostcardFlowActivity flow) {
        // getView() is null until the layout step's view exists, so callers wait with await before
        // relying on this.
        return find(flow.getSupportFragmentManager(), SelectLayoutFragment.class).getView().findViewById(R.id.recycler_view_layout_icons);
    }

    /** The layout picker's icon at the position (the layouts in DefaultLayouts order). */
    static View layoutIcon(CreatePostcardFlowActivity flow, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, and
        // itemView then throws; callers first wait for the list to have more than one child.
        return layoutIcons(flow).findViewHolderForAdapterPosition(position).itemView;
    }

    static boolean checked(View icon) {
        // The checked look is read from the merged drawable state, so the icon counts as checked
        // only once state_checked is in that array.
        for (int state : icon.getDrawableState()) {
            if (state == android.R.attr.state_checked) {
                return true;
            }
        }
        return false;
    }

    /** The card the layout picker shows for the layout, or null while it is not laid out. */
    static PostcardView card(CreatePostcardFlowActivity flow, String layoutKey) {
        // Only attached children are scanned, so a card that is scrolled away or not yet bound
        // gives null.
        RecyclerView cards = find(flow.getSupportFragmentManager(), SelectLayoutFragment.class).getView().findViewById(R.id.recycler_view_layouts);
        for (int i = 0; i < cards.getChildCount(); i++) {
            View child = cards.getChildAt(i);
            // Compares the key with equals on each holder's bound id; the cast assumes every child
            // of this list has a LayoutViewHolder.
            if (layoutKey.equals(((LayoutViewHolder) cards.getChildViewHolder(child)).boundLayoutId)) {
                return ((UserVisiblePostcardView) child.findViewById(R.id.postcard_holder)).getPostcardView();
            }
        }
        return null;
    }

    /** A finger's tap on the view, through the window. */
    static void tap(android.app.Activity activity, View view) throws Exception {
        // Taps the view's centre in window coordinates: a view at (100, 400) that is 200 wide and
        // 100 tall gets its tap at (200.0, 450.0).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Dispatching to the decor view sends the touch down the whole view tree, so the card's
        // own touch handling sees it, unlike performClick, which only fires the click listener.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down time and point and comes 50 ms later, which reads as a
        // short tap rather than a drag or long press.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * performIdentifierAction runs the toolbar item's handler as if it were chosen; the step's
     * view must exist and hold a Toolbar with the id toolbar, or getView or the cast fails.
     */
    static void clickMenu(Fragment step, int itemId) throws Exception {
        ((Toolbar) step.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The shown step's toolbar "next". */
    public static void next(CreatePostcardFlowActivity flow) throws Exception {
        clickMenu(current(flow), R.id.menu_next);
    }

    /** From the shown step on to the given step, with each step's "next". */
    public static void nextUntil(CreatePostcardFlowActivity flow, Class<? extends Fragment> step) throws Exception {
        // The cap of six presses ends a run that never reaches the step at the assertion below
        // instead of looping forever.
        for (int i = 0; i < 6 && !step.isInstance(current(flow)); i++) {
            next(flow);
        }
        // After the cap, this fails with the fragment actually shown as its message.
        assertTrue(String.valueOf(current(flow)), step.isInstance(current(flow)));
    }

    /**
     * Two side-by-side images: the layout's icon, an album image into the first slot (it has the focus when the
     * flow opens), then the second slot tapped and filled from the album.
     */
    static void composeTwoImageCard(CreatePostcardFlowActivity flow) throws Exception {
        // Position 1 is the two-image layout.
        layoutIcon(flow, 1).performClick();
        idle();
        // Waits until that card is bound and its second slot has a measured width, since tap aims
        // at the slot's centre and a zero size would put the tap on its corner.
        await(() -> card(flow, TWO_SIDE_BY_SIDE) != null && card(flow, TWO_SIDE_BY_SIDE).getImages().get(1).getWidth() > 0);
        // The two picks use differently coloured files, so the stored copies can be told apart by
        // content.
        pickImage(flow, imageFile("one.jpg", 0xFFFF0000, 300, 200));
        // Tapping the second slot moves the focus there, so the next pick fills it instead of
        // replacing the first image.
        tap(flow, card(flow, TWO_SIDE_BY_SIDE).getImages().get(1));
        // The app names its copy of a picked image by the second (ImageBankRepository.saveImageFromUri):
        // a second pick in the same second would overwrite the first copy, so this one waits for the next second.
        Thread.sleep(1100);
        pickImage(flow, imageFile("two.jpg", 0xFF0000FF, 300, 200));
        // Both slots must hold a BitmapDrawable, i.e. both picked images have loaded.
        await(() -> shown(card(flow, TWO_SIDE_BY_SIDE).getImages().get(0)) && shown(card(flow, TWO_SIDE_BY_SIDE).getImages().get(1)));
    }

    static boolean shown(PostcardImageView image) {
        // A slot counts as filled only when its drawable is a BitmapDrawable; any other drawable
        // type reads as empty.
        return image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable;
    }

    /** Back, and "save for later" in the dialog the flow shows. */
    static void saveAsDraft(CreatePostcardFlowActivity flow) throws Exception {
        // Back goes through the dispatcher, so the flow's registered back handling decides what
        // happens; here it is expected to show the save dialog.
        flow.getOnBackPressedDispatcher().onBackPressed();
        idle();
        // The newest dialog shown; the assertion fails if back closed the flow without asking.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static UUID postcardId(CreatePostcardFlowActivity flow) {
        // The card's id travels in the flow's intent under this key; the reopen test checks the
        // drafts row's intent against the same key.
        return (UUID) flow.getIntent().getSerializableExtra("CreatePostcardFlowActivity:postcard_id");
    }

    static PostcardFront.UserMade savedFront(UUID id) {
        // blockingGet waits for the repository's answer; the cast holds only for a user-made
        // front.
        return (PostcardFront.UserMade) app().getComponent().getPostcardRepository().observeCard(id).blockingGet().getValue().getFront();
    }

    @Test
    public void aCardWithTwoImagesInATwoImageLayoutIsSavedAsADraftAndListedOnTheHomeScreen() throws Exception {
        CreatePostcardFlowActivity flow = openFlowFromStart();
        composeTwoImageCard(flow);
        saveAsDraft(flow);
        // Finishing shows that the positive button both saved and closed the flow.
        assertTrue(flow.isFinishing());

        PostcardFront.UserMade front = savedFront(postcardId(flow));
        assertEquals(TWO_SIDE_BY_SIDE, front.getSelectedLayoutId());
        Map<Integer, String> images = front.getSelectedImages().getImages();
        assertEquals(images.toString(), 2, images.size());
        // Different strings show the two slots point at separate stored copies, not one image
        // twice.
        assertFalse(images.get(0).equals(images.get(1)));

        // blockingFirst takes the drafts list as it is now; the new draft is expected at index 0.
        List<PostcardDraft> drafts = app().getComponent().getPostcardRepository().observeDraftsWithImages().blockingFirst();
        assertEquals(postcardId(flow), drafts.get(0).getUuid());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView draftsRow = DraftsScreenTest.awaitDraftsRow(start).findViewById(R.id.collection);
        // Exactly one draft is listed on the rebuilt home screen.
        assertEquals(1, draftsRow.getAdapter().getItemCount());
    }

    @Test
    public void twoImagesPickedWithinOneSecondAreSavedWithTheirOwnPictures() throws Exception {
        CreatePostcardFlowActivity flow = openFlowFromStart();
        layoutIcon(flow, 1).performClick();
        idle();
        await(() -> card(flow, TWO_SIDE_BY_SIDE) != null && card(flow, TWO_SIDE_BY_SIDE).getImages().get(1).getWidth() > 0);
        android.net.Uri red = imageFile("one.jpg", 0xFFFF0000, 300, 200);
        android.net.Uri blue = imageFile("two.jpg", 0xFF0000FF, 300, 200);
        // The picks start early in a second and take well under one, so both copies are named in the same second.
        await(() -> System.currentTimeMillis() % 1000 < 100);
        pickImage(flow, red);
        tap(flow, card(flow, TWO_SIDE_BY_SIDE).getImages().get(1));
        pickImage(flow, blue);
        await(() -> shown(card(flow, TWO_SIDE_BY_SIDE).getImages().get(0)) && shown(card(flow, TWO_SIDE_BY_SIDE).getImages().get(1)));
        saveAsDraft(flow);

        Map<Integer, String> images = savedFront(postcardId(flow)).getSelectedImages().getImages();
        // Different names alone are not enough; the byte checks below also catch one copy having
        // overwritten the other.
        assertNotEquals(images.get(0), images.get(1));
        // Uri.parse(...).getPath() turns the stored uri string into a file path, so slot 0's copy
        // must equal the first source file byte for byte and slot 1's the second.
        assertArrayEquals(Files.readAllBytes(Paths.get(red.getPath())), Files.readAllBytes(Paths.get(android.net.Uri.parse(images.get(0)).getPath())));
        assertArrayEquals(Files.readAllBytes(Paths.get(blue.getPath())), Files.readAllBytes(Paths.get(android.net.Uri.parse(images.get(1)).getPath())));
    }

    @Test
    public void reopeningADraftFromTheHomeScreenRestoresItsImagesAndLayout() throws Exception {
        CreatePostcardFlowActivity flow = openFlowFromStart();
        composeTwoImageCard(flow);
        saveAsDraft(flow);
        Map<Integer, String> saved = savedFront(postcardId(flow)).getSelectedImages().getImages();
        // The reopen checks below say nothing unless both images were saved first.
        assertEquals(2, saved.size());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        RecyclerView draftsRow = DraftsScreenTest.awaitDraftsRow(start).findViewById(R.id.collection);
        // The drafts row fills asynchronously; exactly one child must be there before child 0 is
        // clicked.
        await(() -> draftsRow.getChildCount() == 1);
        draftsRow.getChildAt(0).findViewById(R.id.item_image).performClick();
        idle();
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        // The intent built from the drafts row carries the same card id that the first flow saved
        // under.
        assertEquals(postcardId(flow), intent.getSerializableExtra("CreatePostcardFlowActivity:postcard_id"));

        CreatePostcardFlowActivity reopened = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        // Waits for both the compose step and more than one layout icon, since
        // layoutIcon(reopened, 1) needs position 1 bound.
        await(() -> current(reopened) instanceof ComposePostcardFragment && layoutIcons(reopened).getChildCount() > 1);
        // The saved layout must be restored: icon 1 checked and icon 0, which a fresh flow starts
        // with, not checked.
        assertTrue(checked(layoutIcon(reopened, 1)));
        assertFalse(checked(layoutIcon(reopened, 0)));
        await(() -> card(reopened, TWO_SIDE_BY_SIDE) != null
                && shown(card(reopened, TWO_SIDE_BY_SIDE).getImages().get(0)) && shown(card(reopened, TWO_SIDE_BY_SIDE).getImages().get(1)));
        // The picker lists the card's images first: the two saved ones.
        List<String> listed = listedPhotos(reopened);
        // containsAll rather than equality, so the list may hold other photos too and their order
        // is not checked.
        assertTrue(listed.toString(), listed.containsAll(saved.values()));
    }

    /** The uris of the photo items that the flow's picker lists, in order. */
    static List<String> listedPhotos(CreatePostcardFlowActivity flow) {
        RecyclerView picker = find(flow.getSupportFragmentManager(), SelectImageFragment.class).getView().findViewById(R.id.recycler_view_images);
        List<String> listed = new java.util.ArrayList<>();
        // The adapter is cast to DiffListAdapter to read its items; any item that is not a
        // PhotoItem is skipped.
        for (Object item : ((app.recycler.notify.DiffListAdapter<?, ?>) picker.getAdapter()).getItems()) {
            if (item instanceof SelectImageItem.PhotoItem) {
                listed.add(((SelectImageItem.PhotoItem) item).getImage().getUri());
            }
        }
        return listed;
    }

    @Test
    public void aPhotoInTheGalleryIsListedOnceInThePicker() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        android.content.ContentResolver gallery = RuntimeEnvironment.getApplication().getContentResolver();
        android.net.Uri photo = gallery.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new android.content.ContentValues());
        try (java.io.OutputStream out = gallery.openOutputStream(photo)) {
            Files.copy(Paths.get(imageFile("gallery.jpg", 0xFF00FF00, 300, 200).getPath()), out);
        }
        CreatePostcardFlowActivity flow = openFlowFromStart();
        await(() -> listedPhotos(flow).contains(photo.toString()));
        // The photo must appear exactly once in the picker's list; a frequency of 2 would mean it
        // is listed twice.
        assertEquals(listedPhotos(flow).toString(), 1, java.util.Collections.frequency(listedPhotos(flow), photo.toString()));
    }

    @Test
    public void undoAfterChoosingALayoutGoesBackToTheEarlierLayout() throws Exception {
        CreatePostcardFlowActivity flow = openFlowFromStart();
        // A fresh flow has layout 0 checked; waiting for that fixes what undo should return to.
        await(() -> layoutIcons(flow).getChildCount() > 1 && checked(layoutIcon(flow, 0)));
        layoutIcon(flow, 1).performClick();
        idle();
        assertTrue(checked(layoutIcon(flow, 1)));

        // Undo comes from the step toolbar's menu; its result is awaited below rather than
        // asserted at once.
        clickMenu(current(flow), R.id.menu_undo);
        await(() -> checked(layoutIcon(flow, 0)));
        assertFalse(checked(layoutIcon(flow, 1)));
    }

    @Test
    public void aPremadeCardOpensInTheFlow() throws Exception {
        // Builds the intent directly, with a fresh random id, the premade key S-001, a null third
        // argument and the FULL extent, rather than through the home screen.
        Intent intent = CreatePostcardFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                java.util.UUID.randomUUID(), "S-001", null, se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent.FULL);
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        // A premade card opens on the premade preview step instead of the compose step.
        assertTrue(String.valueOf(current(flow)), current(flow) instanceof se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment);
    }

    /**
     * An image shared from another app: Android offers StartActivity for it and starts it with the image as
     * EXTRA_STREAM; the flow's init step loads it, picks the format from it and goes to the size step; back from
     * there shows the card with the image.
     */
    @Test
    public void anImageSharedFromAnotherAppOpensTheFlowWithThatImageOnTheCard() throws Exception {
        android.net.Uri shared = imageFile("shared.jpg", 0xFF00FF00, 300, 200);
        // ACTION_SEND with the image as EXTRA_STREAM is how another app shares one image.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, shared);
        List<android.content.pm.ResolveInfo> offered = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(share, 0);
        // StartActivity must be the first activity the package manager offers for an image/jpeg
        // share, so the manifest's share filter is checked here.
        assertEquals(StartActivity.class.getName(), offered.get(0).activityInfo.name);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, share).setup().get();
        idle();
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        // StartActivity forwards the uri under the shared_image extra; Uri equality compares the
        // two uris' string forms.
        assertEquals(shared, intent.getParcelableExtra("CreatePostcardFlowActivity:shared_image"));

        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        await(() -> current(flow) instanceof se.zendeno.postcards.createpostcardflow.cardsizeselector.CardSizeSelectorFragment);
        flow.getOnBackPressedDispatcher().onBackPressed();
        // The view must also exist, since it is read on the next line.
        await(() -> current(flow) instanceof se.zendeno.postcards.createpostcardflow.editfrontside.EditFrontsideFragment && current(flow).getView() != null);
        PostcardView card = ((UserVisiblePostcardView) current(flow).getView().findViewById(R.id.postcard_holder)).getPostcardView();
        await(() -> shown(card.getImages().get(0)));
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) card.getImages().get(0).getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The centre pixel must be strongly green and weakly red, which allows for JPEG and
        // scaling changes to the source colour.
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 200 && android.graphics.Color.red(pixel) < 60);
    }

    /** Stands in for the device's MediaStore ("media"): an insert gets a file of its own, opened for the row's uri. */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        /**
         * Number of rows inserted so far, which is also the newest row's id; it starts at 0 for
         * each provider instance.
         */
        private int rows;

        private java.io.File file(android.net.Uri uri) {
            // Each row's file is named after the uri's last segment, so row 1 maps to media-1 in
            // the cache folder.
            return new java.io.File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Ids count up from 1 and the given values are not stored.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return android.content.ContentUris.withAppendedId(uri, ++rows); }
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            // MODE_CREATE is OR-ed into the asked mode, so a row's file is created when first
            // opened and opening a never-written row still gets a file.
            return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.parseMode(mode) | android.os.ParcelFileDescriptor.MODE_CREATE);
        }
        /**
         * Reports one changed row for any call and stores nothing.
         */
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 1; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String where, String[] args, String order) {
            // The local cursor hides the field of the same name; this.rows in the loop reads the
            // count.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection);
            // One row per inserted id, newest first, each holding only the id: after two inserts
            // the rows are 2, then 1. addRow needs as many values as the projection has columns,
            // so this answers a one-column projection.
            for (int id = this.rows; id > 0; id--) rows.addRow(new Object[] {id});
            return rows;
        }
        /**
         * Every uri reports image/jpeg.
         */
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        /**
         * delete removes nothing and reports zero rows.
         */
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
    }

    /** FileProvider keeps each authority's folders from the first test that asked (static cache); each test has folders of its own. */
    static void forgetFileProviderFolders(android.content.Context context) throws Exception {
        // The authority the camera test's output uri is resolved under.
        String authority = "se.brarafen.riktigavykort.fileprovider";
        Class<androidx.core.content.FileProvider> type = androidx.core.content.FileProvider.class;
        // Reflection on FileProvider's private static cache of path strategies; getDeclaredField
        // throws NoSuchFieldException if the field is not there.
        java.lang.reflect.Field cache = type.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // getPathStrategy is static, so it is invoked with a null receiver below.
        java.lang.reflect.Method folders = type.getDeclaredMethod("getPathStrategy", android.content.Context.class, String.class);
        folders.setAccessible(true);
        java.lang.reflect.Field strategy = type.getDeclaredField("mStrategy");
        strategy.setAccessible(true);
        // The client is closed by try-with-resources once the strategy is set.
        try (android.content.ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority)) {
            // The fresh strategy goes into the live provider instance's mStrategy, so the uris it
            // resolves point into this test's folders.
            strategy.set(client.getLocalContentProvider(), folders.invoke(null, context, authority));
        }
    }

    /**
     * The picker's camera item (storage permission granted): the capture intent names the file, the camera
     * writes it, the app saves it to the gallery and the photo lands in the card's focused slot.
     */
    @Test
    public void aPhotoFromTheCameraLandsOnTheCard() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        CreatePostcardFlowActivity flow = openFlowFromStart();
        // Must run after the flow exists and before the camera item is clicked, since the capture
        // intent's output uri is resolved through FileProvider.
        forgetFileProviderFolders(flow);
        RecyclerView picker = find(flow.getSupportFragmentManager(), SelectImageFragment.class).getView().findViewById(R.id.recycler_view_images);
        // Waits for the picker's items and for the default "One" layout card with a measured slot,
        // so the photo has a focused slot to land in.
        await(() -> picker.getChildCount() > 0 && card(flow, "One") != null && card(flow, "One").getImages().get(0).getWidth() > 0);
        // Position 0 is taken to be the picker's camera item.
        picker.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The recorded intent for the result is kept; passing the same intent to receiveResult
        // lets Robolectric route the answer back to that request.
        Intent capture = Shadows.shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF00FF00);
        // Plays the camera's part by writing a JPEG to the output uri through the content
        // resolver.
        try (java.io.OutputStream out = flow.getContentResolver().openOutputStream(output)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent is empty, so the app must use its own output uri rather than the
        // result's data.
        Shadows.shadowOf(flow).receiveResult(capture, android.app.Activity.RESULT_OK, new Intent());
        await(() -> shown(card(flow, "One").getImages().get(0)));
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) card(flow, "One").getImages().get(0).getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The centre pixel must be strongly green and weakly red, allowing for JPEG and scaling
        // changes.
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 200 && android.graphics.Color.red(pixel) < 60);
    }
}
