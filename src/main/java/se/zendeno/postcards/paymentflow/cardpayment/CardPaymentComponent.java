/*
 * Declares injection into the card payment fragment and a provider that hands out the component.
 */
package se.zendeno.postcards.paymentflow.cardpayment;

public interface CardPaymentComponent {
    void inject(CardPaymentFragment fragment);

    public interface ComponentProvider {
        CardPaymentComponent getComponent();
    }
}
