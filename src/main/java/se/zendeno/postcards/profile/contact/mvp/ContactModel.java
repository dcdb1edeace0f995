/*
 * Declares the two streams the contact presenter reads: the user's current region and an optional
 * customer number.
 */
package se.zendeno.postcards.profile.contact.mvp;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.Observable;

import se.zendeno.postcards.data.Region;

public interface ContactModel extends PresenterModel {
    Observable<Region> getRegion();
    Observable<Optional<String>> getCustomerNumber();
}
