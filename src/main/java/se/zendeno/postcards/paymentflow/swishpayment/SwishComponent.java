/*
 * Dagger component that injects the Swish payment fragment.
 */
package se.zendeno.postcards.paymentflow.swishpayment;

public interface SwishComponent {
    void inject(SwishFragment fragment);

    /**
     * The fragment gets this builder from the parent component's swishPayFactory.
     */
    interface Builder {
        SwishComponent build();
    }
}
