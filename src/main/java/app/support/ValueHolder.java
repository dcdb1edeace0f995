/*
 * Keeps one value, fixed at construction, inside a ViewModel.
 */
package app.support;

import androidx.lifecycle.ViewModel;

final class ValueHolder<T> extends ViewModel {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
