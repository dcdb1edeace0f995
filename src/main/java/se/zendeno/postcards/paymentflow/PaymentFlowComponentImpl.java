/*
 * Implements PaymentFlowComponent by wiring providers by hand. Builder checks its required inputs,
 * and the constructor then creates all parent providers once. Because the model and presenter
 * providers are wrapped in DoubleCheck, each component instance builds one PaymentFlowModelImpl
 * and one PaymentFlowPresenterImpl on first use and returns them to every later inject call. The
 * inner card, MobilePay and Swish subcomponents read the parent's payment-information, option and
 * payments-repository providers. Each subcomponent instance caches its own model and presenter, so
 * separate subcomponents never share them.
 */
package se.zendeno.postcards.paymentflow;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.zendeno.postcards.data.PaymentInformation;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.di.AppComponent;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentComponent;
import se.zendeno.postcards.paymentflow.cardpayment.CardPaymentFragment;
import se.zendeno.postcards.paymentflow.cardpayment.PresenterInjector;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.FinalizePaymentPresenterFactory;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.FinalizePaymentPresenterImpl;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.PaymentFinalizationModelFactory;
import se.zendeno.postcards.paymentflow.cardpayment.finalization.PaymentFinalizationModelImpl;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayComponent;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayFragment;
import se.zendeno.postcards.paymentflow.mobilepay.MobilePayPresenterInjector;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayModelFactory;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayModelImpl;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayPresenterFactory;
import se.zendeno.postcards.paymentflow.mobilepay.mvp.MobilePayPresenterImpl;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowModelImpl;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowModelImpl_Factory;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowPresenterImpl;
import se.zendeno.postcards.paymentflow.mvp.PaymentFlowPresenterImpl_Factory;
import se.zendeno.postcards.paymentflow.swishpayment.SwishComponent;
import se.zendeno.postcards.paymentflow.swishpayment.SwishFragment;
import se.zendeno.postcards.paymentflow.swishpayment.SwishFragmentInjector;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishModelImpl;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishModelImplFactory;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishPresenterFactory;
import se.zendeno.postcards.paymentflow.swishpayment.presenter.SwishPresenterImpl;
import se.zendeno.postcards.repositories.CartRepository;
import se.zendeno.postcards.repositories.PaymentsRepository;

public final class PaymentFlowComponentImpl
  implements PaymentFlowComponent
{
  /**
   * Returns the exact PaymentInformation given to the builder on every get.
   */
  private Provider<PaymentInformation> paymentInformationProvider;
  /**
   * Returns the builder's option, which may be null.
   */
  private Provider<PaymentOptionName> paymentOptionProvider;
  /**
   * Asks the app component again on each get; nothing is cached at this level.
   */
  private Provider<PaymentsRepository> paymentsRepositoryProvider;
  /**
   * Provides the CartRepository from the app component's getRepositoryBinding.
   */
  private Provider<CartRepository> repositoryProvider;
  /**
   * The cached provider of PaymentFlowModelImpl, which is handed to the presenter factory below.
   */
  private Provider<PaymentFlowModelImpl> presenterFactory;
  /**
   * On the first get it builds the model, then the presenter; later gets return that same
   * presenter.
   */
  private Provider<PaymentFlowPresenterImpl> presenterProvider;
  
  private PaymentFlowComponentImpl(AppComponent paramAppComponent, PaymentInformation paramPaymentInformation, PaymentOptionName paramPaymentOptionName)
  {
    // All providers are created at construction, but no model or presenter exists until the first
    // get.
    initialize(paramAppComponent, paramPaymentInformation, paramPaymentOptionName);
  }
  
  public static PaymentFlowComponent.Builder builder()
  {
    return new PaymentFlowComponentImpl.Builder();
  }
  
  private PaymentFlowActivity injectActivity(PaymentFlowActivity paramPaymentFlowActivity)
  {
    // Two activities injected from one component would receive the same presenter instance,
    // because the provider caches it.
    PaymentFlowActivityInjector.injectPresenter(paramPaymentFlowActivity, (PaymentFlowPresenterImpl)presenterProvider.get());
    return paramPaymentFlowActivity;
  }
  
  private void initialize(AppComponent paramAppComponent, PaymentInformation paramPaymentInformation, PaymentOptionName paramPaymentOptionName)
  {
    // InstanceFactory.create rejects null, but Builder.build has already made sure the payment
    // information is present.
    paymentInformationProvider = InstanceFactory.create(paramPaymentInformation);
    // createNullable is needed because the option may legitimately be null.
    paymentOptionProvider = InstanceFactory.createNullable(paramPaymentOptionName);
    PaymentsRepositoryProvider localPaymentsRepositoryProvider = new PaymentsRepositoryProvider(paramAppComponent);
    paymentsRepositoryProvider = localPaymentsRepositoryProvider;
    AppRepositoryProvider localAppRepositoryProvider = new AppRepositoryProvider(paramAppComponent);
    repositoryProvider = localAppRepositoryProvider;
    // The model receives the payment information, the option, and the payments and cart
    // repositories; DoubleCheck makes it a lazily built single instance per component.
    presenterFactory = DoubleCheck.provider(PaymentFlowModelImpl_Factory.create(paymentInformationProvider, paymentOptionProvider, paymentsRepositoryProvider, localAppRepositoryProvider));
    // The raw Provider cast lets the model provider fill the factory's parameter; the presenter
    // also gets the payment information.
    presenterProvider = DoubleCheck.provider(PaymentFlowPresenterImpl_Factory.create((Provider) presenterFactory, paymentInformationProvider));
  }
  
  @Override
  public void inject(PaymentFlowActivity paramPaymentFlowActivity)
  {
    injectActivity(paramPaymentFlowActivity);
  }
  
  @Override
  public CardPaymentComponent.ComponentProvider cardPaymentFactory()
  {
    // Each call returns a new factory, and each getComponent on it returns a new subcomponent with
    // its own cached presenter.
    return new PaymentFlowComponentImpl.CardPayFactory();
  }
  
  @Override
  public MobilePayComponent.MobilePayComponentBuilder mobilePayFactory()
  {
    return new PaymentFlowComponentImpl.MobilePayFactory();
  }
  
  @Override
  public SwishComponent.Builder swishPayFactory()
  {
    return new PaymentFlowComponentImpl.SwishPayFactory();
  }
  
  private final class CardPayFactory
    implements CardPaymentComponent.ComponentProvider
  {
    private CardPayFactory() {}
    
    @Override
    public CardPaymentComponent getComponent()
    {
      return new PaymentFlowComponentImpl.CardPaySubcomponent();
    }
  }
  
  private final class CardPaySubcomponent
    implements CardPaymentComponent
  {
    private Provider<PaymentFinalizationModelImpl> finalizationModelProvider;
    private Provider<FinalizePaymentPresenterImpl> presenterProvider;
    
    private CardPaySubcomponent()
    {
      initialize();
    }
    
    private void initialize()
    {
      // The finalization model is built from the parent's payments repository, payment information
      // and option, in that order.
      finalizationModelProvider = DoubleCheck.provider(PaymentFinalizationModelFactory.create(paymentsRepositoryProvider, paymentInformationProvider, paymentOptionProvider));
      // The presenter is built over the cached model, so one subcomponent always pairs one model
      // with one presenter.
      presenterProvider = DoubleCheck.provider(FinalizePaymentPresenterFactory.create((Provider) finalizationModelProvider));
    }
    
    private CardPaymentFragment injectFragment(CardPaymentFragment paramCardPaymentFragment)
    {
      // Repeated inject calls on the same subcomponent hand out the same
      // FinalizePaymentPresenterImpl.
      PresenterInjector.injectPresenter(paramCardPaymentFragment, (FinalizePaymentPresenterImpl)presenterProvider.get());
      return paramCardPaymentFragment;
    }
    
    @Override
    public void inject(CardPaymentFragment paramCardPaymentFragment)
    {
      injectFragment(paramCardPaymentFragment);
    }
  }
  
  private static class AppRepositoryProvider
    implements Provider<CartRepository>
  {
    private final AppComponent appComponent;
    
    AppRepositoryProvider(AppComponent paramAppComponent)
    {
      appComponent = paramAppComponent;
    }
    
    @Override
    public CartRepository get()
    {
      // Throws NullPointerException with this message if the app component returns null.
      CartRepository localCartRepository = Preconditions.checkNotNull(appComponent.getRepositoryBinding(), "Cannot return null from a non-@Nullable component method");
      return localCartRepository;
    }
  }
  
  private static final class Builder
    implements PaymentFlowComponent.Builder
  {
    private AppComponent appComponent;
    private PaymentInformation paymentInformation;
    private PaymentOptionName paymentOption;
    
    @Override
    public PaymentFlowComponent build()
    {
      // Throws IllegalStateException naming PaymentInformation when its setter was never called;
      // the option has no such check.
      Preconditions.checkBuilderRequirement(paymentInformation, PaymentInformation.class);
      // The same check for the app component, which the activity always sets before
      // paymentInformation.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      PaymentFlowComponentImpl localPaymentFlowComponentImpl = new PaymentFlowComponentImpl(appComponent, paymentInformation, paymentOption);
      return localPaymentFlowComponentImpl;
    }
    
    @Override
    public Builder paymentInformation(PaymentInformation paramPaymentInformation)
    {
      // A null argument fails here with NullPointerException instead of later in build().
      paymentInformation = ((PaymentInformation)Preconditions.checkNotNull(paramPaymentInformation));
      return this;
    }
    
    @Override
    public Builder paymentOption(PaymentOptionName paramPaymentOptionName)
    {
      // Null is accepted and flows to createNullable in initialize.
      paymentOption = paramPaymentOptionName;
      return this;
    }
    
    @Override
    public Builder appComponent(AppComponent paramAppComponent)
    {
      // As with paymentInformation, null is rejected as soon as it is set.
      appComponent = ((AppComponent)Preconditions.checkNotNull(paramAppComponent));
      return this;
    }
  }
  
  private static class PaymentsRepositoryProvider
    implements Provider<PaymentsRepository>
  {
    private final AppComponent appComponent;
    
    PaymentsRepositoryProvider(AppComponent paramAppComponent)
    {
      appComponent = paramAppComponent;
    }
    
    @Override
    public PaymentsRepository get()
    {
      // Throws NullPointerException with this message if the app component returns null.
      PaymentsRepository localPaymentsRepository = Preconditions.checkNotNull(appComponent.getPaymentsRepository(), "Cannot return null from a non-@Nullable component method");
      return localPaymentsRepository;
    }
  }
  
  private final class MobilePayFactory
    implements MobilePayComponent.MobilePayComponentBuilder
  {
    private MobilePayFactory() {}
    
    @Override
    public MobilePayComponent build()
    {
      // Every build() returns a new subcomponent, so MobilePay models and presenters are not
      // shared between builds.
      return new PaymentFlowComponentImpl.MobilePaySubcomponent();
    }
  }
  
  private final class MobilePaySubcomponent
    implements MobilePayComponent
  {
    private Provider<MobilePayModelImpl> modelProvider;
    private Provider<MobilePayPresenterImpl> presenterProvider;
    
    private MobilePaySubcomponent()
    {
      initialize();
    }
    
    private void initialize()
    {
      // The model draws on the parent's payment information, payments repository and option.
      modelProvider = DoubleCheck.provider(MobilePayModelFactory.create(paymentInformationProvider, paymentsRepositoryProvider, paymentOptionProvider));
      presenterProvider = DoubleCheck.provider(MobilePayPresenterFactory.create((Provider) modelProvider));
    }
    
    private MobilePayFragment injectFragment(MobilePayFragment paramMobilePayFragment)
    {
      // Repeated inject calls on one subcomponent give the same cached MobilePayPresenterImpl.
      MobilePayPresenterInjector.injectPresenter(paramMobilePayFragment, (MobilePayPresenterImpl)presenterProvider.get());
      return paramMobilePayFragment;
    }
    
    @Override
    public void inject(MobilePayFragment paramMobilePayFragment)
    {
      injectFragment(paramMobilePayFragment);
    }
  }
  
  private final class SwishPayFactory
    implements SwishComponent.Builder
  {
    private SwishPayFactory() {}
    
    @Override
    public SwishComponent build()
    {
      // Every build() returns a new subcomponent with its own cached Swish model and presenter.
      return new PaymentFlowComponentImpl.SwishPaySubcomponent();
    }
  }
  
  private final class SwishPaySubcomponent
    implements SwishComponent
  {
    private Provider<SwishModelImpl> modelProvider;
    private Provider<SwishPresenterImpl> presenterProvider;
    
    private SwishPaySubcomponent()
    {
      initialize();
    }
    
    private void initialize()
    {
      // Uses the same three parent providers, in the same order, as the MobilePay model.
      modelProvider = DoubleCheck.provider(SwishModelImplFactory.create(paymentInformationProvider, paymentsRepositoryProvider, paymentOptionProvider));
      presenterProvider = DoubleCheck.provider(SwishPresenterFactory.create((Provider) modelProvider));
    }
    
    private SwishFragment injectFragment(SwishFragment paramSwishFragment)
    {
      // Repeated inject calls on one subcomponent give the same cached SwishPresenterImpl.
      SwishFragmentInjector.injectPresenter(paramSwishFragment, (SwishPresenterImpl)presenterProvider.get());
      return paramSwishFragment;
    }
    
    @Override
    public void inject(SwishFragment paramSwishFragment)
    {
      injectFragment(paramSwishFragment);
    }
  }
}
