package se.zendeno.postcards.persistence;

import io.reactivex.p;
import io.reactivex.x;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Country;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.persistence.dao.RecipientRelationsDao;
import se.zendeno.postcards.persistence.dao.RecipientsDao;
import se.zendeno.postcards.persistence.extensions.AddressMapper;

/**
 * Reads and writes recipients and their postcard relations on the io scheduler.
 */

public final class RecipientRepository {

    private final RecipientsDao recipientsDao;
    private final RecipientRelationsDao recipientRelationsDao;


    public RecipientRepository(PostcardsDatabase postcardsDatabase) {
        Intrinsics.checkNotNullParameter(postcardsDatabase, "postcardsDatabase");
        this.recipientsDao = postcardsDatabase.recipientsDao();
        this.recipientRelationsDao = postcardsDatabase.recipientRelationsDao();
    }

    public static final RecipientsDao getRecipientsDao(RecipientRepository recipientRepository) {
        return recipientRepository.recipientsDao;
    }

    public static final RecipientRelationsDao getRecipientRelationsDao(RecipientRepository recipientRepository) {
        return recipientRepository.recipientRelationsDao;
    }

    /**
     * Both subscription and delivery happen on the io scheduler, so subscribers must switch
     * threads themselves before touching the UI.
     */
    public final x<Boolean> hasRecipientRelations(long recipientId) {
        x<Boolean> single = this.recipientRelationsDao.hasRelations(recipientId).D(io.reactivex.l0.a.c()).H(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(single, "recipientRelationsDao.de\u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * The list is rebuilt whenever the DAO emits, and consecutive equal lists are dropped before
     * mapping. Each country code is resolved through the given function.
     */
    public final p<List<Recipient>> getAllRecipients(final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        p<List<Recipient>> observable = this.recipientsDao.getAll().K().a0().X(new RecipientListMapper(getCountryFromCountryCode)).o0(io.reactivex.l0.a.c()).x0(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getAll()\n \u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * Uses observeAll in place of getAll but maps the same way, including dropping repeated equal
     * lists.
     */
    public final p<List<Recipient>> getRecipientsSnapshot(final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        p<List<Recipient>> observable = this.recipientsDao.observeAll().K().a0().X(new RecipientListSnapshotMapper(getCountryFromCountryCode)).o0(io.reactivex.l0.a.c()).x0(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao\n          \u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * Emits again each time the row changes. Identical consecutive rows are skipped.
     */
    public final p<Recipient> getRecipientById(long recipientId, final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        p<Recipient> observable = this.recipientsDao.observeById(recipientId).K().a0().X(new RecipientMapper(getCountryFromCountryCode)).o0(io.reactivex.l0.a.c()).x0(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getRecipie\u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * The ids are copied into a list before the query. An id with no row is simply absent from the
     * result, so the output can be shorter than the input.
     */
    public final p<List<Recipient>> getRecipientsByIds(Iterable<Long> recipientIds, final kotlin.jvm.functions.Function1<? super String, Country> getCountryFromCountryCode) {
        Intrinsics.checkNotNullParameter(recipientIds, "recipientIds");
        Intrinsics.checkNotNullParameter(getCountryFromCountryCode, "getCountryFromCountryCode");
        p<List<Recipient>> observable = this.recipientsDao.observeByIds(kotlin.collections.m.Y(recipientIds)).K().a0().X(new RecipientIdsMapper(getCountryFromCountryCode)).o0(io.reactivex.l0.a.c()).x0(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(observable, "recipientsDao.getRecipie\u2026scribeOn(Schedulers.io())");
        return observable;
    }

    /**
     * A recipient with an id updates that row's fields in place and emits the same id. Without an
     * id, a new row is inserted and its generated id is emitted.
     */
    public final x<Long> saveRecipient(final Recipient recipient) {
        Intrinsics.checkNotNullParameter(recipient, "recipient");
        x single = x.t(recipient).u(new io.reactivex.e0.l<Recipient, Long>() {
            @Override
            public final Long apply(Recipient it) {
                Intrinsics.checkNotNullParameter(it, "it");
                Number id = recipient.getId();
                long longValue;
                if (id != null) {
                    longValue = id.longValue();
                    // Only these address fields change, so any other columns of the row keep their
                    // stored values.
                    RecipientRepository.getRecipientsDao(RecipientRepository.this).updateFields(longValue, recipient.getName(), recipient.getName2(), recipient.getStreetAddress(), recipient.getPostalCode(), recipient.getCity(), recipient.getCountry().getCountryCode());
                } else {
                    longValue = RecipientRepository.getRecipientsDao(RecipientRepository.this).insert(AddressMapper.toDatabase(recipient));
                }
                return (long) longValue;
            }
        }).D(io.reactivex.l0.a.c()).H(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(recipient)\n \u2026scribeOn(Schedulers.io())");
        return single;
    }

    public final x<Boolean> isLinkedToPostcard(long recipientId, UUID postcardId) {
        Intrinsics.checkNotNullParameter(postcardId, "postcardId");
        x<Boolean> single = this.recipientRelationsDao.isLinkedToPostcard(recipientId, postcardId).D(io.reactivex.l0.a.c()).H(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(single, "recipientRelationsDao.is\u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * The recipient row is deleted first and its relations second, in one action. If the first
     * delete throws, the relations stay.
     */
    public final io.reactivex.a deleteRecipient(final long recipientId) {
        io.reactivex.a completable = io.reactivex.a.u(new io.reactivex.e0.a() {
            @Override
            public final void run() {
                RecipientRepository.getRecipientsDao(RecipientRepository.this).deleteById(recipientId);
                RecipientRepository.getRecipientRelationsDao(RecipientRepository.this).deleteForRecipient(recipientId);
            }
        }).I(io.reactivex.l0.a.c()).Q(io.reactivex.l0.a.c());
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.fromAction {\u2026scribeOn(Schedulers.io())");
        return completable;
    }
}
