/*
 * Base for Robolectric tests that run the whole app under StartRunner.Host on a tall
 * w360dp-h1200dp screen. Once per test class it starts a StubServer and publishes its base URL in
 * a system property, which must be set before the application is built, and clears the property
 * afterwards. Around each test it initializes FirebaseApp and afterwards resets Picasso and the
 * Firebase instances. The static helpers write input photos and build a one-photo front, pump the
 * main looper while background threads work, and search view and fragment trees for what a screen
 * shows.
 */
package se.zendeno.postcards;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.DefaultLayouts;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.LayoutImageTransforms;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.SelectedImageSet;
import stubs.server.StubServer;

/**
 * Base of the tests that run the app: the stand-in server on 127.0.0.1, set as the app's server before the
 * application starts, and what the tests share to wait for the app's threads and read its screens.
 */
@RunWith(StartRunner.Host.class)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h1200dp")
public abstract class AppTest {

    /**
     * Static because the class-level hooks that start and stop it are static; each subclass run
     * gets its own server.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the application starts: its graph reads the server setting.
        server = StubServer.start(0);
        System.setProperty("postcards.network.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps a later test class from reading the address of this stopped
        // server.
        System.clearProperty("postcards.network.server");
    }

    @Before
    public void firebase() {
        // Runs before every test; the reset after each test clears the Firebase instances again.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void forgetPicasso() throws Exception {
        // Both resets run after every test, so no instance built during one test is reused by the
        // next.
        StartRunner.forgetPicasso();
        FirebaseApp.clearInstancesForTest();
    }

    /** A photo of one colour, as a JPEG file in the app's cache folder. */
    protected static Uri imageFile(String name, int colour, int width, int height) throws Exception {
        // A file of the same name from an earlier call is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so pixels read back may differ slightly from colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** A user-made front in the first default layout with one untransformed 1600x1200 photo of the colour, on disk. */
    protected static PostcardFront.UserMade onePhotoFront(int colour) throws Exception {
        // The fixed name means a second call replaces the photo of the first.
        Uri photo = imageFile("photo.jpg", colour, 1600, 1200);
        PostcardLayout one = DefaultLayouts.getDefaultLayouts().get(0);
        // Every default layout is registered under its own key, while the front selects only the
        // first one.
        Map<String, PostcardLayout> layouts = new HashMap<>();
        for (PostcardLayout layout : DefaultLayouts.getDefaultLayouts()) {
            layouts.put(layout.getKey(), layout);
        }
        // The nine floats form a 3x3 identity matrix, and every size equals the photo's 1600x1200.
        Map<Integer, ImageTransform> transforms = Collections.singletonMap(0,
                new ImageTransform(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1}, 1600, 1200, 1600, 1200, 1600, 1200));
        // Slot 0 appears both in the image map and in the transforms stored under the chosen
        // layout's key, so the photo and its transform match up.
        return new PostcardFront.UserMade(one.getKey(), layouts,
                new SelectedImageSet(Collections.singletonMap(0, photo.toString()),
                        new LayoutImageTransforms(Collections.singletonMap(one.getKey(), transforms))), null,
                PostcardFormat.RECTANGULAR_LANDSCAPE, Collections.emptyMap(), new CustomFrame(0f, 0f, 0f));
    }

    /** Runs the main looper for about half a second while the app's background threads work. */
    protected static void idle() throws InterruptedException {
        // Ten rounds of 50 ms on the main looper plus 20 ms of real sleep: about 500 ms of looper
        // time and 200 ms of wall time, during which other threads can post results.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, for at most about half a minute. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so this returns at once if it already holds.
        // Otherwise there are at most 600 rounds of 50 ms, about 30 s.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Fails the test if the condition still does not hold when the rounds run out.
        assertTrue(condition.getAsBoolean());
    }

    /** The step or screen the activity shows in its fragment container. */
    protected static Fragment current(FragmentActivity activity) {
        // Null when nothing has been added to the container yet.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Measures and lays out the view at the size, as a window would (lists bind their rows only then). */
    protected static void layout(View view, int width, int height) {
        // EXACTLY specs force this size whatever the view's own layout parameters ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The texts of the shown text views under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> into = new ArrayList<>();
        collectTexts(view, into);
        return into;
    }

    private static void collectTexts(View view, List<String> into) {
        // A view is collected only when it and all its ancestors are visible. Children of hidden
        // groups are still visited but fail this check.
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth first, a parent's text before its children's, so the list follows the order in
            // which the views were added.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The first view under the view whose text is the given one, or null. */
    protected static View withText(View view, String text) {
        // contentEquals compares only the characters, so styled text still matches. Unlike texts,
        // this ignores visibility.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first fragment of the type among the manager's fragments and their children, or null. */
    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Depth first: a fragment that matches wins over its own children, and the child
            // managers of each fragment are searched before its next sibling.
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
