package se.zendeno.postcards.profile.redeempostcards.e;

import app.state.b_2;
import app.state.j_2;

import io.reactivex.functions.Consumer;
import io.reactivex.p;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.common.util.ErrorReporting;

/**
 * Presenter for showing redeemed postcards
 */

public final class RedeemedPostcardsPresenterImpl
        extends b_2<RedeemedPostcardsView, RedeemedPostcardsModel> implements RedeemedPostcardsPresenter {

    public RedeemedPostcardsPresenterImpl(RedeemedPostcardsModel model) {
        super(model);
    }

    /**
     * Subscribes when the presenter becomes active. The subscription is tied to the presenter's
     * lifecycle, so it is disposed with it, and errors go to error reporting instead of crashing
     * the stream.
     */
    @Override
    protected void s1() {
        super.s1();
        p credits = ((RedeemedPostcardsModel) g_3).observeCredits();
        Consumer<Integer> creditsConsumer = new Consumer<Integer>() {
            @Override
            public final void accept(Integer it) {
                // Every emitted value is shown on the current view; a null value fails the check.
                RedeemedPostcardsView view = n1();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                view.showCredits(it);
            }
        };
        OnRxErrorFunction errorFunction = new OnRxErrorFunction(ErrorReporting.INSTANCE);
        io.reactivex.c0.c_2 disposable = credits.l0(creditsConsumer, new FunctionConsumer(errorFunction));
        Intrinsics.checkNotNullExpressionValue(disposable, "model.credits\n          …rrorReporting::onRxError)");
        j_2.a(disposable, j_2.c(this));
    }

    @Override
    public void refresh() {
        g_3.refresh();
    }
}
