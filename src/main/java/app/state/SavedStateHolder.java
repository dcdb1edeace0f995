/*
 * Collects the save and restore functions given inside a stateRestoration block.
 * StateRestorationKt reads both back afterwards and refuses to continue if either is still null.
 * Each setter keeps only the last block given.
 */
package app.state;

import android.os.Parcelable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateHolder<P extends Parcelable> {
    private Function1<? super P, Unit> restoreBlock;
    private Function0<? extends P> saveBlock;

    public final Function1<P, Unit> getRestoreBlock() {
        // Null until a restore block is set; the double cast only changes the declared variance of
        // the stored function.
        return (Function1<P, Unit>) (Function1) this.restoreBlock;
    }

    public final Function0<P> getSaveBlock() {
        return (Function0<P>) (Function0) this.saveBlock;
    }

    public final void setRestoreBlock(Function1<? super P, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.restoreBlock = block;
    }

    public final void setSaveBlock(Function0<? extends P> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.saveBlock = block;
    }

    /** The builder form Kotlin callers use inside stateRestoration { save { ... } }. */
    public final void save(Function0<? extends P> block) {
        setSaveBlock(block);
    }

    /** The builder form Kotlin callers use inside stateRestoration { restore { ... } }. */
    public final void restore(Function1<? super P, Unit> block) {
        setRestoreBlock(block);
    }
}
