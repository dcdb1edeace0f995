/*
 * Immutable result of a promotion code request: a consumed flag, a new balance, the credits added
 * and a response message. Equality and hashing use all four fields.
 */
package se.zendeno.postcards.data;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionCode {
    private final boolean consumed;
    private final int newBalance;
    private final int creditsAdded;
    private final String responseMessage;

    public PromotionCode(boolean consumed, int newBalance, int creditsAdded, String responseMessage) {
        this.consumed = consumed;
        this.newBalance = newBalance;
        this.creditsAdded = creditsAdded;
        this.responseMessage = responseMessage;
    }

    public final boolean isConsumed() {
        return this.consumed;
    }

    public final int getCreditsAdded() {
        return this.creditsAdded;
    }

    public final String getResponseMessage() {
        return this.responseMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PromotionCode) {
                PromotionCode promotionCode = (PromotionCode) other;
                // Every one of the four fields must match, and a null message equals only a null
                // message.
                if (this.consumed == promotionCode.consumed && this.newBalance == promotionCode.newBalance && this.creditsAdded == promotionCode.creditsAdded && Intrinsics.areEqual(this.responseMessage, promotionCode.responseMessage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean wasConsumed = this.consumed;
        int messageHash = 0;
        if (wasConsumed) {
            wasConsumed = true;
        }
        // Folds consumed as 1 or 0, then newBalance, then creditsAdded, multiplying by 31 each
        // time. For example, true, 5 and 2 with a null message give ((1 * 31 + 5) * 31 + 2) * 31 =
        // 34658.
        int result = (((((wasConsumed ? 1 : 0) * 31) + Integer.hashCode(this.newBalance)) * 31) + Integer.hashCode(this.creditsAdded)) * 31;
        String message = this.responseMessage;
        if (message != null) {
            messageHash = message.hashCode();
        }
        return result + messageHash;
    }

    @Override
    public String toString() {
        return "PromotionCode(consumed=" + this.consumed + ", newBalance=" + this.newBalance + ", creditsAdded=" + this.creditsAdded + ", responseMessage=" + this.responseMessage + ")";
    }
}
