/*
 * Declares the data operations a recipient form needs: saving a recipient and getting a Long back,
 * reading the current recipient id, watching the selected country, finding a country by name,
 * loading contact data from a Uri, and watching a stored recipient.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform;

import android.net.Uri;

import app.state.PresenterModel;
import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.repositories.ContactRecipient;

public interface RecipientDetailsModel extends PresenterModel {
    Single<Long> saveRecipient(Recipient recipient);

    Long getRecipientId();

    Observable<Optional<Country>> observeCountries();

    Single<Optional<Country>> searchCountries(String countryName);

    Single<ContactRecipient> loadFromUri(Uri uri);

    Observable<Recipient> observeRecipient();
}
