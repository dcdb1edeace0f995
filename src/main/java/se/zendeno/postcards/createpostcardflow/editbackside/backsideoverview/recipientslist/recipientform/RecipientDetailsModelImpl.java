/*
 * Implements the recipient-form model over a recipient repository and a country repository. Every
 * repository call is subscribed on an io thread and delivers its results on the main thread. The
 * selected-country stream is built once, in the constructor, and returned by every
 * observeCountries call; each other method builds a new chain per call. The recipient id is fixed
 * at construction and may be null, but observeRecipient needs it to be set.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.recipientform;

import android.net.Uri;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import app.support.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.repositories.ContactRecipient;
import se.zendeno.postcards.repositories.CountryRepository;
import se.zendeno.postcards.repositories.RecipientRepository;

/**
 * Model that keeps track of {@link Recipient}s
 */
public final class RecipientDetailsModelImpl implements RecipientDetailsModel {
    private final RecipientRepository recipientsRepository;
    private final CountryRepository countryRepository;
    /**
     * May be null; only observeRecipient insists on a value.
     */
    private final Long recipientId;
    /**
     * Built once; no sharing operator is applied here, so each subscriber subscribes separately to
     * the repository's selected-country source.
     */
    private final Observable<Optional<Country>> countriesObservable;

    public RecipientDetailsModelImpl(Long recipientId, RecipientRepository recipientsRepository, CountryRepository countryRepository) {
        // Both repositories must be non-null, while the id is not checked.
        Intrinsics.checkNotNullParameter(recipientsRepository, "recipientsRepository");
        Intrinsics.checkNotNullParameter(countryRepository, "countryRepository");
        this.recipientId = recipientId;
        this.recipientsRepository = recipientsRepository;
        this.countryRepository = countryRepository;
        Observable<Optional<Country>> observable = countryRepository.getSelectedCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "countryRepository.defaul\u2026nsureMainThreadScheduler)");
        countriesObservable = observable;
    }

    @Override
    public Single<Long> saveRecipient(Recipient recipient) {
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        // The repository save runs on an io thread, and the resulting id or error comes back on
        // the main thread.
        Single<Long> result = recipientsRepository.saveRecipient(recipient)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "recipientsRepository.sav\u2026nsureMainThreadScheduler)");
        return result;
    }

    @Override
    public Long getRecipientId() {
        return recipientId;
    }

    @Override
    public Observable<Optional<Country>> observeCountries() {
        return countriesObservable;
    }

    @Override
    public Single<Optional<Country>> searchCountries(String countryName) {
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        // Same threading as saveRecipient: the name lookup runs on an io thread, and the result
        // arrives on the main thread.
        Single<Optional<Country>> result = countryRepository.getCountryByName(countryName)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "countryRepository\n      \u2026nsureMainThreadScheduler)");
        return result;
    }

    @Override
    public Single<ContactRecipient> loadFromUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The contact is read from the Uri on an io thread and delivered on the main thread.
        Single<ContactRecipient> result = recipientsRepository.lookupContact(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(result, "recipientsRepository.loa\u2026nsureMainThreadScheduler)");
        return result;
    }

    @Override
    public Observable<Recipient> observeRecipient() {

        RecipientRepository recipientsRepository = this.recipientsRepository;
        Long recipientId = getRecipientId();
        // Throws a NullPointerException at call time when the model has no id, before any stream
        // is built, so callers should ask for the recipient only when an id exists.
        Intrinsics.checkNotNull(recipientId);
        // Each call builds a new observable for the stored recipient, with the same
        // io-then-main-thread scheduling as the other methods.
        Observable<Recipient> observable = recipientsRepository.getRecipient(recipientId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsRepository.get\u2026nsureMainThreadScheduler)");
        return observable;
    }
}
