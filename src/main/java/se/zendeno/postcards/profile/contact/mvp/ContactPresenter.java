/*
 * Binds the MVP presenter contract to ContactView and adds no members.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.state.MvpPresenter;

public interface ContactPresenter extends MvpPresenter<ContactView> {
}
