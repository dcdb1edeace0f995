/*
 * Resolves stamp image URLs per postcard format for the user's current region. URLs are cached in
 * memory by format name, and each image is prefetched through Picasso. getStampUrl serves a cached
 * URL or fetches one for the first region emitted, and any failure is reported and then turned
 * into an empty string. Only subscribeToRegionChanges reacts to later regions: each emitted region
 * clears the cache and refetches the landscape and square stamps.
 */
package se.zendeno.postcards.repositories;

import com.melsanor.apputils.rxjava.util.NoOpCallbacks;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.Map;

import se.zendeno.postcards.common.extensions.ApiResponseKt;
import se.zendeno.postcards.common.util.ErrorReporting;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.network.postcardsapi.StampService;

public final class StampUrlRepository {

  private final StampService stampApiService;
  private final UserInformationRepository userInformationRepository;

  /**
   * Keyed by the name() of the format passed to fetchStampUrl, which is always normalized, so
   * portrait lookups hit the landscape entry. Entries are only removed all at once, in
   * reloadStamps.
   */
  private final Map<String, String> stampUrls;
  private final Picasso picasso;

  public StampUrlRepository(StampService stampApiService, UserInformationRepository userInformationRepository,
      Picasso picasso) {
    this.stampApiService = stampApiService;
    this.userInformationRepository = userInformationRepository;
    this.picasso = picasso;
    this.stampUrls = new LinkedHashMap<>();
  }

  private Single<String> fetchStampUrl(PostcardFormat postcardFormat, Region region) {
    return ApiResponseKt.unwrapApiResponse(stampApiService.fetchStamp(region.getRegionIsoCode(), postcardFormat))
        .map(StampResponseMapper.INSTANCE)
        .doOnSuccess(url -> {
          // Storing the URL first means later getStampUrl calls for this format skip the network.
          // Picasso's fetch warms its image cache without needing a target view.
          stampUrls.put(postcardFormat.name(), url);
          picasso.load(url).fetch();
        });
  }

  // Rectangular portrait postcards share the rectangular landscape stamp.
  private PostcardFormat normalizeFormat(PostcardFormat format) {
    if (format == PostcardFormat.RECTANGULAR_PORTRAIT) {
      return PostcardFormat.RECTANGULAR_LANDSCAPE;
    }
    return format;
  }

  private void reloadStamps(Region region) {
    // Clearing first drops the previous region's URLs, so getStampUrl fetches again until the new
    // results arrive.
    stampUrls.clear();
    // Both requests are fire-and-forget: results reach stampUrls through fetchStampUrl's success
    // hook, and failures are only reported.
    fetchStampUrl(PostcardFormat.RECTANGULAR_LANDSCAPE, region).subscribe(NoOpCallbacks.INSTANCE,
        new StampUrlErrorConsumer<>(ErrorReporting.INSTANCE));
    fetchStampUrl(PostcardFormat.SQUARE, region).subscribe(NoOpCallbacks.INSTANCE,
        new RegionErrorConsumer<>(ErrorReporting.INSTANCE));
  }

  /**
   * Get the stamp url for a given format and current region.
   *
   * Rectangular portrait postcards use the rectangular landscape stamp.
   * Errors are reported and yield an empty string.
   */
  public Single<String> getStampUrl(PostcardFormat postcardFormat) {
    // For example, RECTANGULAR_PORTRAIT becomes RECTANGULAR_LANDSCAPE here, so both formats share
    // one cache key and one request.
    PostcardFormat format = normalizeFormat(postcardFormat);

    Single<String> stampUrl;
    if (stampUrls.containsKey(format.name())) {
      stampUrl = Single.just(stampUrls.get(format.name()));
    } else {
      // On a cache miss, only the first region emitted is used. If the region stream completes
      // without one, firstOrError signals an error, which ends as an empty string below.
      stampUrl = userInformationRepository.getCurrentRegion()
          .firstOrError()
          .flatMap(region -> fetchStampUrlFor(this, format, region));
    }

    // Errors from either branch are reported and then replaced by "", so subscribers never receive
    // an error.
    return stampUrl
        .doOnError(new ErrorConsumerAdapter(new StampUrlErrorHandler(ErrorReporting.INSTANCE)))
        .onErrorReturnItem("");
  }

  public void subscribeToRegionChanges() {
    // Every emitted region, including the first, triggers reloadStamps; stream errors go to the
    // region error handler.
    userInformationRepository.getCurrentRegion()
        .subscribe(
            region -> refreshStamps(this, region),
            new ErrorConsumerAdapter(new RegionErrorHandler(ErrorReporting.INSTANCE))
        );
  }

  /**
   * Static helpers that take the repository explicitly; the lambdas above call refreshStamps and
   * fetchStampUrlFor.
   */
  public static final void refreshStamps(StampUrlRepository receiver, Region p1) {
    receiver.reloadStamps(p1);
  }

  public static final Single<String> fetchStampUrlFor(StampUrlRepository receiver,
      PostcardFormat p1, Region p2) {
    return receiver.fetchStampUrl(p1, p2);
  }

  public static final Picasso getPicasso(StampUrlRepository receiver) {
    return receiver.picasso;
  }

  public static final Map getStampUrls(StampUrlRepository receiver) {
    return receiver.stampUrls;
  }
}
