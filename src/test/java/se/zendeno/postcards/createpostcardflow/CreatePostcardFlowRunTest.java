package se.zendeno.postcards.createpostcardflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.StartRunner;
import se.zendeno.postcards.start.StartActivity;
import org.robolectric.RuntimeEnvironment;
import se.zendeno.postcards.createpostcardflow.composepostcard.ComposePostcardFragment;
import se.zendeno.postcards.createpostcardflow.composepostcard.images.SelectImageFragment;
import stubs.server.StubServer;

@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h1200dp")
public class CreatePostcardFlowRunTest {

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

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    static List<String> texts(View view, List<String> into) {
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

    static Fragment current(CreatePostcardFlowActivity flow) {
        return flow.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theCreateButtonOpensTheFlowOnTheComposeStep() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        start.findViewById(R.id.create_card).performClick();
        idle();
        Intent intent = Shadows.shadowOf(start).getNextStartedActivity();
        assertNotNull(intent);
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        assertTrue(String.valueOf(current(flow)), current(flow) instanceof ComposePostcardFragment);
    }

    static android.net.Uri imageFile(String name, int color) throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return android.net.Uri.fromFile(file);
    }

    static CreatePostcardFlowActivity openFlowFromStart() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        start.findViewById(R.id.create_card).performClick();
        idle();
        return Robolectric.buildActivity(CreatePostcardFlowActivity.class,
                Shadows.shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static void pickImage(CreatePostcardFlowActivity flow, android.net.Uri uri) throws Exception {
        SelectImageFragment picker = (SelectImageFragment) current(flow).getChildFragmentManager().findFragmentById(R.id.select_image);
        picker.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void aCardPickedFromTheAlbumIsSavedAsADraftAndListedOnTheHomeScreen() throws Exception {
        CreatePostcardFlowActivity flow = openFlowFromStart();
        idle();
        pickImage(flow, imageFile("one.jpg", 0xFFFF0000));
        pickImage(flow, imageFile("two.jpg", 0xFF0000FF));
        flow.getOnBackPressedDispatcher().onBackPressed();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        java.util.UUID id = (java.util.UUID) flow.getIntent().getSerializableExtra("CreatePostcardFlowActivity:postcard_id");
        assertTrue(flow.isFinishing());
        List<se.zendeno.postcards.data.PostcardDraft> drafts = app.getComponent().getPostcardRepository().observeDraftsWithImages().blockingFirst();
        assertEquals(id, drafts.get(0).getUuid());
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        assertTrue(texts(start.getWindow().getDecorView(), new ArrayList<>()).contains(start.getString(R.string.start_drafts_title)));
    }

    @Test
    public void aPremadeCardOpensInTheFlow() throws Exception {
        Intent intent = CreatePostcardFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                java.util.UUID.randomUUID(), "S-001", null, se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent.FULL);
        CreatePostcardFlowActivity flow = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        assertTrue(String.valueOf(current(flow)), current(flow) instanceof se.zendeno.postcards.createpostcardflow.premadepreview.PremadePreviewFragment);
    }
}
