/*
 * Builds the RxJava pipelines for one postcard id once, in the constructor, and hands the same
 * objects out on every call, so each new subscription reruns the work. productDetails reads the
 * card and zips its size, front image URL, recipients, stamp URL and render path into a
 * ProductDetails, then adds the bleed percentage for its format. reuseSentCard saves a draft copy
 * and deleteCard deletes the postcard; neither runs until subscribed. Repository work is
 * subscribed on the io scheduler, and results are observed on the main thread.
 */
package se.zendeno.postcards.profile.sentcarddetails.mvp;

import android.net.Uri;

import com.melsanor.apputils.rxjava.util.MainThreadScheduler;
import com.melsanor.apputils.rxjava.util.ToSingleKt;

import app.support.Optional;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardSize;
import se.zendeno.postcards.data.PostcardState;
import se.zendeno.postcards.data.Recipient;
import se.zendeno.postcards.product.ProductDetails;
import se.zendeno.postcards.repositories.ImageBankRepository;
import se.zendeno.postcards.repositories.PostcardRepository;
import se.zendeno.postcards.repositories.PostcardSizeRepository;
import se.zendeno.postcards.repositories.RecipientRepository;
import se.zendeno.postcards.repositories.RenderRepository;
import se.zendeno.postcards.repositories.StampUrlRepository;

public final class SentCardDetailsModelImpl implements SentCardDetailsModel {
    private final UUID postcardId;

    private final ImageBankRepository imageRepository;
    private final RenderRepository renderRepository;
    private final RecipientRepository recipientsRepository;
    private final PostcardSizeRepository postcardSizeRepository;
    private final StampUrlRepository stampRepository;
    private final Single<ProductDetails> productDetails;
    /**
     * Used only inside buildDetails, through firstOrError, so only the first recipient list
     * emitted is kept; no method exposes it.
     */
    private final Observable<List<Recipient>> recipients;
    private final Single<Pair<UUID, String>> reuseSentCard;
    private final Completable deleteCard;
    /**
     * A file URI string computed once in the constructor from backImageFile and shared by every
     * ProductDetails built.
     */
    private final String renderUri;

    public SentCardDetailsModelImpl(
            UUID postcardId,
            PostcardRepository postcardsRepository,
            ImageBankRepository imageRepository,
            RenderRepository renderRepository,
            RecipientRepository recipientsRepository,
            PostcardSizeRepository postcardSizeRepository,
            StampUrlRepository stampRepository
    ) {
        this.postcardId = postcardId;

        this.imageRepository = imageRepository;
        this.renderRepository = renderRepository;
        this.recipientsRepository = recipientsRepository;
        this.postcardSizeRepository = postcardSizeRepository;
        this.stampRepository = stampRepository;

        // The flatMap lambdas run only on subscription, after the constructor has finished. That
        // is why buildDetails may read recipients and renderUri even though both are assigned
        // further down.
        Single<ProductDetails> productDetailsTmp = postcardsRepository
                .observeCard(postcardId)
                .flatMap(postcard -> {
                    return buildDetails(postcard.getValue());
                })
                .flatMap(productDetails -> postcardSizeRepository.getPostcardBleedPercentage(productDetails.getFormat())
                        .map(new ScaledDetailsMapper<>(productDetails)))
                .subscribeOn(Schedulers.io());

        this.productDetails = productDetailsTmp
                .observeOn(MainThreadScheduler.INSTANCE);

        // Calls observeCard a second time for this stream, then loads the recipients listed on the
        // card's back.
        Observable<List<Recipient>> recipientsObservable = postcardsRepository
                .observeCard(postcardId)
                .flatMapObservable(postcard -> {
                    Postcard value = postcard.getValue();
                    return recipientsRepository.getRecipientsByIds(value.getBack().getRecipients());
                })
                .subscribeOn(Schedulers.io());

        this.recipients = recipientsObservable.observeOn(MainThreadScheduler.INSTANCE);

        this.reuseSentCard = postcardsRepository
                .saveDraftCopy(postcardId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.INSTANCE);

        this.deleteCard = postcardsRepository
                .deletePostcard(postcardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Computed eagerly, unlike the Rx pipelines, so renderRepository is called as soon as the
        // model is built.
        String renderUriTmp = Uri.fromFile(renderRepository.backImageFile(postcardId)).toString();

        this.renderUri = renderUriTmp;
    }

    @Override
    public Completable deleteCard() {
        return deleteCard;
    }

    @Override
    public Single<ProductDetails> productDetails() {
        return productDetails;
    }

    @Override
    public Single<Pair<UUID, String>> reuseSentCard() {
        return reuseSentCard;
    }

    /**
     * Returns the selected format for either front type. Any other PostcardFront subtype throws
     * NoWhenBranchMatchedException, which fails the zip and therefore the productDetails Single.
     */
    private PostcardFormat postcardFormat(PostcardFront design) {
        PostcardFormat workingFormat;
        if(design instanceof PostcardFront.UserMade) {
            workingFormat = design.getSelectedFormat();
        } else if(design instanceof PostcardFront.Premade) {
            workingFormat = design.getSelectedFormat();
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return workingFormat;
    }

    /**
     * Starts four lookups, and zip waits until each has succeeded. The first failure fails the
     * whole Single: a stamp URL error, for example, yields no details even when size and image
     * loaded. The result is flagged premade or user-made from the front's type and marked sent
     * only when the state equals SENT.
     */
    private Single<ProductDetails> buildDetails(Postcard postcard) {
        Single<PostcardSize> postcardSize = postcardSizeRepository.getPostcardSizeByName(postcard.getPostcardSizeName());
        Single<Optional<String>> frontImage = loadImage(postcard.getFront());
        Single<List<Recipient>> recipientsObservable = recipients.firstOrError();
        Single<String> stampUrl = stampRepository.getStampUrl(postcard.getFront().getSelectedFormat());
        Single<ProductDetails> zipped = Single.zip(postcardSize, frontImage, recipientsObservable, stampUrl, (t1, t2, t3, t4) -> {
            // 52224 marks the parameters that keep their default values
            ProductDetails productDetails = new ProductDetails(
                    postcardId,
                    postcard.getFront() instanceof PostcardFront.Premade,
                    postcard.getState() == PostcardState.SENT,
                    ((Optional<String>) t2).getValue(),
                    renderUri,
                    (String) t4,
                postcardFormat(postcard.getFront()),
                postcard.getFront() instanceof PostcardFront.UserMade,
                ((PostcardSize) t1).getLabelResId(),
                ((PostcardSize) t1).getDisplayName(),
                null,
                null,
                (List<Recipient>) t3,
                postcard.getDate(),
                false,
                0.0f,
                52224,
                null
            );

            return productDetails;
        });
        Single<ProductDetails> mainThreadDetails = zipped.observeOn(MainThreadScheduler.INSTANCE);
        return mainThreadDetails;
    }

    /**
     * A user-made front maps to the URI of the local front image file, available at once. A
     * premade front looks up its image in the bank and takes the first emission. For premade cards
     * any lookup error, including an empty source that firstOrError turns into an error, becomes
     * Optional.Empty, so a missing image never fails buildDetails.
     */
    private final Single<Optional<String>> loadImage(PostcardFront design) {
        if (design instanceof PostcardFront.UserMade) {
            String frontPhotoUrl = Uri.fromFile(renderRepository.frontImageFile(postcardId)).toString();
            Single<Optional<String>> single = ToSingleKt.toSingle(
                    frontPhotoUrl == null ? Optional.Empty.INSTANCE : new Optional.Present<>(frontPhotoUrl));

            Single<Optional<String>> tmp = single;
            return tmp;
        }
        if (design instanceof PostcardFront.Premade) {
            String id = ((PostcardFront.Premade) design).getPremadeId();

            Single<Optional<String>> single1 = imageRepository.findImage(id)
                    .firstOrError()
                    .map(ImageUrlMapper.INSTANCE)
                    .onErrorReturnItem(Optional.Empty.INSTANCE)
                    .observeOn(MainThreadScheduler.INSTANCE);
            return single1;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

}
