/*
 * Model that exposes, as a stream, how many recipients are selected.
 */
package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import io.reactivex.Observable;

import app.state.PresenterModel;

public interface RecipientCountSource extends PresenterModel {
    Observable<Integer> getRecipientsCount();
}
