/*
 * Presenter that checks an email, asks the model to redeem it, and tells the view either which
 * support email to show or which error occurred. The check is local and stops before any model
 * call. A successful redeem takes the first value of the model's support-email stream as its
 * result, and an unsuccessful one becomes an empty Optional.
 */
package se.zendeno.postcards.redeemcodeflow.email.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;
import app.support.Optional;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.extensions.EmailExtensions;
import se.zendeno.postcards.common.util.ErrorReporting;

public final class RedeemByEmailPresenter extends Presenter<RedeemByEmailView, RedeemByEmailModel> implements
		RedeemByEmailPresenterContract {

	public RedeemByEmailPresenter(RedeemByEmailModel redeemByEmailModel) {
		super(redeemByEmailModel);
		Intrinsics.checkNotNullParameter(redeemByEmailModel, "model");
	}

	/**
	 * Static accessor for the inherited model field, used from the anonymous Function inside
	 * submitEmail.
	 */
	public static final RedeemByEmailModel modelOf(RedeemByEmailPresenter presenter) {
		return presenter.model;
	}

	@Override
	public void submitEmail(final String email) {
		Intrinsics.checkNotNullParameter(email, "email");
		// An invalid address is rejected with EMAIL_INVALID without touching the model.
		if (!EmailExtensions.isValidEmail(email)) {
			getView().showError(RedeemByEmailError.EMAIL_INVALID);
			return;
		}
		Disposable disposable = ((RedeemByEmailModel) this.model).redeemByEmail(email)
				.flatMap(new Function<Boolean, SingleSource<? extends Optional<? extends Integer>>>() {
					public final SingleSource<? extends Optional<Integer>> apply(Boolean success) {
						Intrinsics.checkNotNullParameter(success, "success");
						// Example: the redeem returns true and the region maps to a resource id,
						// so firstOrError yields Present(id). If the support stream completes
						// without a value, firstOrError signals an error and the UNKNOWN branch
						// runs.
						if (success) {
							return RedeemByEmailPresenter.modelOf(RedeemByEmailPresenter.this)
									.getSupportEmailRes()
									.map(ToResultMapper.INSTANCE)
									.firstOrError();
						}
						Optional.Companion companion = Optional.Companion;
						return (SingleSource) Single.just(Optional.Empty.INSTANCE);
					}
				})
				.subscribe(new Consumer<Optional<? extends Integer>>() {
					@Override
					public final void accept(Optional<? extends Integer> optional) {
						// Empty means the redeem returned false, which is shown as
						// EMAIL_HAS_NO_POSTCARDS.
						if (optional instanceof Optional.Present) {
							RedeemByEmailView view = RedeemByEmailPresenter.this.getView();
							Object value = optional.getValue();
							Intrinsics.checkNotNull(value);
							Intrinsics.checkNotNullExpressionValue(value, "customerSupportEmailRes.value!!");
							view.showSupportEmail(((Number) value).intValue());
							return;
						}
						RedeemByEmailPresenter.this.getView().showError(RedeemByEmailError.EMAIL_HAS_NO_POSTCARDS);
					}
				}, new Consumer<Throwable>() {
					// Any failure in the redeem or in the support-email lookup is reported and
					// shown as UNKNOWN.
					public final void accept(Throwable throwable) {
						ErrorReporting errorReporting = ErrorReporting.INSTANCE;
						Intrinsics.checkNotNullExpressionValue(throwable, "e");
						errorReporting.reportError(throwable);
						RedeemByEmailPresenter.this.getView().showError(RedeemByEmailError.UNKNOWN);
					}
				});
		Intrinsics.checkNotNullExpressionValue(disposable, "model.redeemByEmail(emai\u2026r.UNKNOWN)\n            })");
		// Once onStopDisposer disposes the subscription, a pending result is dropped and neither
		// subscriber callback runs.
		DisposableExtensionsKt.disposeWith(disposable, DisposableExtensionsKt.onStopDisposer(this));
	}
}
