package se.zendeno.postcards.createpostcardflow.recipients.mvp;

import io.reactivex.p;

import app.state.PresenterModel;

/**
 * Exposes how many recipients are currently selected.
 */
public interface RecipientCountSource extends PresenterModel {
    p<Integer> getRecipientsCount();
}
