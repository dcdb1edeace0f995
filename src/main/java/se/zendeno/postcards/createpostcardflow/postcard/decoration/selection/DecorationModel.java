/*
 * Model contract for decoration selection: a stream of the selected frame URI, which may be
 * absent, and a stream of decorations keyed by UUID.
 */
package se.zendeno.postcards.createpostcardflow.postcard.decoration.selection;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.Observable;

import java.util.Map;
import java.util.UUID;

import se.zendeno.postcards.data.Decoration;

public interface DecorationModel extends PresenterModel {
    Observable<Optional<String>> getSelectedFrameUri();

    Observable<Map<UUID, Decoration>> getDecorations();
}
