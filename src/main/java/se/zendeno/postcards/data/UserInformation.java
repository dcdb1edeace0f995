/*
 * Immutable account snapshot: credit balance, optional customer number and email, newsletter
 * choice, language and currency code. The no-argument constructor and the mask constructor fill in
 * defaults, and copy$default lets callers change some fields while keeping the rest. Every path
 * ends in the six-argument constructor, which rejects a null language or currency code.
 */
package se.zendeno.postcards.data;

public final class UserInformation {
    private final int creditBalance;
    private final String customerNumber;
    private final String email;
    private final boolean wantsNewsletter;
    private final String language;
    private final String currencyCode;

    // Each bit set in mask replaces the matching argument with its default
    public UserInformation(int creditBalance, String customerNumber, String email, boolean wantsNewsletter, String language, String currencyCode, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Defaults per bit: 1 sets balance 0, 2 sets customer number null, 4 sets email null, 8
        // sets newsletter false, 16 sets language "SV" and 32 sets currency "SEK". Mask 48 keeps
        // the first four arguments and fills both strings.
        this((mask & 1) != 0 ? 0 : creditBalance, (mask & 2) != 0 ? null : customerNumber, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? false : wantsNewsletter,
                (mask & 16) != 0 ? "SV" : language, (mask & 32) != 0 ? "SEK" : currencyCode);
    }

    public UserInformation() {
        // Mask 63 has all six bits set, so every passed argument is replaced, giving 0, null,
        // null, false, "SV" and "SEK".
        this(0, null, null, false, null, null, 63, null);
    }

    /**
     * Customer number and email may stay null; a null language or currency code throws.
     */
    public UserInformation(int creditBalance, String customerNumber, String email, boolean wantsNewsletter, String language, String currencyCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        this.creditBalance = creditBalance;
        this.customerNumber = customerNumber;
        this.email = email;
        this.wantsNewsletter = wantsNewsletter;
        this.language = language;
        this.currencyCode = currencyCode;
    }

    /**
     * Unlike in the constructor, a set bit here keeps the current field rather than a fixed
     * default. Mask 0x3E with balance 100 copies everything except the balance, which becomes 100.
     */
    public static UserInformation copy$default(UserInformation userInformation, int creditBalance, String customerNumber, String email, boolean wantsNewsletter, String language, String currencyCode, int mask, Object marker) {
        return userInformation.copy((mask & 1) != 0 ? userInformation.creditBalance : creditBalance, (mask & 2) != 0 ? userInformation.customerNumber : customerNumber,
                (mask & 4) != 0 ? userInformation.email : email, (mask & 8) != 0 ? userInformation.wantsNewsletter : wantsNewsletter,
                (mask & 0x10) != 0 ? userInformation.language : language, (mask & 0x20) != 0 ? userInformation.currencyCode : currencyCode);
    }

    /**
     * Returns a new instance and leaves this one unchanged; a null language or currency code
     * throws before construction.
     */
    public final UserInformation copy(int creditBalance, String customerNumber, String email, boolean wantsNewsletter, String language, String currencyCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        return new UserInformation(creditBalance, customerNumber, email, wantsNewsletter, language, currencyCode);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UserInformation) {
                UserInformation userInformation = (UserInformation)object;
                // Fields are compared in declaration order, and the check stops at the first
                // mismatch; strings use null-safe equality.
                return this.creditBalance == userInformation.creditBalance && kotlin.jvm.internal.Intrinsics.areEqual(this.customerNumber, userInformation.customerNumber) && kotlin.jvm.internal.Intrinsics.areEqual(this.email, userInformation.email) && this.wantsNewsletter == userInformation.wantsNewsletter && kotlin.jvm.internal.Intrinsics.areEqual(this.language, userInformation.language) && kotlin.jvm.internal.Intrinsics.areEqual(this.currencyCode, userInformation.currencyCode);
            }
            return false;
        }
        return true;
    }

    public final int getCreditBalance() {
        return this.creditBalance;
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final String getCustomerNumber() {
        return this.customerNumber;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final boolean getWantsNewsletter() {
        return this.wantsNewsletter;
    }

    @Override
    public int hashCode() {
        // The same 31-based fold as the other data classes; the boolean contributes 1 or 0, and
        // null strings contribute 0.
        int result = Integer.hashCode(this.creditBalance) * 31;
        String customerNumber = this.customerNumber;
        result = (result + (customerNumber != null ? customerNumber.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        result = (result + (this.wantsNewsletter ? 1 : 0)) * 31;
        String language = this.language;
        result = (result + (language != null ? language.hashCode() : 0)) * 31;
        String currencyCode = this.currencyCode;
        return result + (currencyCode != null ? currencyCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UserInformation(creditBalance=" + this.creditBalance + ", customerNumber=" + this.customerNumber + ", email=" + this.email + ", wantsNewsletter=" + this.wantsNewsletter + ", language=" + this.language + ", currencyCode=" + this.currencyCode + ")";
    }
}
