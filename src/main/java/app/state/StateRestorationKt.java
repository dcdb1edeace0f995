/*
 * Registers saved-state handling on a presenter through a builder block. The block fills a fresh
 * SavedStateHolder, and both a save and a restore function must be set. The pair is then installed
 * as a ParcelableState extension under the given key.
 */
package app.state;

import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StateRestorationKt {
    public static void stateRestoration$default(Presenter presenter, String key, Function1 block, int i, Object obj) {
        // A set bit 1 in i means no key was passed, so the fixed default key is used.
        if ((i & 1) != 0) {
            key = "com.melsanor.apputils.common.mvp.SavedState";
        }
        stateRestoration(presenter, key, block);
    }

    public static final <P extends Parcelable> void stateRestoration(Presenter<?, ?> presenter, String key, Function1<? super SavedStateHolder<P>, Unit> block) {
        Intrinsics.checkNotNullParameter(presenter, "$this$stateRestoration");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(block, "block");
        SavedStateHolder savedStateHolder = new SavedStateHolder();
        ((Function1) block).invoke(savedStateHolder);
        Function0 saveBlock = savedStateHolder.getSaveBlock();
        if (saveBlock == null) {
            // The save block is checked first, so a block that sets neither fails with this
            // message.
            throw new IllegalArgumentException("You must call saveState".toString());
        }
        Function1 restoreBlock = savedStateHolder.getRestoreBlock();
        if (restoreBlock != null) {
            PresenterExtensionsKt.installExtension(presenter, new ParcelableState<>(key, saveBlock, restoreBlock));
            return;
        }
        throw new IllegalArgumentException("You must call restoreState".toString());
    }
}
