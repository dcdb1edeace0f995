/*
 * Presenter contract for the terms screen, bound to a TermsView, with no added methods.
 */
package se.zendeno.postcards.terms.mvp;

import app.state.MvpPresenter;

public interface TermsPresenter extends MvpPresenter<TermsView> {
}
