/*
 * Fetches the stamp for a region and a postcard format. The StampApi is created from Retrofit on
 * first use and then reused. Each fetch maps the region to a language code and the format to a
 * format string, then calls the API. The result passes through the injected transformer,
 * StampResponseMapper and NonEmptyMapper, in that order.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.util.Locale;

import io.reactivex.Single;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import retrofit2.Retrofit;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.network.ApiCallKt;

public final class StampService {
   private final Lazy apiLazy;
   private final ResultTransformer<Object> apiResponseTransformer;

   public StampService(Retrofit retrofit, ResultTransformer<Object> apiResponseTransformer) {
      this.apiResponseTransformer = apiResponseTransformer;
      this.apiLazy = LazyKt.lazy(new ApiProvider(retrofit));
   }

   private final StampApi getApi() {
      return (StampApi)this.apiLazy.getValue();
   }

   public final Single<ApiResult<StampResponse>> fetchStamp(String regionIsoCode, PostcardFormat postcardFormat) {
      StampApi api = this.getApi();
      Locale locale = Locale.getDefault();
      // Lowercasing first makes "SE" and "se" both select "se".
      String lowerIsoCode = regionIsoCode.toLowerCase(locale);
      // Any region other than "se" falls back to "en".
      String language = "se".equals(lowerIsoCode)?lowerIsoCode:"en";
      String format;
      // Both rectangular orientations request the same "landscape" format.
      switch(postcardFormat) {
         case RECTANGULAR_LANDSCAPE:
         case RECTANGULAR_PORTRAIT:
            format = "landscape";
            break;
         case SQUARE:
            format = "square";
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      Single composed = api.getStamp(language, format).compose(ApiCallKt.cast(this.apiResponseTransformer));
      Single mapped = composed.map(new StampResponseMapper());
      // Because NonEmptyMapper runs last, a success without a stamp reaches the subscriber as an
      // EmptyResultError instead of a null.
      Single nonEmpty = mapped.map(new NonEmptyMapper());
      return nonEmpty;
   }
}
