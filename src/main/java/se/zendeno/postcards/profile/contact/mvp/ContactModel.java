package se.zendeno.postcards.profile.contact.mvp;

import app.state.PresenterModel;

import app.support.Optional;

import io.reactivex.p;

import se.zendeno.postcards.data.Region;

/**
 * Supplies the data the contact screen shows.
 */
public interface ContactModel extends PresenterModel {
    /**
     * Emits the user's current region.
     */
    p<Region> getRegion();
    /**
     * Empty when the user has no customer number.
     */
    p<Optional<String>> getCustomerNumber();
}
