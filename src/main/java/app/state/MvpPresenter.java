/*
 * Lifecycle calls a presenter offers for a view of type V, plus state save and restore.
 */
package app.state;

import android.os.Parcelable;

public interface MvpPresenter<V extends PresenterView> {
    void attach(V v);

    void detach();

    Parcelable saveState();

    void restoreState(Parcelable parcelable);

    void start();

    void stop();
}
