/*
 * Loads the premade card to preview and derives its bleed percentage, delivering both on the main
 * thread. The card Single takes the first item of the repository's lookup. The bleed Single is
 * chained onto it, so it depends on the card being found.
 */
package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.Single;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class PreviewModelImpl implements PreviewModel {

    final private String premadeCardId;
    final private UUID postcardId;
    final private Single<CardCategory.PremadeCardCategory.PremadeCard> premadeCard;
    final private Single<Float> bleedPercentage;

    /**
     * premadeCardId may be declared nullable, but Intrinsics.checkNotNull rejects null right away.
     */
    public PreviewModelImpl(
            String  premadeCardId,
            UUID postcardId,
            ImageBankRepository imageRepository,
            PostcardSizeRepository postcardSizeRepository
    ) {
        Intrinsics.checkNotNullParameter(postcardId, "_postcardId");
        Intrinsics.checkNotNullParameter(imageRepository, "imageRepository");
        Intrinsics.checkNotNullParameter(postcardSizeRepository, "postcardSizeRepository");
        this.premadeCardId = premadeCardId;
        this.postcardId = postcardId;
        Intrinsics.checkNotNull(premadeCardId);
        // firstOrError takes only the first emission and fails with NoSuchElementException if the
        // lookup completes without one.
        Single<CardCategory.PremadeCardCategory.PremadeCard> singleFromList = imageRepository.findImage(premadeCardId).firstOrError();
        // Switches delivery to the main thread so subscribers can touch views.
        Single<CardCategory.PremadeCardCategory.PremadeCard> premadeCardOnMain = singleFromList.observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(premadeCardOnMain, "imageRepository.getPrema\u2026nsureMainThreadScheduler)");
        // Must be assigned before the next line, which reads it through getPremadeCard; otherwise
        // flatMap would be called on null.
        this.premadeCard = premadeCardOnMain;
        // Because this flat-maps premadeCard, each subscription to bleedPercentage also subscribes
        // to the card lookup, and a failed lookup fails this Single too.
        Single bleedSingle = getPremadeCard().flatMap(new BleedMapper<>(postcardSizeRepository));
        Single bleedOnMain = bleedSingle.observeOn(MainThreadScheduler.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(bleedOnMain, "premadeCard.flatMap {\n  \u2026nsureMainThreadScheduler)");
        this.bleedPercentage = bleedOnMain;
    }

    @Override
    public UUID getPostcardId() {
        return this.postcardId;
    }

    @Override
    public Single<Float> getBleedPercentage() {
        return this.bleedPercentage;
    }

    @Override
    public Single<CardCategory.PremadeCardCategory.PremadeCard> getPremadeCard() {
        return this.premadeCard;
    }
}
