/*
 * Sends postcard images and texts to the upload service as multipart form parts, picking the
 * endpoint by whether front text is given. Every text value goes as a text/plain part, including
 * the language and the app and device ids read from the settings; the image goes as a named file
 * part. uploadPostcard results pass through the shared result transformer and then two mappers
 * that turn a successful response without data into an error. The service is built from the
 * Retrofit instance once, on first use.
 */
package se.zendeno.postcards.network.postcardsapi;

import java.io.File;

import com.melsanor.apputils.network.api.ApiResult;
import com.melsanor.apputils.network.api.ResultTransformer;

import io.reactivex.Single;
import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import se.zendeno.postcards.preferences.Settings;
import se.zendeno.postcards.network.ApiCallKt;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;

public final class PostcardRepository {
    /**
     * Kotlin lazy holding the upload service; it is created on the first getApiService call, not
     * in the constructor.
     */
    private final Lazy apiServiceLazy;
    private final Settings preferences;
    private final ResultTransformer<Object> apiResponseTransformer;

    public PostcardRepository(Retrofit retrofit, Settings settings, ResultTransformer<Object> transformer) {
        this.preferences = settings;
        this.apiResponseTransformer = transformer;
        this.apiServiceLazy = LazyKt.lazy(new PostcardUploadServiceProvider(retrofit));
    }

    public final Single<ApiResult<PostcardResponse>> uploadPostcard(String frontText, String backText, File image, String language) {
        // With no front text the back text is dropped as well and the plain image endpoint is
        // used. When front text is present, a null back text is sent as an empty string.
        if (frontText != null) {
            Single composed = getApiService().uploadImageToCard(RequestBody.Companion.create(language, MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(this.preferences.getAppId(), MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(this.preferences.getDeviceId(), MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(frontText, MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(backText != null ? backText : "", MediaType.Companion.parse("text/plain")), MultipartBody.Part.Companion.createFormData("UploadedImage", image.getName(), RequestBody.Companion.create(image, MediaType.Companion.parse("image/jpg")))).compose(ApiCallKt.cast(this.apiResponseTransformer));
            Single mapped = composed.map(new PostcardResponseMapper());
            Single checked = mapped.map(new UploadResultMapper());
            return checked;
        }
        Single composed = getApiService().uploadImage(RequestBody.Companion.create(language, MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(this.preferences.getAppId(), MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(this.preferences.getDeviceId(), MediaType.Companion.parse("text/plain")), MultipartBody.Part.Companion.createFormData("UploadedImage", image.getName(), RequestBody.Companion.create(image, MediaType.Companion.parse("image/jpg")))).compose(ApiCallKt.cast(this.apiResponseTransformer));
        Single mapped = composed.map(new TextOnlyResponseMapper());
        Single checked = mapped.map(new UploadBackTextResultMapper());
        return checked;
    }

    public final io.reactivex.Completable uploadBackText(String cardId, File image, String language) {
        // Unlike uploadPostcard, the image goes as image/png and the call skips the transformer
        // and mappers, so the caller sees only completion or an error.
        return getApiService().uploadBackText(RequestBody.Companion.create(language, MediaType.Companion.parse("text/plain")), RequestBody.Companion.create(cardId, MediaType.Companion.parse("text/plain")), MultipartBody.Part.Companion.createFormData("UploadedBackTextImage", image.getName(), RequestBody.Companion.create(image, MediaType.Companion.parse("image/png"))));
    }

    private final PostcardUploadService2 getApiService() {
        return (PostcardUploadService2) this.apiServiceLazy.getValue();
    }
}
