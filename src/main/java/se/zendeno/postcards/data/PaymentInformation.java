/*
 * Immutable, Parcelable record of a pending payment: receipt email, order id, terminal URL,
 * amount, cart id, a second order id and a flag for skipping to finalize. The parcel round trip
 * depends on writeToParcel and the nested creator handling the seven fields in the same order and
 * with the same types. Changing only one side corrupts every field after the change. Only
 * receiptEmail and amountToPay are required; the other strings may be null.
 */
package se.zendeno.postcards.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentInformation implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<PaymentInformation> CREATOR = new PaymentInformationCreator();

    private final String receiptEmail;
    private final String orderId;
    private final String terminalUrl;
    private final BigDecimal amountToPay;
    private final String cartId;
    private final String mobilePayOrderId;
    private final boolean skipToFinalize;

    public PaymentInformation(String receiptEmail,
                              String orderId,
                              String terminalUrl,
                              BigDecimal amountToPay,
                              String cartId,
                              String mobilePayOrderId,
                              boolean skipToFinalize) {
        // Throws before any field is set if either required value is null. This also applies when
        // a parcel yields a null email or a null amount.
        Intrinsics.checkNotNullParameter(receiptEmail, "receiptEmail");
        Intrinsics.checkNotNullParameter(amountToPay, "amountToPay");
        this.receiptEmail = receiptEmail;
        this.orderId = orderId;
        this.terminalUrl = terminalUrl;
        this.amountToPay = amountToPay;
        this.cartId = cartId;
        this.mobilePayOrderId = mobilePayOrderId;
        this.skipToFinalize = skipToFinalize;
    }

    public final BigDecimal getAmountToPay() {
        return this.amountToPay;
    }

    public final String getMobilePayOrderId() {
        return this.mobilePayOrderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getReceiptEmail() {
        return this.receiptEmail;
    }

    public final boolean getSkipToFinalize() {
        return this.skipToFinalize;
    }

    public final String getTerminalUrl() {
        return this.terminalUrl;
    }

    // Bit 0x40 of mask makes skipToFinalize default to false
    public PaymentInformation(String receiptEmail, String orderId, String terminalUrl,
                              BigDecimal amountToPay, String cartId, String mobilePayOrderId,
                              boolean bl, int mask, DefaultConstructorMarker marker) {
        // Any other mask bits are ignored. With mask 64 the bl argument has no effect, and with
        // mask 0 it is used as given.
        this(receiptEmail, orderId, terminalUrl, amountToPay, cartId, mobilePayOrderId, (mask & 64) != 0 ? false : bl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-contents flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // amountToPay is compared with BigDecimal.equals, so 49.95 and 49.950 are unequal even
        // though the amounts are the same.
        return this == other || ((other instanceof PaymentInformation
                && Intrinsics.areEqual(this.receiptEmail, ((PaymentInformation) other).receiptEmail)
                && Intrinsics.areEqual(this.orderId, ((PaymentInformation) other).orderId)
                && Intrinsics.areEqual(this.terminalUrl, ((PaymentInformation) other).terminalUrl)
                && Intrinsics.areEqual(this.amountToPay, ((PaymentInformation) other).amountToPay)
                && Intrinsics.areEqual(this.cartId, ((PaymentInformation) other).cartId)
                && Intrinsics.areEqual(this.mobilePayOrderId, ((PaymentInformation) other).mobilePayOrderId)
                && this.skipToFinalize == ((PaymentInformation) other).skipToFinalize));
    }

    @Override
    public int hashCode() {
        final String receiptEmail = this.receiptEmail;
        // Adds each field in declaration order to the running total and then multiplies by 31,
        // counting a null field as 0. The final flag adds 1 or 0 without a further multiply.
        int result = (receiptEmail != null
                ? receiptEmail.hashCode()
                : 0) * 31;
        final String orderId = this.orderId;
        result = (result + (orderId != null ? orderId.hashCode() : 0)) * 31;

        final String terminalUrl = this.terminalUrl;
        result = (result + (terminalUrl != null ? terminalUrl.hashCode() : 0)) * 31;
        final BigDecimal newBigDecimal = this.amountToPay;

        result = (result + (newBigDecimal != null ? newBigDecimal.hashCode() : 0)) * 31;
        final String cartId = this.cartId;
        result = (result + (cartId != null ? cartId.hashCode() : 0)) * 31;
        final String mobilePayOrderId = this.mobilePayOrderId;

        result = (result + (mobilePayOrderId != null ? mobilePayOrderId.hashCode() : 0)) * 31;
        return (result + (this.skipToFinalize ? 1 : 0));
    }

    @Override
    public String toString() {
        return "PaymentInformation(receiptEmail=" + this.receiptEmail + ", " +
                "orderId=" + this.orderId + ", terminalUrl=" + this.terminalUrl +
                ", amountToPay=" + this.amountToPay + ", cartId=" + this.cartId +
                ", mobilePayOrderId=" + this.mobilePayOrderId + ", skipToFinalize=" + this.skipToFinalize + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.receiptEmail);
        parcel.writeString(this.orderId);
        parcel.writeString(this.terminalUrl);
        // The amount is stored as a serialized BigDecimal, which keeps its exact value and scale.
        // It must be read back with readSerializable.
        parcel.writeSerializable(this.amountToPay);
        parcel.writeString(this.cartId);
        parcel.writeString(this.mobilePayOrderId);
        // The flag is written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(this.skipToFinalize ? 1 : 0);
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order that writeToParcel wrote
     * them.
     */
    public static final class PaymentInformationCreator implements Parcelable.Creator<PaymentInformation> {

        @Override
        public final PaymentInformation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates these arguments left to right, so the reads follow the same order as
            // the writes. The cast fails if the serialized value is not a BigDecimal.
            return new PaymentInformation(parcel.readString(), parcel.readString(), parcel.readString(), (BigDecimal) parcel.readSerializable(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final PaymentInformation[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new PaymentInformation[size];
        }
    }
}
