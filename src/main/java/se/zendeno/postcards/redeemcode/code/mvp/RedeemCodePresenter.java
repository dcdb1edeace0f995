/*
 * Validates a typed promotion code, sends valid codes to the model and maps the outcome onto
 * RedeemCodeResultView. A consumed code shows the credits added, and an unconsumed one shows the
 * code's response message. A stream error is sent to ErrorReporting and shown as invalid without a
 * message, and so is any code that fails validation.
 */
package se.zendeno.postcards.redeemcode.code.mvp;

import app.state.DisposableExtensionsKt;
import app.state.Presenter;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PromotionCode;

public final class RedeemCodePresenter extends Presenter<RedeemCodeResultView, RedeemCodeModel> implements RedeemCodeView {

  public RedeemCodePresenter(RedeemCodeModel model) {
    super(model);
    Intrinsics.checkNotNullParameter(model, "model");
  }

  @Override
  public void redeem(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    boolean empty = code.length() == 0;
    // Only non-empty codes of at most 50 word characters (Swedish letters included) are sent for redemption
    if (!empty && new kotlin.text.Regex("[\\d\\w\u00c5\u00c4\u00d6\u00e5\u00e4\u00f6]+").matches(code) && code.length() <= 50) {
      io.reactivex.disposables.Disposable tmp = model.redeemCode(code)
          .subscribe(new io.reactivex.functions.Consumer<PromotionCode>() {
            @Override
            public final void accept(PromotionCode promotionCode) {
              if (promotionCode.isConsumed()) {
                getView().displayRedeemedPostcards(promotionCode.getCreditsAdded());
              } else {
                getView().displayRedeemCodeInvalid(promotionCode.getResponseMessage());
              }
            }
          }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
              ErrorReporting errorReporting = ErrorReporting.INSTANCE;
              Intrinsics.checkNotNullExpressionValue(error, "e");
              errorReporting.reportError(error);
              RedeemCodeResultView.DefaultImpls.displayRedeemCodeInvalid$default(getView(), null, 1, null);
            }
          });
      Intrinsics.checkNotNullExpressionValue(tmp, "model.redeemCode(code)\n \u2026eInvalid()\n            })");
      // Results arrive on the scheduler the model applies, and the subscription is registered with
      // the disposer that onStopDisposer returns for this presenter.
      DisposableExtensionsKt.disposeWith(tmp, DisposableExtensionsKt.onStopDisposer(this));
      return;
    }
    RedeemCodeResultView.DefaultImpls.displayRedeemCodeInvalid$default(getView(), null, 1, null);
  }
}
