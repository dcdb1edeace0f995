/*
 * Uploads postcard front and back images in two steps. A POST registers the image with app id,
 * device id, content type, side, card id and cart id, then the file bytes are PUT to the upload
 * URL from that response. Registration uses the Retrofit client as configured, while the PUT uses
 * a copy built with the separately injected OkHttpClient, and both proxies are created lazily. The
 * result goes through the injected transformer, a cast to PostcardResponse and an empty-body
 * check.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Objects;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;

import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;
import se.zendeno.postcards.preferences.Settings;

public final class PostcardUploadService {
    /**
     * Proxy on the Retrofit instance as given, used for the registration call.
     */
    private final Lazy<PostcardImageApi> api$delegate;
    /**
     * Proxy on a Retrofit copy that uses the injected OkHttpClient, used only for the file PUT.
     */
    private final Lazy<PostcardImageApi> uploadApi$delegate;
    private final Settings preferences;
    private final ResultTransformer<Object> apiResponseTransformer;

    private final PostcardImageApi getApi() {
        return api$delegate.getValue();
    }

    private final PostcardImageApi getUploadApi() {
        return uploadApi$delegate.getValue();
    }

    public final Single<ApiResult<PostcardResponse>> uploadBackImage(String cardId, File image) {
        // Back images are sent as PNG and are not tied to a cart, so cartId is null.
        return uploadImage("image/png", "back", null, cardId, image);
    }

    public final Single<ApiResult<PostcardResponse>> uploadFrontImage(String cartId, String cardId, File image) {
        // Front images are sent as JPEG and carry the cart id.
        return uploadImage("image/jpeg", "front", cartId, cardId, image);
    }

    private final Single<ApiResult<PostcardResponse>> uploadImage(String contentType, String type, String cartId,
            String cardId, File image) {
        PostcardImageApi api = getApi();
        UploadRequest request = new UploadRequest(preferences.getAppId(), preferences.getDeviceId(), contentType,
                type, cardId, cartId);
        // Registers the image first, then uploads the file to the returned URL
        Single uploaded = api.postImage(request)
                .flatMap(new Function<Result<PostcardResponse>, SingleSource<? extends Result<PostcardResponse>>>() {
            @Override
            public final SingleSource<? extends Result<PostcardResponse>> apply(Result<PostcardResponse> it)
                    throws FileNotFoundException {
                Single<Result<PostcardResponse>> next;
                // isError is true only for a transport failure with no response, so HTTP error
                // statuses also take this branch. A missing body or upload URL then fails the
                // Single with NullPointerException.
                if (!it.isError()) {
                    PostcardImageApi uploadApi = getUploadApi();
                    Response<PostcardResponse> response = it.response();
                    Objects.requireNonNull(response);
                    PostcardResponse body = response.body();
                    Objects.requireNonNull(body);
                    String uploadUrl = body.getUploadUrl();
                    Objects.requireNonNull(uploadUrl);
                    // The whole file is read into memory first. After the PUT completes, the
                    // registration result is emitted, so downstream sees the PostcardResponse
                    // rather than the upload's empty reply.
                    next = uploadApi.uploadImageFile(uploadUrl, RequestBody.create(FilesKt.readBytes(image)),
                            contentType).toSingleDefault(it);
                } else {
                    // A transport failure skips the upload and is passed on unchanged.
                    next = Single.just(it);
                }
                return next;
            }
        });
        Single composed = uploaded.compose(ApiCallKt.cast(apiResponseTransformer));
        Single mapped = composed.map(new PostcardResponseMapper<>());
        Single checked = mapped.map(new PostcardResultEmptyMapper<>());
        return checked;
    }

    public PostcardUploadService(Retrofit retrofit, Settings preferences,
            ResultTransformer<Object> apiResponseTransformer, OkHttpClient okHttpClient) {
        this.preferences = preferences;
        this.apiResponseTransformer = apiResponseTransformer;
        api$delegate = LazyKt.lazy(new PostcardUploadApiInitializer(retrofit));
        uploadApi$delegate = LazyKt.lazy(new PostcardUploadClientInitializer(retrofit, okHttpClient));
    }
}
