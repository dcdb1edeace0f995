/*
 * Snapshot of a device account as reported by the server: credit balance, optional customer number
 * and email, newsletter choice, and language and currency ISO codes. Moshi maps PascalCase keys
 * such as EMailAddress and LanguageIsoCode onto these fields. language and currency are the only
 * required strings, checked in both the primary constructor and copy. The bridge constructor and
 * copy$default fill skipped arguments by bit mask before reaching those checks.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceStatus {

    /**
     * A primitive int, so it can never hold null; the bridge constructor sets it to 0 when
     * omitted.
     */
    private final int balance;
    private final String currency;
    /**
     * customerNo and email are nullable and are not checked anywhere in this class.
     */
    private final String customerNo;
    private final String email;
    private final String language;
    /**
     * Primitive, so equals compares it with != and hashCode counts it as 1 or 0.
     */
    private final boolean newsletter;

    public final int getBalance() {
        return this.balance;
    }

    public final String getCustomerNo() {
        return this.customerNo;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean getNewsletter() {
        return this.newsletter;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public DeviceStatus(@Json(name = "Balance") int balance, @Json(name = "CustomerNo") String customerNo, @Json(name = "EMailAddress") String email, @Json(name = "Newsletter") boolean newsletter, @Json(name = "LanguageIsoCode") String language, @Json(name = "CurrencyIsoCode") String currency) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.balance = balance;
        this.customerNo = customerNo;
        this.email = email;
        this.newsletter = newsletter;
        this.language = language;
        this.currency = currency;
    }

    // Default-argument bridge: each set bit in mask replaces that argument with its default.
    public DeviceStatus(int balance, String customerNo, String email, boolean newsletter, String language, String currency, int mask, DefaultConstructorMarker marker) {
        // Only bits 1, 2, 4 and 8 are read, so language and currency pass through as given and are
        // still null-checked. Example: mask 15 gives balance 0, null customerNo and email, and
        // newsletter false.
        this((mask & 1) != 0 ? 0 : balance, (mask & 2) != 0 ? null : customerNo, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? false : newsletter, language, currency);
    }

    // Each set bit in mask keeps the current value of that field.
    public static DeviceStatus copy$default(DeviceStatus deviceStatus, int balance, String customerNo, String email, boolean newsletter, String language, String currency, int mask, Object handler) {
        // Example: mask 48 (16+32) keeps language and currency from the original and takes the
        // other four values from the arguments. Mask 63 returns a copy equal to the original.
        if ((mask & 1) != 0) {
            balance = deviceStatus.balance;
        }
        if ((mask & 2) != 0) {
            customerNo = deviceStatus.customerNo;
        }
        if ((mask & 4) != 0) {
            email = deviceStatus.email;
        }
        if ((mask & 8) != 0) {
            newsletter = deviceStatus.newsletter;
        }
        if ((mask & 16) != 0) {
            language = deviceStatus.language;
        }
        if ((mask & 32) != 0) {
            currency = deviceStatus.currency;
        }
        // Goes through copy so the language and currency null checks run on the merged values.
        return deviceStatus.copy(balance, customerNo, email, newsletter, language, currency);
    }

    public final DeviceStatus copy(@Json(name = "Balance") int balance, @Json(name = "CustomerNo") String customerNo, @Json(name = "EMailAddress") String email, @Json(name = "Newsletter") boolean newsletter, @Json(name = "LanguageIsoCode") String language, @Json(name = "CurrencyIsoCode") String currency) {
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(currency, "currency");
        return new DeviceStatus(balance, customerNo, email, newsletter, language, currency);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceStatus) {
                DeviceStatus deviceStatus = (DeviceStatus) obj;
                if (this.balance != deviceStatus.balance || !Intrinsics.areEqual(this.customerNo, deviceStatus.customerNo) || !Intrinsics.areEqual(this.email, deviceStatus.email) || this.newsletter != deviceStatus.newsletter || !Intrinsics.areEqual(this.language, deviceStatus.language) || !Intrinsics.areEqual(this.currency, deviceStatus.currency)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds all six fields in constructor order, with null strings counting as 0. For example,
        // balance 3 starts the fold at 3*31 = 93, and currency is added last without a multiply.
        int result = Integer.hashCode(this.balance) * 31;
        String customerNo = this.customerNo;
        int i = 0;
        result = (result + (customerNo != null ? customerNo.hashCode() : 0)) * 31;
        String email = this.email;
        result = (result + (email != null ? email.hashCode() : 0)) * 31;
        result = (result + (this.newsletter ? 1 : 0)) * 31;
        String language = this.language;
        result = (result + (language != null ? language.hashCode() : 0)) * 31;
        String currency = this.currency;
        if (currency != null) {
            i = currency.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        return "DeviceStatus(balance=" + this.balance + ", customerNo=" + this.customerNo + ", email=" + this.email + ", newsletter=" + this.newsletter + ", language=" + this.language + ", currency=" + this.currency + ")";
    }
}
