/*
 * Keeps the current image bank state. On construction and on refresh it fetches the bank for the
 * user's language, retries with backoff, and publishes Loading, content or Error into a
 * BehaviorSubject. The lookup methods build observables on that subject through the mapper
 * classes, so each subscriber gets the latest state and every later change. Other methods work on
 * a per-postcard folder under the app's external pictures directory: saving content from a Uri,
 * copying one postcard's folder to another, and deleting it. Gallery images come from a reactive
 * MediaStore query. The file work is wrapped in Completable or Single and runs only when
 * subscribed.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.melsanor.apputils.rxjava.util.ExponentialBackoff;
import com.melsanor.apputils.rxjava.util.NoOpCallbacks;
import com.melsanor.apputils.rxjava.util.SingleRetryKt;
import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.data.ImageBank;
import se.zendeno.postcards.data.PhotoImage;
import se.zendeno.postcards.network.postcardsapi.PostcardImageRepository;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Handles saving images and querying them from the image bank.
 */
public final class ImageBankRepository {

  /**
   * Used to resolve the external pictures directory and to reach the content resolver when saving
   * images.
   */
  private final Context                                                  context;

  /**
   * Supplies the language ISO code sent with every image bank fetch.
   */
  private final UserInformationRepository                                userInformationRepository;

  /**
   * Runs the MediaStore query behind queryGalleryImages as an observable.
   */
  private final com.squareup.sqlbrite3.BriteContentResolver briteContentResolver;

  /**
   * Source of the image bank request made by loadImageBank.
   */
  private final PostcardImageRepository                                       imageApiService;

  /**
   * Holds the latest image bank state and replays it to each new subscriber. Only the callbacks in
   * loadImageBank write to it.
   */
  private final io.reactivex.subjects.BehaviorSubject<ImageBankState>
      imageBankSubject;

  public ImageBankRepository(
      Context context,
      UserInformationRepository userInformationRepository,
      com.squareup.sqlbrite3.BriteContentResolver briteContentResolver,
      PostcardImageRepository imageApiService
  ) {
    this.context = context;
    this.userInformationRepository = userInformationRepository;
    this.briteContentResolver = briteContentResolver;
    this.imageApiService = imageApiService;

    // Starting with Loading means a subscriber that arrives before the first fetch finishes still
    // gets a value instead of waiting.
    io.reactivex.subjects.BehaviorSubject<ImageBankState> subject = io.reactivex.subjects.BehaviorSubject.createDefault(ImageBankState.Loading.INSTANCE);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.createDe…kStatus.ImageBankLoading)");
    this.imageBankSubject = subject;

    // The subject has to be assigned before this call, because the doOnSubscribe callback in
    // loadImageBank writes to it as soon as the fetch is subscribed.
    loadImageBank();
  }

  /**
   * Static accessors through which the anonymous callbacks in this class reach the repository's
   * private context, folder resolver and subject.
   */
  public static final Context access$getContext$p(ImageBankRepository $this) {
    return $this.context;
  }

  public static final File access$getPostcardDirectory$p(ImageBankRepository $this,
      UUID postcardUuid) {
    return $this.postcardDirectory(postcardUuid);
  }

  public static final io.reactivex.subjects.BehaviorSubject access$getImageBankSubject$p(
      ImageBankRepository $this) {
    return $this.imageBankSubject;
  }

  /**
   * Resolves <external pictures dir>/images/<postcard uuid> without creating it; saveImageFromUri
   * creates it when needed, while copy and delete use whatever exists.
   */
  private final File postcardDirectory(UUID postcardUuid) {
    File receiver$0 = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    // Throws if the platform returns null for the external files directory, which then fails the
    // surrounding Completable or Single.
    kotlin.jvm.internal.Intrinsics.checkNotNull(receiver$0);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver$0, "context.getExternalFiles…ent.DIRECTORY_PICTURES)!!");
    File imagesBaseDirectory = kotlin.io.FilesKt.resolve(receiver$0, "images");
    String postcardUuidPrefix = postcardUuid.toString();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postcardUuidPrefix, "postcardUuid.toString()");
    return kotlin.io.FilesKt.resolve(imagesBaseDirectory, postcardUuidPrefix);
  }

  /**
   * Starts a new fetch: subscribers see Loading again, then content or Error.
   */
  public final void refresh() {
    loadImageBank();
  }

  /**
   * Copies all images associated with one postcard to another postcard.
   */
  public final io.reactivex.Completable copyImages(
      final UUID from,
      final UUID to
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(from, "from");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(to, "to");
    // The copy runs when the Completable is subscribed, not when copyImages is called.
    io.reactivex.Completable receiver = io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
      @Override // io.reactivex.functions.Action
      public final void run() throws IOException {
        // Overwrite is false, so files already present in the target count as errors. Those
        // errors, and any other per-file copy errors, go to CopyErrorHandler, which logs and
        // skips, so the Completable completes instead of failing on them.
        kotlin.io.FilesKt.copyRecursively(
                ImageBankRepository.access$getPostcardDirectory$p(ImageBankRepository.this, from),
                ImageBankRepository.access$getPostcardDirectory$p(ImageBankRepository.this, to),
                false,
                CopyErrorHandler.INSTANCE);
      }
    });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver, "Completable.fromAction {\n…\n            })\n        }");
    return receiver;
  }

  /**
   * Deletes all images associated with the given postcard.
   */
  public final io.reactivex.Completable deletePostcardImages(final UUID postcardUuid) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardUuid, "postcardUuid");
    io.reactivex.Completable receiver = io.reactivex.Completable.fromAction(new io.reactivex.functions.Action() {
      @Override // io.reactivex.functions.Action
      public final void run() {
        // The boolean result of deleteRecursively is dropped, so the Completable completes even if
        // some files remain.
        kotlin.io.FilesKt.deleteRecursively(ImageBankRepository.access$getPostcardDirectory$p(ImageBankRepository.this, postcardUuid));
      }
    });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver, "Completable.fromAction {…teRecursively()\n        }");
    return receiver;
  }

  public final io.reactivex.Observable<ImageBankState> getImageBank() {
    // A state equal to the one just emitted is dropped, for example a second Loading when refresh
    // starts while a load is still running. Loading and Error are singletons, and content states
    // compare by their two lists.
    io.reactivex.Observable<ImageBankState> receiver$0 = imageBankSubject.distinctUntilChanged();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver$0, "_imageBank\n            .distinctUntilChanged()");
    return receiver$0;
  }

  public final io.reactivex.Observable<List<PhotoImage>> queryGalleryImages() {
    // Reads only the _id column, newest first by date_added. Each row becomes a PhotoImage through
    // MediaUriMapper, and a new list is emitted whenever the resolver reports a change at that
    // uri.
    io.reactivex.Observable images = briteContentResolver.createQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        new String[] {"_id"}, null, null, "date_added DESC", false)
        .mapToList(MediaUriMapper.INSTANCE);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(images, "briteContentResolver\n   …          )\n            }");
    return images;
  }

  /**
   * Get the image with the given id from the image bank.
   */
  public final io.reactivex.Observable<CardCategory.PremadeCardCategory.PremadeCard> findImage(String imageId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageId, "imageId");
    // Loading states are skipped so a lookup does not fail while the bank is still loading. An
    // Error state, or content without the id, becomes an empty or unmatched list, and
    // ImageByIdMapper then throws IllegalArgumentException, which ends the stream with an error.
    io.reactivex.Observable image = getImageBank().filter(NotLoadingFilter.INSTANCE).map(PremadeCardsMapper.INSTANCE).map(new ImageByIdMapper(imageId));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(image, "imageBank\n            .f…          }\n            }");
    return image;
  }

  /**
   * Find the set of images by their ids. Returns a map from the image id to the
   * image object from the imagebank.
   */
  public final io.reactivex.Observable<Map<String, CardCategory.PremadeCardCategory.PremadeCard>> findImages(Set<String> imageIds) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageIds, "imageIds");
    // There is no Loading filter here, so Loading and Error each emit an empty map. Ids that are
    // not found are simply missing from the map rather than causing an error.
    io.reactivex.Observable images = getImageBank().map(PremadeCardsMapper.INSTANCE).map(new ImagesByIdsMapper(imageIds));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(images, "imageBank\n            .m…y { it.id }\n            }");
    return images;
  }

  public final io.reactivex.Observable<List<CardCategory.PremadeCardCategory.PremadeCard>> getCategoryImages(int categoryId) {
    // Loading, Error, or a category id that is not present all emit an empty list.
    io.reactivex.Observable images = getImageBank().map(PremadeCardsMapper.INSTANCE).map(new CategoryImagesMapper(categoryId));
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(images, "imageBank\n            .m…emptyList()\n            }");
    return images;
  }

  /**
   * Saves the content on the given uri to the image-bank for the given postcard, returns the uri
   * that points to the saved file.
   */
  public final io.reactivex.Single<Uri> saveImageFromUri(
      final UUID postcardUuid,
      final Uri imageUri
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(postcardUuid, "postcardUuid");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageUri, "imageUri");
    io.reactivex.Single receiver = io.reactivex.Single.fromCallable(new Callable<Uri>() {
      @Override // java.util.concurrent.Callable
      public final Uri call() throws Exception {
        // A null stream from the resolver throws at once and fails the Single.
        InputStream imageStream = ImageBankRepository.access$getContext$p(ImageBankRepository.this).getContentResolver().openInputStream(imageUri);
        kotlin.jvm.internal.Intrinsics.checkNotNull(imageStream);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageStream, "context.contentResolver.…enInputStream(imageUri)!!");
        okio.BufferedSource source = okio.Okio.buffer(okio.Okio.source(imageStream));
        // Can be null for an unknown type; the extension then stays jpg.
        String mimeType = ImageBankRepository.access$getContext$p(ImageBankRepository.this).getContentResolver().getType(imageUri);
        // Timestamp to the second with the ROOT locale, so the digits do not depend on the device
        // language.
        String fileBaseName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date());
        String extension = "jpg";
        if (mimeType != null) {
          // A switch on the hash with an equals check per case. Only jpeg, bmp and png change the
          // extension; any other type, such as image/gif, keeps jpg.
          switch (mimeType.hashCode()) {
            case -1487394660:
              if (mimeType.equals("image/jpeg")) {
                extension = "jpg";
                break;
              }
              break;
            case -879272239:
              if (mimeType.equals("image/bmp")) {
                extension = "bmp";
                break;
              }
              break;
            case -879258763:
              if (mimeType.equals("image/png")) {
                extension = "png";
                break;
              }
              break;
          }
        }
        String fileName = fileBaseName + '.' + extension;
        File postcardDirectory = ImageBankRepository.access$getPostcardDirectory$p(ImageBankRepository.this, postcardUuid);
        // Creates the per-postcard folder when missing. If it already exists nothing changes, and
        // the result is ignored.
        postcardDirectory.mkdirs();
        File targetFile = kotlin.io.FilesKt.resolve(postcardDirectory, fileName);
        // A name already taken within the same second gets a numeric suffix instead of being
        // overwritten.
        int suffix = 1;
        // createNewFile reserves a name only when it is free, so the loop tries base_1, base_2 and
        // so on. If the plain name and _1 are taken, the file is written as base_2 with the chosen
        // extension.
        while (!targetFile.createNewFile()) {
          targetFile = kotlin.io.FilesKt.resolve(postcardDirectory, fileBaseName + '_' + suffix++ + '.' + extension);
        }
        timber.log.Timber.d("Target file is %s, type %s", targetFile, mimeType);
        // Append is false, so the sink writes from the start of the file just created.
        okio.BufferedSink sink = okio.Okio.buffer(
            okio.Okio.sink(targetFile, false));
        // Both streams are closed on every path; a failure is passed on as the close cause.
        Throwable sourceError = null;
        try {
          Throwable sinkError = null;
          try {
            // Copies the whole source stream into the target file.
            sink.writeAll(source);
          } catch (Throwable e) {
            sinkError = e;
            throw e;
          } finally {
            // If a write error is pending, closeFinally adds any close error to it as suppressed;
            // otherwise it just closes.
            kotlin.io.CloseableKt.closeFinally(sink, sinkError);
          }
        } catch (Throwable e) {
          sourceError = e;
          throw e;
        } finally {
          kotlin.io.CloseableKt.closeFinally(source, sourceError);
        }
        // Returns a file Uri pointing at the saved copy, not at the original content.
        return Uri.fromFile(targetFile);
      }
    });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver, "Single.fromCallable {\n  …ile(targetFile)\n        }");
    return receiver;
  }

  public final void loadImageBank() {
    // The language code is read at call time, so a refresh after the language changes fetches the
    // bank for the new language.
    io.reactivex.Single fetchImageBank = imageApiService.fetchImageBank(userInformationRepository.getLanguageIsoCode());
    // Unwraps the API response and turns the body into an ImageBank through
    // ImageBankResponseMapper.
    io.reactivex.Single imageBankSingle = ApiResponseKt.unwrapApiResponse(fetchImageBank).map(ImageBankResponseMapper.INSTANCE);

    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageBankSingle, "imageApiService\n        …toImageBankCategories() }");
    // Retried through SingleRetryKt with a count of 3 and an ExponentialBackoff built from 2
    // seconds; the other settings keep their defaults. The state callbacks come after the retry,
    // so Loading is published once per load and Error only after the last attempt fails.
    io.reactivex.Single receiver$0 = SingleRetryKt.retry$default(imageBankSingle, 3, new ExponentialBackoff(2L, TimeUnit.SECONDS, 0L, 0L, 0.0d, 0.0d, 60, null), null, null, null, 28, null)
        .doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
          @Override // io.reactivex.functions.Consumer
          public final void accept(io.reactivex.disposables.Disposable it) {
            ImageBankRepository.access$getImageBankSubject$p(ImageBankRepository.this).onNext(ImageBankRepository.ImageBankState.Loading.INSTANCE);
          }
        })
        .doOnSuccess(new io.reactivex.functions.Consumer<ImageBank>() {
          @Override // io.reactivex.functions.Consumer
          public final void accept(ImageBank it) {
            // Publishes both the premade card categories and the frame categories from the fetched
            // bank.
            ImageBankRepository.access$getImageBankSubject$p(ImageBankRepository.this).onNext(new ImageBankRepository.ImageBankState.ImageBankContent(it.getPremadeCards(), it.getFrames()));
          }
        })
        .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
          @Override // io.reactivex.functions.Consumer
          public final void accept(Throwable it) {
            ImageBankRepository.access$getImageBankSubject$p(ImageBankRepository.this).onNext(ImageBankRepository.ImageBankState.Error.INSTANCE);
          }
        });
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(receiver$0, "imageApiService\n        …kStatus.ImageBankError) }");
    // Success is ignored here because doOnSuccess already published it, and errors go to error
    // reporting. The disposable is not kept, so a refresh during a load runs a second fetch, and
    // whichever finishes last sets the state.
    receiver$0.subscribe(NoOpCallbacks.INSTANCE, new ImageBankErrorConsumer<>());
  }

  /**
   * Base of the three states pushed through the subject: Loading, Error and ImageBankContent.
   * Nested kinds reach the private constructor by passing null as the marker.
   */
  public static abstract class ImageBankState {

    private ImageBankState() {
    }

    public ImageBankState(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
      this();
    }

    /**
     * Single shared instance, so equality is by identity, which distinctUntilChanged relies on.
     */
    public static final class Loading extends ImageBankState {
      public static final Loading INSTANCE = new Loading();

      private Loading() {
        super(null);
      }
    }

    public static final class Error extends ImageBankState {
      public static final Error INSTANCE = new Error();

      private Error() {
        super(null);
      }
    }

    /**
     * Value type for a loaded bank. Equality and hash use both lists, so two loads with equal
     * lists count as the same state.
     */
    public static final class ImageBankContent extends ImageBankState {

      private final List<CardCategory.PremadeCardCategory> premadeCards;

      private final List<CardCategory.FrameCategory> frames;

      public ImageBankContent(List<CardCategory.PremadeCardCategory> premadeCards,
          List<CardCategory.FrameCategory> frames) {
        super(null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premadeCards, "premadeCards");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(frames, "frames");
        this.premadeCards = premadeCards;
        this.frames = frames;
      }

      public final List<CardCategory.FrameCategory> getFrames() {
        return frames;
      }

      public final List<CardCategory.PremadeCardCategory> getPremadeCards() {
        return premadeCards;
      }

      @Override
      public boolean equals(Object $receiver) {
        if (this != $receiver) {
          if ($receiver instanceof ImageBankContent) {
            ImageBankContent imageBankContent = (ImageBankContent) $receiver;
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.premadeCards, imageBankContent.premadeCards) && kotlin.jvm.internal.Intrinsics.areEqual(this.frames, imageBankContent.frames)) {
              return true;
            }
            return false;
          }
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        List<CardCategory.PremadeCardCategory> list = this.premadeCards;
        int result = 0;
        // Hash is 31 times the premade list hash plus the frames hash; for example, list hashes 2
        // and 5 give 67.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<CardCategory.FrameCategory> list2 = this.frames;
        if (list2 != null) {
          result = list2.hashCode();
        }
        return hashCode + result;
      }

      @Override
      public String toString() {
        return "ImageBankContent(premadeCards=" + this.premadeCards + ", frames=" + this.frames + ")";
      }
    }
  }
}
