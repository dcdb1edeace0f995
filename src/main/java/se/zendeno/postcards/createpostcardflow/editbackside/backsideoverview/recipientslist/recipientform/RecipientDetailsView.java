/*
 * Declares the screen calls for a recipient form: showing and hiding a loading state, and filling
 * in the country, name, street, zip code, city, phone and photo. It extends MvpPresenter with
 * RecipientView as its view type.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform;

import android.net.Uri;

import app.state.MvpPresenter;

import se.zendeno.postcards.data.Country;

public interface RecipientDetailsView extends MvpPresenter<RecipientView> {

    void showLoading();

    void showCountry(Country country);

    void showName(String name);

    void showStreet(String street);

    void showZipCode(String zipCode);

    void showPhoto(Uri uri);

    void showCity(String city);

    void showPhone(String formattedNumber);

    void hideLoading();
}
