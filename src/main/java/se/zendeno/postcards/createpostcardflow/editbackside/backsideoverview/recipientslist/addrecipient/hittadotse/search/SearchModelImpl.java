/*
 * Runs recipient searches through a HittaRepository and delivers each result on the main thread,
 * so subscribers can update the view directly.
 */
package se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.addrecipient.hittadotse.search;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.repositories.HittaRepository;

/**
 * Implementation for the {@link SearchModel}
 */
public final class SearchModelImpl implements SearchModel {
    private final HittaRepository repository;

    public SearchModelImpl(HittaRepository hittaDotSeRepository) {
        Intrinsics.checkNotNullParameter(hittaDotSeRepository, "hittaDotSeRepository");
        this.repository = hittaDotSeRepository;
    }

    /**
     * Only the delivery thread is set here; no subscribeOn is applied, so the subscribing caller
     * decides where the repository call starts.
     */
    @Override
    public Single<List<Recipient>> search(String what) {
        // A null query throws before the repository is called.
        Intrinsics.checkNotNullParameter(what, "what");
        // second argument is left to its default value
        return repository.search(what, null)
                .observeOn(MainThreadScheduler.INSTANCE);
    }
}
