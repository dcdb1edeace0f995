/*
 * Presenter contract for the photo step, reporting a picked photo by its Uri.
 */
package se.zendeno.postcards.createpostcardflow.initstate;

import android.net.Uri;

import app.state.MvpPresenter;

public interface PhotoPresenter extends MvpPresenter<PhotoView> {

    void onPhotoPicked(Uri photo);

}
