/*
 * Server reply to a promotion-code redemption: an accepted flag, a message and two integer
 * balances. Only responseMessage is checked for null. The flag and both balances are primitives
 * and so can never hold null. equals compares the primitives with != and the message with a
 * null-tolerant check.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumePromotionCodeResponse {

    private final int balance;
    /**
     * Read from the JSON key TransactionAccepted, not Consumed.
     */
    private final boolean consumed;
    /**
     * balance and redeemedBalance are plain ints; this class neither relates them to each other
     * nor checks their range.
     */
    private final int redeemedBalance;
    private final String responseMessage;

    public final int getBalance() {
        return this.balance;
    }

    public final boolean getConsumed() {
        return this.consumed;
    }

    public final int getRedeemedBalance() {
        return this.redeemedBalance;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    public ConsumePromotionCodeResponse(@Json(name = "TransactionAccepted") boolean consumed, @Json(name = "ResponseMessage") String responseMessage, @Json(name = "Balance") int balance, @Json(name = "RedeemedBalance") int redeemedBalance) {
        Intrinsics.checkNotNullParameter(responseMessage, "responseMessage");
        this.consumed = consumed;
        this.responseMessage = responseMessage;
        this.balance = balance;
        this.redeemedBalance = redeemedBalance;
    }

    public final ConsumePromotionCodeResponse copy(@Json(name = "TransactionAccepted") boolean consumed, @Json(name = "ResponseMessage") String responseMessage, @Json(name = "Balance") int balance, @Json(name = "RedeemedBalance") int redeemedBalance) {
        Intrinsics.checkNotNullParameter(responseMessage, "responseMessage");
        return new ConsumePromotionCodeResponse(consumed, responseMessage, balance, redeemedBalance);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ConsumePromotionCodeResponse) {
                ConsumePromotionCodeResponse other = (ConsumePromotionCodeResponse) obj;
                if (this.consumed != other.consumed || !Intrinsics.areEqual(this.responseMessage, other.responseMessage) || this.balance != other.balance || this.redeemedBalance != other.redeemedBalance) {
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
        // Hash example: consumed true (1), responseMessage "a" (97), balance 5 and redeemedBalance
        // 2. These fold as (1*31+97)*31 = 3968, then (5+3968)*31 = 123163, then 123163+2 = 123165.
        // Integer.hashCode returns the int itself.
        int i = this.consumed ? 1 : 0;
        String responseMessage = this.responseMessage;
        int result = ((i * 31) + (responseMessage != null ? responseMessage.hashCode() : 0)) * 31;
        result = (Integer.hashCode(this.balance) + result) * 31;
        return Integer.hashCode(this.redeemedBalance) + result;
    }

    @Override
    public String toString() {
        return "ConsumePromotionCodeResponse(consumed=" + this.consumed + ", responseMessage=" + this.responseMessage + ", balance=" + this.balance + ", redeemedBalance=" + this.redeemedBalance + ")";
    }
}
