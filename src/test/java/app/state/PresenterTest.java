/*
 * Robolectric tests of Presenter's lifecycle guard, of its state saving through stateRestoration,
 * and of the disposers tied to stop and detach. CounterPresenter registers one restoration entry
 * under the key "counter". Its save block writes count into a Bundle, and its restore block
 * records what it was given and reads count back when that is present. The tests require the order
 * attach, restoreState, start, then stop and detach, with each step refusing to run early or
 * twice.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcelable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    static class CounterPresenter extends Presenter<PresenterView, PresenterModel> {
        int count;
        Bundle restored;

        CounterPresenter() {
            super(new PresenterModel() { });
            // The key names this entry inside the saved state, and registering the same key again
            // on one presenter throws, as the second test checks.
            StateRestorationKt.<Bundle>stateRestoration(this, "counter", holder -> {
                holder.setSaveBlock(() -> {
                    Bundle state = new Bundle();
                    state.putInt("count", count);
                    return state;
                });
                holder.setRestoreBlock(state -> {
                    restored = state;
                    // A first start calls restoreState(null), which reaches this block with null,
                    // so count keeps its default of 0.
                    if (state != null) {
                        count = state.getInt("count");
                    }
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            });
        }
    }

    private final PresenterView view = new PresenterView() { };

    @Test
    public void lifecycleRunsInOrderAndRejectsCallsOutOfOrder() {
        CounterPresenter presenter = new CounterPresenter();
        // Before attach, neither start nor restoreState is allowed.
        assertThrows(IllegalStateException.class, presenter::start);
        assertThrows(IllegalStateException.class, () -> presenter.restoreState(null));
        presenter.attach(view);
        assertThrows(IllegalStateException.class, () -> presenter.attach(view));
        // After attach, start still fails until restoreState has run, even with null.
        assertThrows(IllegalStateException.class, presenter::start);
        presenter.restoreState(null);
        assertThrows(IllegalStateException.class, () -> presenter.restoreState(null));
        presenter.start();
        assertTrue(presenter.isStarted());
        // A started presenter cannot detach; stop has to come first.
        assertThrows(IllegalStateException.class, presenter::detach);
        presenter.stop();
        assertThrows(IllegalStateException.class, presenter::stop);
        presenter.detach();
        assertFalse(presenter.isViewAttached());
        // getView throws after detach rather than returning null.
        assertThrows(IllegalStateException.class, presenter::getView);
    }

    @Test
    public void savedStateComesBackInANewPresenter() {
        CounterPresenter first = new CounterPresenter();
        first.attach(view);
        first.restoreState(null);
        assertNull(first.restored);
        first.count = 7;
        // The value 7 leaves the presenter only through the save block registered in the
        // constructor.
        Parcelable saved = first.saveState();

        CounterPresenter second = new CounterPresenter();
        second.attach(view);
        // The new instance gets 7 back only by way of its own restore block.
        second.restoreState(saved);
        assertEquals(7, second.count);
        // A second registration under an existing key is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> StateRestorationKt.<Bundle>stateRestoration(second, "counter",
                holder -> Unit.INSTANCE));
    }

    @Test
    public void stopAndDetachDisposeWhatWasBoundToThem() {
        CounterPresenter presenter = new CounterPresenter();
        presenter.attach(view);
        presenter.restoreState(null);
        presenter.start();
        // Each disposable is tied to one lifecycle step: stop disposes only the one bound to stop,
        // and detach disposes the other.
        Disposable untilStop = DisposableExtensionsKt.disposeWith(Disposables.empty(), DisposableExtensionsKt.onStopDisposer(presenter));
        Disposable untilDetach = DisposableExtensionsKt.disposeWith(Disposables.empty(), DisposableExtensionsKt.onDetachDisposer(presenter));
        presenter.stop();
        assertTrue(untilStop.isDisposed());
        assertFalse(untilDetach.isDisposed());
        presenter.detach();
        assertTrue(untilDetach.isDisposed());
    }
}
