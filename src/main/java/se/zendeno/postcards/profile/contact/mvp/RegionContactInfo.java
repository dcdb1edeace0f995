/*
 * Holds three Android string resource ids for each supported country: customer service
 * availability, email and phone.
 */
package se.zendeno.postcards.profile.contact.mvp;

import se.brarafen.riktigavykort.R;

public enum RegionContactInfo {
    SWEDEN(
            R.string.contact_customer_service_availability_se,
            R.string.contact_customer_service_email_se,
            R.string.contact_customer_service_phone_se
    ),
    NORWAY(
            R.string.contact_customer_service_availability_no,
            R.string.contact_customer_service_email_no,
            R.string.contact_customer_service_phone_no
    ),
    DENMARK(
            R.string.contact_customer_service_availability_dk,
            R.string.contact_customer_service_email_dk,
            R.string.contact_customer_service_phone_dk
    );

    /**
     * These fields hold R.string resource ids, not text. Turning them into strings requires the
     * app's resources.
     */
    private final int availability;
    private final int email;
    private final int phone;

    RegionContactInfo(int availability, int email, int phone) {
        this.availability = availability;
        this.email = email;
        this.phone = phone;
    }

    public final int getAvailability() {
        return availability;
    }

    public final int getEmail() {
        return email;
    }

    public final int getPhone() {
        return phone;
    }
}
