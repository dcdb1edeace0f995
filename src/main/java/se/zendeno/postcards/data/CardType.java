package se.zendeno.postcards.data;

import se.brarafen.riktigavykort.R;

/**
 * @property type the drawable resource id of the payment graphic for the card
 */
public enum CardType {
    /**
     * Each card type only maps to the drawable shown for that payment method.
     */
    SWISH(R.drawable.graphics_pay_swish),
    VISA(R.drawable.graphics_pay_visa),
    MASTERCARD(R.drawable.graphics_pay_mastercard),
    MAESTRO(R.drawable.graphics_pay_maestro),
    DANKKORT(R.drawable.graphics_pay_dk),
    MOBILE_PAY(R.drawable.graphics_pay_mobilepay);

    /**
     * This holds a drawable resource id, not a backend code or ordinal.
     */
    private final int type;

    CardType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
