/*
 * View side of the terms screen: receives the built terms content and whether edit mode is on.
 */
package se.zendeno.postcards.terms.mvp;

import app.state.PresenterView;

import se.zendeno.postcards.data.PostcardInfoContent;

public interface TermsView extends PresenterView {
    void showTerms(PostcardInfoContent postcardsTerms);
    void setEditMode(boolean isEditMode);


}
