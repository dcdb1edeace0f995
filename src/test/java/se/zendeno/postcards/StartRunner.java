/*
 * Boots the whole app under Robolectric as a JUnit run, lets it settle, then prints the visible
 * texts and the requests the shared AppTest server recorded, and saves the decor view as a PNG.
 * Host turns on content-provider installation before each run. The class-level hooks start the
 * server before any activity exists and stop it afterwards. The settle loop advances the main
 * looper and the wall clock together, so background results and timed animations both land before
 * anything is read.
 */
package se.zendeno.postcards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

import se.zendeno.postcards.start.StartActivity;

/**
 * Starts the program under Robolectric (not a test; `mvn -B -q test -Pstart`): the stand-in servers on
 * 127.0.0.1, PostcardsApplication, then the launcher activity. Prints the texts the screen shows and the
 * requests the stand-ins served, and saves the screen to target/start-screen.png.
 */
@RunWith(StartRunner.Host.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PostcardsApplication.class, qualifiers = "w360dp-h640dp")
public class StartRunner {

    /** Robolectric, with the manifest's content providers installed as on a device (FirebaseInitProvider). */
    public static class Host extends RobolectricTestRunner {
        public Host(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // The environment comes back typed as Object, so its setter is looked up and called by
            // reflection rather than through a typed reference.
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // The flag is set before delegating, because the superclass call prepares the
            // application environment that reads it.
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the activity is built, so the app's first requests at startup already
        // reach the server.
        AppTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTest.stopServer();
    }

    @Test
    public void start() throws Exception {
        // setup() drives the activity through create, start, post-create, resume and visible, so
        // the window and decor view exist afterwards.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        // The repositories work on background threads and deliver on the main looper; the looper's clock
        // moves on with the wall clock, so time-based drawing (Picasso's fade-in) completes.
        for (int i = 0; i < 60; i++) {
            // Sixty rounds of 100 ms give about six seconds of both looper time and real time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen texts:");
        // Only shown views are printed, and a hidden group hides its whole subtree.
        printTexts(decor);
        System.out.println("Requests to the stand-ins:");
        for (String request : AppTest.server.requests()) {
            System.out.println("  " + request);
        }

        // The bitmap takes the decor's laid-out size; with native graphics mode, draw renders real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /** Each test that starts the application anew must first clear Picasso's static singleton, which it sets. */
    public static void forgetPicasso() throws Exception {
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The first null is the receiver, because the field is static; the second clears it so the
        // next Picasso lookup builds a fresh instance.
        singleton.set(null, null);
    }

    /**
     * A depth-first walk that prints each non-empty TextView text in child-index order, indented
     * by two spaces.
     */
    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so the whole hidden
        // branch is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
