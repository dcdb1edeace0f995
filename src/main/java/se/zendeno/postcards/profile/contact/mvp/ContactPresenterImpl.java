/*
 * Drives the contact screen. On every start it subscribes to the model's customer number and
 * region streams and pushes each value to the view. A region is turned into a RegionContactInfo
 * before it is shown. Errors on either stream go to ErrorReporting.onRxError through a
 * function-reference handler wrapped in ContactErrorConsumer. Both subscriptions are handed to the
 * stop disposer, so stopping ends them and the next start subscribes again.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import app.support.Optional;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.Region;

public final class ContactPresenterImpl extends Presenter<ContactView, ContactModel> implements ContactPresenter {
    public ContactPresenterImpl(ContactModel model) {
        super(model);
        Intrinsics.checkNotNullParameter(model, "model");
    }

    @Override
    protected void onStarted() {
        super.onStarted();
        ContactModel model = this.model;
        Consumer<Optional<String>> customerNumberConsumer = new Consumer<Optional<String>>() {
            @Override
            public final void accept(Optional<String> optional) {
                ContactPresenterImpl.this.getView().showCustomerNumber(optional.getValue());
            }
        };
        ErrorReporting errorReporting = ErrorReporting.INSTANCE;
        // One ErrorReporting instance backs both handlers. Each handler only forwards the
        // throwable to it.
        CustomerNumberErrorHandler customerNumberErrorHandler = new CustomerNumberErrorHandler(errorReporting);
        Disposable customerNumberDisposable = model.getCustomerNumber().subscribe(customerNumberConsumer, new ContactErrorConsumer(customerNumberErrorHandler));
        Intrinsics.checkNotNullExpressionValue(customerNumberDisposable, "model.customerNumber\n   …rrorReporting::onRxError)");
        // Tying the subscription to stop keeps subscriptions from piling up when the presenter is
        // started and stopped repeatedly.
        DisposableExtensionsKt.disposeWith(customerNumberDisposable, DisposableExtensionsKt.onStopDisposer(this));
        ContactModel regionModel = this.model;
        Consumer<Region> regionConsumer = new Consumer<Region>() {
            @Override
            public final void accept(Region region) {
                ContactView view = ContactPresenterImpl.this.getView();
                Intrinsics.checkNotNullExpressionValue(region, "region");
                // toContactInfo throws for a region it has no case for. RxJava's lambda observer
                // catches a throw from onNext, disposes the subscription and passes the exception
                // to the error consumer.
                view.showContactInfo(RegionContactInfoKt.toContactInfo(region));
            }
        };
        RegionErrorHandler regionErrorHandler = new RegionErrorHandler(errorReporting);
        Disposable regionDisposable = regionModel.getRegion().subscribe(regionConsumer, new ContactErrorConsumer(regionErrorHandler));
        Intrinsics.checkNotNullExpressionValue(regionDisposable, "model.region\n           …rrorReporting::onRxError)");
        DisposableExtensionsKt.disposeWith(regionDisposable, DisposableExtensionsKt.onStopDisposer(this));
    }
}
