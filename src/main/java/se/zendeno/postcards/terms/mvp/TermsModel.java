/*
 * Gives the terms presenter an edit-mode flag and a Single that emits the screen's terms content.
 */
package se.zendeno.postcards.terms.mvp;

import io.reactivex.Single;

import app.state.PresenterModel;

import se.zendeno.postcards.data.PostcardInfoContent;

public interface TermsModel extends PresenterModel {
    boolean isEditMode();

    Single<PostcardInfoContent> getPostcardsTerms();
}
