/*
 * Injects a MobilePayFragment; instances come from the nested builder's build.
 */
package se.zendeno.postcards.paymentflow.mobilepay;

public interface MobilePayComponent {

    void inject(MobilePayFragment fragment);

    interface MobilePayComponentBuilder {

        MobilePayComponent build();

    }

}
