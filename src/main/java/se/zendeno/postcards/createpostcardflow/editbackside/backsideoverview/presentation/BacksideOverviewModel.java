/*
 * Reactive model contract for the backside overview: the stamp name, whether recipients are
 * selected, and whether decorations exist.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.presentation;

import app.state.PresenterModel;

import io.reactivex.Observable;

public interface BacksideOverviewModel extends PresenterModel {

  Observable<String> stampName();

  Observable<Boolean> hasSelection();

  Observable<Boolean> hasDecorations();
}
