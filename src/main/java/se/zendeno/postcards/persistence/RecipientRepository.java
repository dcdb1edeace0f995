/*
 * Exposes recipient reads as RxJava streams and writes as Single or Completable. Each of them
 * subscribes and unsubscribes on the io scheduler, so database work stays off the caller's thread.
 * Reads come from the recipients DAO, pass through distinctUntilChanged and are mapped to
 * Recipient by one of the mapper classes using a country lookup from the caller. Relation checks
 * and relation deletes go through the second DAO. Both DAOs are fetched once in the constructor
 * and shared by every call.
 */
package se.zendeno.postcards.persistence;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.dao.PostcardDao;
import se.zendeno.postcards.persistence.dao.PostcardImageDao;
import se.zendeno.postcards.persistence.extensions.AddressMapper;

/**
 * Reads and writes recipients and their postcard relations on the io scheduler.
 */

public final class RecipientRepository {

    /**
     * DAO used for recipient rows: streaming queries, insert, field updates and delete by id.
     */
    private final PostcardDao recipientsDao;
    /**
     * DAO used to check whether a recipient is in a cart or used by another postcard, and to
     * delete a recipient's relation rows.
     */
    private final PostcardImageDao recipientRelationsDao;


    public RecipientRepository(PostcardsDatabase postcardsDatabase) {
        Intrinsics.checkNotNullParameter(postcardsDatabase, "postcardsDatabase");
        this.recipientsDao = postcardsDatabase.recipientsDao();
        this.recipientRelationsDao = postcardsDatabase.recipientRelationsDao();
    }

    /**
     * These static accessors let the anonymous Function and Action classes below reach the private
     * DAO fields.
     */
    public static final PostcardDao getRecipientsDao(RecipientRepository recipientRepository) {
        return recipientRepository.recipientsDao;
    }

    public static final PostcardImageDao getRecipientRelationsDao(RecipientRepository recipientRepository) {
        return recipientRepository.recipientRelationsDao;
    }

    /**
     * Emits the relations DAO's isRecipientInCart result for this id, unchanged.
     */
    public final Single<Boolean> hasRecipientRelations(long recipientId) {
        Single<Boolean> single = this.recipientRelationsDao.isRecipientInCart(recipientId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(single, "recipientRelationsDao.de\u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * Emits a new list only when the DAO stream yields one that differs, by equals, from the
     * previous one, so repeated identical query results never reach subscribers. The stream is
     * converted to an Observable after that filtering and before mapping.
     */
    public final Observable<List<Recipient>> getAllRecipients(final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        Observable<List<Recipient>> observable = this.recipientsDao.observeAllPostcards().distinctUntilChanged().toObservable().map(new RecipientListMapper(getCountryFromCountryCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getAll()\n \u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * Same pipeline as getAllRecipients, but over the DAO's observeAll query and mapped by
     * RecipientListSnapshotMapper.
     */
    public final Observable<List<Recipient>> getRecipientsSnapshot(final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        Observable<List<Recipient>> observable = this.recipientsDao.observeAll().distinctUntilChanged().toObservable().map(new RecipientListSnapshotMapper(getCountryFromCountryCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao\n          \u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * Streams one recipient and re-emits only when the mapped row differs from the last one. What
     * is emitted for an id with no row depends on the DAO query.
     */
    public final Observable<Recipient> getRecipientById(long recipientId, final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        Observable<Recipient> observable = this.recipientsDao.observeById(recipientId).distinctUntilChanged().toObservable().map(new RecipientMapper(getCountryFromCountryCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getRecipie\u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * The ids are copied into a List because the DAO query takes one. For example, ids 3 and 7
     * produce the rows the query returns, mapped in that order.
     */
    public final Observable<List<Recipient>> getRecipientsByIds(Iterable<Long> recipientIds, final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(recipientIds, "recipientIds");
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        Observable<List<Recipient>> observable = this.recipientsDao.observeByIds(kotlin.collections.CollectionsKt.toList(recipientIds)).distinctUntilChanged().toObservable().map(new RecipientIdsMapper(getCountryFromCountryCode)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getRecipie\u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * Nothing runs until subscription. A recipient with an id has its fields updated and that id
     * is emitted; a recipient without one is inserted, and the DAO's returned row id is emitted.
     * For example, id 12 updates row 12 and emits 12.
     */
    public final Single<Long> saveRecipient(final Recipient recipient) {
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        Single single = Single.just(recipient).map(new io.reactivex.functions.Function<Recipient, Long>() {
            @Override
            public final Long apply(Recipient it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The captured recipient is read here rather than it, which is the same object
                // because Single.just emits it.
                Number id = recipient.getId();
                long longValue;
                if (id != null) {
                    longValue = id.longValue();
                    // The country is reduced to its code, so a recipient whose getCountry returns
                    // null throws here and the Single errors.
                    RecipientRepository.getRecipientsDao(RecipientRepository.this).updateFields(longValue, recipient.getName(), recipient.getName2(), recipient.getStreetAddress(), recipient.getPostalCode(), recipient.getCity(), recipient.getCountry().getCountryCode());
                } else {
                    // AddressMapper converts the recipient into its persisted form, and the value
                    // insert returns becomes the emitted id.
                    longValue = RecipientRepository.getRecipientsDao(RecipientRepository.this).insert(AddressMapper.toDatabase(recipient));
                }
                return (long) longValue;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(recipient)\n \u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * Passes both ids to the relations DAO's isRecipientUsedByOtherPostcard and emits its answer.
     * A null postcardId throws before any query is made.
     */
    public final Single<Boolean> isLinkedToPostcard(long recipientId, UUID postcardId) {
        Intrinsics.checkNotNullParameter(postcardId, "postcardId");
        Single<Boolean> single = this.recipientRelationsDao.isRecipientUsedByOtherPostcard(recipientId, postcardId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(single, "recipientRelationsDao.is\u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * The action runs only on subscription. The recipient row is deleted before its relation rows,
     * in two separate DAO calls. If the first call throws, the relation delete is skipped and the
     * Completable ends with that error.
     */
    public final io.reactivex.Completable deleteRecipient(final long recipientId) {
        io.reactivex.Completable completable = io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
            @Override
            public final void run() {
                RecipientRepository.getRecipientsDao(RecipientRepository.this).deleteById(recipientId);
                RecipientRepository.getRecipientRelationsDao(RecipientRepository.this).deleteByRecipientId(recipientId);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026scribeOn(Schedulers.io())");
        return completable;
    }
}
