package se.zendeno.postcards.createpostcardflow.editfrontside;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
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
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowState;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowStateHolder;
import se.zendeno.postcards.createpostcardflow.FrontCreationState;
import se.zendeno.postcards.createpostcardflow.mvp.CreatePostcardFlowModelFactory;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.DefaultLayouts;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.LayoutImageTransforms;
import se.zendeno.postcards.data.PostcardBack;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.PostcardSizeName;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.SelectedImageSet;
import se.zendeno.postcards.di.AppComponent;
import stubs.server.StubServer;

/** The front-side tools, on a saved draft opened as the cart details screen opens it (EDIT_FRONT). */
@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h640dp")
public class FrontToolsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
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

    private final AppComponent app = ((PostcardsApplication) RuntimeEnvironment.getApplication()).getComponent();
    private final UUID postcardId = UUID.randomUUID();
    private CreatePostcardFlowActivity activity;

    @Before
    public void openSavedDraft() {
        PostcardLayout one = DefaultLayouts.getDefaultLayouts().get(0);
        Map<String, PostcardLayout> layouts = new HashMap<>();
        for (PostcardLayout layout : DefaultLayouts.getDefaultLayouts()) {
            layouts.put(layout.getKey(), layout);
        }
        Map<Integer, ImageTransform> transforms = Collections.singletonMap(0,
                new ImageTransform(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, 1600, 1200, 1600, 1200, 1600, 1200));
        PostcardFront.UserMade front = new PostcardFront.UserMade(one.getKey(), layouts,
                new SelectedImageSet(Collections.singletonMap(0, "file:///photos/0.jpg"),
                        new LayoutImageTransforms(Collections.singletonMap(one.getKey(), transforms))), null,
                PostcardFormat.RECTANGULAR_LANDSCAPE, Collections.emptyMap(), new CustomFrame(0f, 0f, 0f));
        CreatePostcardFlowStateHolder holder = new CreatePostcardFlowStateHolder();
        holder.setState(false, new CreatePostcardFlowState(new FrontCreationState.UserMade(front, true, 0, null),
                new PostcardBack(Collections.emptySet(), Collections.emptyMap()), PostcardSizeName.A5, false, PostcardState.DRAFT));
        CreatePostcardFlowModelFactory.create(() -> holder, app::getRenderRepository, app::getPostcardRepository,
                app::getCartRepository, () -> postcardId).get().startEditing().blockingAwait();

        Intent intent = CreatePostcardFlowActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                postcardId, null, null, PostcardFlowExtent.EDIT_FRONT);
        activity = Robolectric.buildActivity(CreatePostcardFlowActivity.class, intent).setup().get();
        idle();
        // The front's images come first (compose); next goes on to the front-side tools.
        next();
    }

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private void next() {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ((androidx.appcompat.widget.Toolbar) shown.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_next, 0);
        idle();
    }

    private EditFrontsideFragment frontside() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("shown: " + fragment, fragment instanceof EditFrontsideFragment);
        return (EditFrontsideFragment) fragment;
    }

    private PostcardFront.UserMade savedFront() {
        return (PostcardFront.UserMade) app.getPostcardRepository().observeCard(postcardId).blockingGet().getValue().getFront();
    }

    /** Done on the toolbar: the flow saves the card. */
    private void done() {
        frontside();
        next();
    }

    @Test
    public void aRotationIsStored() {
        PostcardFront.UserMade before = savedFront();
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_adjust).performClick();
        idle();
        front.getChildFragmentManager().findFragmentById(R.id.tool_container).getView().findViewById(R.id.rotate_cw).performClick();
        idle();
        done();
        assertNotEquals(before.getSelectedImages(), savedFront().getSelectedImages());
    }

    @Test
    public void aCustomBorderIsStored() {
        EditFrontsideFragment front = frontside();
        front.getView().findViewById(R.id.tab_custom_frame).performClick();
        idle();
        android.view.View tool = front.getChildFragmentManager().findFragmentById(R.id.tool_container).getView();
        tool.findViewById(R.id.border).performClick();
        idle();
        ((android.widget.SeekBar) tool.findViewById(R.id.size_selector)).setProgress(40);
        idle();
        done();
        assertTrue(savedFront().getCustomFrame().getBorderSize() > 0f);
    }
}
