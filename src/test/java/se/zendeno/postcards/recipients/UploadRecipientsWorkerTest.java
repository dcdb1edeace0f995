/*
 * Checks that saving a recipient through the app's repository enqueues unique work named
 * upload_recipients, tagged with the UploadRecipientsWorker class name. It also checks that
 * running that work sends the saved recipients to the server in the order they were saved. The
 * @Before hook makes the Robolectric process look like the package's default process with a
 * validated Wi-Fi connection. The @After hook closes WorkManager's database and clears its static
 * instances, so the next test builds a new one against its own application.
 */
package se.zendeno.postcards.recipients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.PostcardsApplication;
import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;

/** Saving a recipient starts the background upload; WorkManager runs it with the app's worker factory. */
public class UploadRecipientsWorkerTest extends AppTest {

    @Before
    public void actLikeADevice() {
        // As on a device: the app runs in its default process, named after the package (WorkManager runs work
        // only there), and it is online (the upload needs a network). Robolectric leaves both unset.
        Application app = RuntimeEnvironment.getApplication();
        // The process name is set both in ApplicationInfo and in ShadowApplication, so either way
        // of reading the current process name gives the package name.
        app.getApplicationInfo().processName = app.getPackageName();
        ShadowApplication.setProcessName(app.getPackageName());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // The validated capability is bound to the active network, so a check of network
        // capabilities sees a usable connection, not only the connected NetworkInfo set above.
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void forgetSingletons() throws Exception {
        // WorkManager keeps its instance in statics, which outlive this test's application.
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().close();
        // Both fields are static and set through reflection to null. Leaving either one set would
        // hand the next test a WorkManager bound to this test's application.
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Waits up to 10 seconds for the country list to contain SE, then builds a Stockholm recipient
     * with that Country and blocks until the repository has saved it. The timeout makes
     * blockingFirst throw instead of hanging when SE never arrives.
     */
    private static Recipient save(String name, String street) {
        PostcardsApplication app = (PostcardsApplication) RuntimeEnvironment.getApplication();
        Country sweden = app.getComponent().getCountryRepository().getCountries()
                .filter(countries -> countries.containsKey("SE")).timeout(10, TimeUnit.SECONDS).blockingFirst().get("SE");
        Recipient recipient = new Recipient(null, name, null, street, "11455", "Stockholm", sweden);
        app.getComponent().getRecipientRepository().saveRecipient(recipient).blockingGet();
        return recipient;
    }

    /**
     * Blocks on the future for the list of work under the unique name. The tests expect at most
     * one entry and read index 0.
     */
    private static List<WorkInfo> uploads() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("upload_recipients").get();
    }

    @Test
    public void savingARecipientEnqueuesTheUpload() throws Exception {
        save("Anna Andersson", "Storgatan 12B");

        List<WorkInfo> uploads = uploads();
        // One entry shows the save enqueued a single upload. It is still unfinished because
        // nothing in this test has run the main looper.
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).getTags().contains(UploadRecipientsWorker.class.getName()));
        assertFalse(uploads.get(0).getState().isFinished());
    }

    @Test
    public void theUploadSendsTheSavedRecipientsToTheApi() throws Exception {
        save("Anna Andersson", "Storgatan 12B");
        save("Bertil Berg", "Kungsgatan 3");

        // WorkManager starts the worker on the main thread, so it reads the saved recipients only from here on.
        long deadline = System.currentTimeMillis() + 20_000;
        // Each round idles the main looper and sleeps 50 ms, until the upload finishes or 20
        // seconds pass. A timeout leaves the work unfinished, and the SUCCEEDED check below then
        // fails.
        while (!uploads().get(0).getState().isFinished() && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, uploads().get(0).getState());
        // Each receiver the server got is reduced to name, address and country code. The single
        // list comparison then checks both the content and the order of the two recipients.
        List<String> names = new ArrayList<>();
        for (Map<String, Object> receiver : server.receivers()) {
            names.add(receiver.get("name") + ", " + receiver.get("address") + ", " + receiver.get("countryCode"));
        }
        assertEquals(Arrays.asList("Anna Andersson, Storgatan 12B, SE", "Bertil Berg, Kungsgatan 3, SE"), names);
    }
}
