/*
 * Model for the premade cards screen that exposes the image bank's cards for one fixed category
 * type and the available postcard sizes as observables. Both streams switch delivery to
 * MainThreadScheduler, so values reach the presenter on that scheduler. The fields are set once in
 * the constructor and never change.
 */
package se.zendeno.postcards.start.premadecards.selection;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CardCategory.PremadeCardCategory.PremadeCard;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class PremadeCardsModelImpl implements PremadeCardsModel {

    /**
     * Passed unchanged to getCategoryImages to choose which category's cards are observed.
     */
    private final int premadeCardType;
    private final ImageBankRepository imageRepository;
    private final PostcardSizeRepository postcardSizeRepository;

    public PremadeCardsModelImpl(int premadeCardType, ImageBankRepository imageRepository, PostcardSizeRepository postcardSizeRepository) {
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
        this.premadeCardType = premadeCardType;
        this.imageRepository = imageRepository;
        this.postcardSizeRepository = postcardSizeRepository;
    }

    @Override
    public Observable<List<PostcardSize>> observePostcardSizes() {
        Observable<List<PostcardSize>> sizes = postcardSizeRepository.getPostcardSizes()
                .observeOn(MainThreadScheduler.INSTANCE);
Intrinsics.checkNotNullExpressionValue(sizes, "postcardSizeRepository.p…nsureMainThreadScheduler)");
        return sizes;
    }

    @Override
    public Observable<List<PremadeCard>> observePremadeCards() {
        // Each call asks the repository again and builds a new chain; nothing is cached here.
        Observable<List<PremadeCard>> emit = imageRepository.getCategoryImages(premadeCardType)
                .observeOn(MainThreadScheduler.INSTANCE);
Intrinsics.checkNotNullExpressionValue(emit, "imageRepository.getPrema…nsureMainThreadScheduler)");
        return emit;
    }
}
