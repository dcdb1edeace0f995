package se.zendeno.postcards.data;

import se.brarafen.riktigavykort.R;

/**
 *
 * @property id is the backend id for this option
 * @property optionName string resource id of the option's display name, -1 if it has none
 */
public enum PaymentOptionName {
    SWISH("SWISH-MCOMMERCE", R.string.payment_swish),
    CARD("CARD", R.string.payment_card),
    MOBILE_PAY("MOBILE-PAY-APPSWITCH", R.string.payment_mobile_pay),
    /**
     * The campaign option has no display name, which -1 marks in place of a string resource id.
     */
    CAMPAIGN("CAMPAIGN", -1);

    /**
     * This is the id sent to the backend, so it must match the backend's value exactly.
     */
    private final String id;
    private final int optionName;

    PaymentOptionName(String id, int optionName) {
        this.id = id;
        this.optionName = optionName;
    }

    public final String getId() {
        return this.id;
    }

    public final int getOptionName() {
        return this.optionName;
    }
}
