/*
 * Drives the profile screen's contact button through Robolectric, which records a started activity
 * instead of launching it. The test checks that the click asked for ContactActivity, then builds
 * that screen from the recorded intent. It waits for a customer number to appear and expects the
 * Swedish customer-service e-mail and phone strings somewhere in the window.
 */
package se.zendeno.postcards.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppTest;
import se.zendeno.postcards.profile.contact.ContactActivity;

/** The profile's contact button: the customer number from the app's registration and the region's customer service. */
public class ContactScreenTest extends AppTest {

    @Test
    public void theContactScreenShowsTheCustomerNumberAndTheRegionsCustomerService() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.profile_contact).performClick();
        // getNextStartedActivity returns the intent the click recorded. Building ContactActivity
        // from that intent, not from a bare class, gives it whatever the profile put into the
        // intent.
        Intent opened = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), opened.getComponent().getClassName());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, opened).setup().get();
        TextView customerNumber = contact.findViewById(R.id.contact_customer_number);
        // The stand-in numbers the installs it registers from 100001.
        await(() -> customerNumber.getText().toString().matches("1000\\d\\d"));
        // texts gathers the strings of the whole decor view, so the check passes no matter which
        // views hold the e-mail and the phone. On failure the full list is printed as the message.
        List<String> shown = texts(contact.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(contact.getString(R.string.contact_customer_service_email_se))
                && shown.contains(contact.getString(R.string.contact_customer_service_phone_se)));
    }
}
