package se.zendeno.postcards.createpostcardflow.premadepreview.presenter;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;

import io.reactivex.x;

import java.util.UUID;

import kotlin.jvm.c.l;

import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;

public final class PreviewModelImpl implements PreviewModel {

    final private String premadeCardId;
    final private UUID postcardId;
    final private x<CardCategory.PremadeCardCategory.PremadeCard> premadeCard;
    final private x<Float> bleedPercentage;

    /**
     * premadeCardId may be declared nullable, but l.d rejects null right away.
     */
    public PreviewModelImpl(
            String  premadeCardId,
            UUID postcardId,
            ImageBankRepository imageRepository,
            PostcardSizeRepository postcardSizeRepository
    ) {
        l.f(postcardId, "_postcardId");
        l.f(imageRepository, "imageRepository");
        l.f(postcardSizeRepository, "postcardSizeRepository");
        this.premadeCardId = premadeCardId;
        this.postcardId = postcardId;
        l.d(premadeCardId);
        // Takes the image lookup's first result as a Single, which fails if the lookup yields
        // nothing.
        x<CardCategory.PremadeCardCategory.PremadeCard> singleFromList = imageRepository.findImage(premadeCardId).J();
        x<CardCategory.PremadeCardCategory.PremadeCard> premadeCardOnMain = singleFromList.v(MainThreadScheduler.INSTANCE);
        l.e(premadeCardOnMain, "imageRepository.getPrema\u2026nsureMainThreadScheduler)");
        this.premadeCard = premadeCardOnMain;
        // The bleed depends on the card's format, so the card is fetched once here and once more
        // for its own subscription.
        x bleedSingle = getPremadeCard().n(new BleedMapper<>(postcardSizeRepository));
        x bleedOnMain = bleedSingle.v(MainThreadScheduler.INSTANCE);
        l.e(bleedOnMain, "premadeCard.flatMap {\n  \u2026nsureMainThreadScheduler)");
        this.bleedPercentage = bleedOnMain;
    }

    @Override
    public UUID getPostcardId() {
        return this.postcardId;
    }

    @Override
    public x<Float> getBleedPercentage() {
        return this.bleedPercentage;
    }

    @Override
    public x<CardCategory.PremadeCardCategory.PremadeCard> getPremadeCard() {
        return this.premadeCard;
    }
}
