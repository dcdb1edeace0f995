/*
 * The presenter sends only one-way commands through this interface and reads nothing back; the
 * user's input reaches the presenter through RecipientDetailsView instead.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform;

import app.state.PresenterView;

import se.zendeno.postcards.data.Country;

/**
 * The recipient form screen as its presenter drives it: fills the fields, marks invalid ones,
 * asks for a country, shows delete in edit mode and closes with the saved recipient's id.
 */
public interface RecipientView extends PresenterView {

    /**
     * Null arguments are passed straight through; the presenter relies on the form to leave such
     * fields unchanged.
     */
    void showRecipient(String fullName, String co, String address, String postalCode, String city, Country selectedCountry);

    void showNameError(boolean error);

    void showNameCoError(boolean error);

    void showPostalCodeError(boolean error);

    void showCityError(boolean error);

    void showCountryMissing();

    void showLoadError();

    void setDeleteVisible(boolean visible);

    /**
     * A true success means the id is the saved recipient; false means the recipient with this id
     * is to be deleted.
     */
    void exitWithResult(long recipientId, boolean success);

    void closeEditor();
}
