/*
 * Declares the payment-flow dependency graph. A Builder takes the app component, the payment
 * information and a payment option, and build() returns the component. The component injects
 * PaymentFlowActivity and hands out the builders for the card, MobilePay and Swish subcomponents.
 */
package se.zendeno.postcards.paymentflow;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentComponent;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayComponent;
import se.zendeno.postcards.paymentflow.swishpayment.SwishComponent;

public abstract interface PaymentFlowComponent
{
  public abstract void inject(PaymentFlowActivity paramPaymentFlowActivity);
  
  public abstract CardPaymentComponent.ComponentProvider cardPaymentFactory();
  
  public abstract MobilePayComponent.MobilePayComponentBuilder mobilePayFactory();
  
  public abstract SwishComponent.Builder swishPayFactory();
  
  public static abstract interface Builder
  {
    public abstract Builder appComponent(AppComponent paramAppComponent);
    
    public abstract PaymentFlowComponent build();
    
    public abstract Builder paymentInformation(PaymentInformation paramPaymentInformation);
    
    /**
     * The one builder input that may be null; the implementation stores it without a check.
     */
    public abstract Builder paymentOption(PaymentOptionName paramPaymentOptionName);
  }
}
