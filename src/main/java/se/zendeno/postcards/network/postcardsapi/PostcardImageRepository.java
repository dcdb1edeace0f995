/*
 * Fetches the image bank and selects an image for a postcard through the ImageBankApi Retrofit
 * service, identifying the device and app with ids read from Settings. Each call passes the
 * Retrofit Single through the injected result transformer and then through two map steps. Callers
 * therefore get an ApiResult whose successful data is never null, because an empty success ends
 * the Single with EmptyResultError instead.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import retrofit2.Retrofit;

import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;
import se.zendeno.postcards.network.postcardsapi.data.SelectImageRequest;
import se.zendeno.postcards.preferences.Settings;

public final class PostcardImageRepository {
    private final Settings preferences;
    private final ResultTransformer<Object> apiResponseTransformer;
    private final Lazy imagebankApi$delegate;

    public PostcardImageRepository(Retrofit retrofit, Settings preferences, ResultTransformer<Object> apiResponseTransformer) {
        this.preferences = preferences;
        this.apiResponseTransformer = apiResponseTransformer;
        // The service is created lazily on first use, not in the constructor.
        this.imagebankApi$delegate = LazyKt.lazy(new PostcardApiProvider(retrofit));
    }

    private final ImageBankApi getImagebankApi() {
        return (ImageBankApi) this.imagebankApi$delegate.getValue();
    }

    public final Single<ApiResult<ImageBankResponse>> fetchImageBank(String language) {
        ImageBankApi imagebankApi = getImagebankApi();
        String deviceId = this.preferences.getDeviceId();
        String appId = this.preferences.getAppId();
        // Only the lower-cased copy chooses the back office, and the language is sent to getImages
        // as given. Example: NB becomes nb and selects backoffice-bt-no, while sv falls through to
        // backoffice-bt. A null language throws here.
        String languageCode = language.toLowerCase();
        // Norwegian, English and Danish have their own back office, every other language uses the default one
        String backOffice = (languageCode.equals("nb") || languageCode.equals("nn") || languageCode.equals("no"))
                ? "backoffice-bt-no"
                : languageCode.equals("en") ? "backoffice-bt-en"
                : (languageCode.equals("dk") || languageCode.equals("da")) ? "backoffice-bt-dk"
                : "backoffice-bt";
        Single composed = imagebankApi.getImages(deviceId, appId, language, backOffice).compose(ApiCallKt.cast(this.apiResponseTransformer));
        // Order matters: the first map retypes the data, and the second turns a success without
        // data into an error.
        Single mapped = composed.map(new ImageBankResponseMapper());
        Single mappedResult = mapped.map(new ImageBankResultMapper());
        return mappedResult;
    }

    public final Single<ApiResult<PostcardResponse>> selectImage(String imageCode, String cartId) {
        // A null cart id stays null in the request.
        String requestCartId = null;
        if (cartId != null) {
            requestCartId = cartId;
        }
        ImageBankApi imagebankApi = getImagebankApi();
        String deviceId = this.preferences.getDeviceId();
        String appId = this.preferences.getAppId();
        Single selectImage = imagebankApi.selectImage(new SelectImageRequest(deviceId, appId, imageCode, requestCartId));
        Single mapped = selectImage.compose(ApiCallKt.cast(this.apiResponseTransformer)).map(new PostcardResponseMapper());
        selectImage = mapped.map(new PostcardResultMapper());
        return selectImage;
    }
}
