/*
 * Maps one payment method from the response to a PaymentOption. It resolves the option name from
 * the method id, turns sub-method ids into card types, and sets a flag that is false only for the
 * campaign id. It throws for any id other than the SWISH, CARD or MOBILE_PAY ids.
 */
package se.zendeno.postcards.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod;

final class PaymentOptionMapper extends Lambda<PaymentOption> implements Function1<PaymentMethod, PaymentOption> {
    public static final PaymentOptionMapper INSTANCE = new PaymentOptionMapper();

    PaymentOptionMapper() {
        super(1);
    }

    @Override
    public final PaymentOption invoke(PaymentMethod paymentMethod) {
        List list;
        PaymentOptionName paymentOptionName;
        String paymentMethodId = paymentMethod.getPaymentMethodId();
        if (Intrinsics.areEqual(paymentMethodId, PaymentOptionName.SWISH.getId())) {
            paymentOptionName = PaymentOptionName.SWISH;
        } else if (Intrinsics.areEqual(paymentMethodId, PaymentOptionName.CARD.getId())) {
            paymentOptionName = PaymentOptionName.CARD;
        } else if (Intrinsics.areEqual(paymentMethodId, PaymentOptionName.MOBILE_PAY.getId())) {
            paymentOptionName = PaymentOptionName.MOBILE_PAY;
        } else {
            // The exception propagates out of toList in PaymentOptionsKt, so a single such method
            // fails the whole conversion.
            throw new IllegalArgumentException("Got an unsupported payment option");
        }
        List<String> subPaymentMethodIds = paymentMethod.getSubPaymentMethodIds();
        if (subPaymentMethodIds != null) {
            list = new ArrayList();
            for (String subPaymentMethodId : subPaymentMethodIds) {
                CardType cardType;
                // Unrecognized sub-method ids map to null and are dropped, while recognized ones
                // keep their order; ["NetsCardVISA", "other", "NetsCardMaestro"] gives [VISA,
                // MAESTRO].
                switch (subPaymentMethodId) {
                    case "NetsCardMaestro":
                        cardType = CardType.MAESTRO;
                        break;
                    case "NetsCardDankort":
                        cardType = CardType.DANKKORT;
                        break;
                    case "mcommerce":
                        cardType = CardType.SWISH;
                        break;
                    case "NetsCardMasterCard":
                        cardType = CardType.MASTERCARD;
                        break;
                    case "NetsCardVISA":
                        cardType = CardType.VISA;
                        break;
                    default:
                        cardType = null;
                        break;
                }
                if (cardType != null) {
                    list.add(cardType);
                }
            }
        } else if (Intrinsics.areEqual(paymentMethod.getPaymentMethodId(), PaymentOptionName.MOBILE_PAY.getId())) {
            // With no sub-method list, a MOBILE_PAY method still gets the one-element list
            // [MOBILE_PAY], while SWISH and CARD get an empty list.
            list = CollectionsKt.listOf(CardType.MOBILE_PAY);
        } else {
            list = CollectionsKt.emptyList();
        }
        // The third argument is true unless the id equals CAMPAIGN's id.
        return new PaymentOption(paymentOptionName, list, !Intrinsics.areEqual(paymentMethod.getPaymentMethodId(), PaymentOptionName.CAMPAIGN.getId()));
    }
}
