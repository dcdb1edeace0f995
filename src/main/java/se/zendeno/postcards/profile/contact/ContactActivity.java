/*
 * Shows the customer service contact screen. onCreate inflates the layout, finds four text views,
 * builds a presenter over a model fed by the app component's user information repository, and
 * hands presenter and view to PresenterLifecycleManager. The presenter then fills the screen
 * through the two ContactView callbacks, which only write text into the cached views. The views
 * must be found before the lifecycle manager is set up, since both callbacks write to these
 * fields, which stay null until onCreate assigns them.
 */
package se.zendeno.postcards.profile.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.profile.contact.mvp.ContactModelImpl;
import se.zendeno.postcards.profile.contact.mvp.ContactPresenter;
import se.zendeno.postcards.profile.contact.mvp.ContactPresenterImpl;
import se.zendeno.postcards.profile.contact.mvp.ContactView;
import se.zendeno.postcards.profile.contact.mvp.RegionContactInfo;
import se.zendeno.postcards.util.BaseActivity;

/**
 * Customer service contact screen: the user's customer number and the support availability,
 * e-mail and phone of the current region, as the contact presenter delivers them.
 */
public final class ContactActivity extends BaseActivity implements ContactView {

    /**
     * Single holder of the intent factory; the static createIntent below delegates to it, so both
     * ways of calling build the same explicit intent.
     */
    public static final Companion Companion = new Companion();

    public static Intent createIntent(Context context) {
        return Companion.createIntent(context);
    }

    private TextView customerNumber;
    private TextView availability;
    private TextView email;
    private TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        customerNumber = findViewById(R.id.contact_customer_number);
        availability = findViewById(R.id.contact_availability);
        email = findViewById(R.id.contact_email);
        phone = findViewById(R.id.contact_phone);

        // A new model and presenter are built on every onCreate, including when the activity is
        // recreated after a configuration change.
        ContactPresenter presenter = new ContactPresenterImpl(
                new ContactModelImpl(AppComponentKt.appComponent(this).getUserInformationRepository()));
        PresenterLifecycleManager.manageLifecycleOf(this, presenter, this);
    }

    @Override
    public void showCustomerNumber(String number) {
        customerNumber.setText(number);
    }

    @Override
    public void showContactInfo(RegionContactInfo contactInfo) {
        availability.setText(contactInfo.getAvailability());
        email.setText(contactInfo.getEmail());
        phone.setText(contactInfo.getPhone());
    }

    public static final class Companion {
        /**
         * Private, so the Companion field above stays the only instance.
         */
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ContactActivity.class);
        }
    }
}
