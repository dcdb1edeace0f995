/*
 * Contract for the image picker's presenter. Stream getters expose the postcard's image titles,
 * the selection flag, gallery images, the focused index and the selected name. The setters and
 * moveImage feed changes back, which the implementation writes into the create-postcard flow
 * state.
 */
package se.zendeno.postcards.createpostcardflow.composepostcard.images.picker;

import android.net.Uri;

import app.state.PresenterModel;
import app.support.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.PhotoImage;

public interface SelectImagePresenter extends PresenterModel {

    Observable<Map<Integer, String>> getImageTitles();

    UUID getPostcardUuid();

    Observable<Boolean> observeHasSelection();

    Observable<List<PhotoImage>> observeImages();

    Observable<Integer> observeFocusedIndex();

    Observable<Optional<String>> observeSelectedName();

    Completable moveImage(Uri imageUri);

    void setFocusedIndex(int index);

    void setSelectionEnabled(boolean enabled);

    void updateImageUri(String imageUri, boolean selected);
}
