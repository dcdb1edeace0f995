/*
 * Keeps a value made by creator inside a ViewModel holder stored under key in the owner's
 * ViewModelStore. Later calls with the same key return the same value for as long as that store
 * lives.
 */
package app.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

public final class RetainedComponentKt {
    public static final <T extends Object> T getRetainedComponent(ViewModelStoreOwner $this$getRetainedComponent, String key, Function0<? extends T> creator) {
        ViewModelProvider.Factory factory =
                new ViewModelProvider.Factory() {
                    @Override
                    public <V extends ViewModel> V create(final Class<V> modelClass) {
                        // Called only when the store has no holder under this key yet, so creator
                        // runs at most once per key and store.
                        return (V) new ValueHolder<>(creator.invoke());
                    }
                };
        ViewModelProvider provider = new ViewModelProvider($this$getRetainedComponent, factory);
        ValueHolder holder = provider.get(key, ValueHolder.class);
        return (T) holder.getValue();
    }
}
