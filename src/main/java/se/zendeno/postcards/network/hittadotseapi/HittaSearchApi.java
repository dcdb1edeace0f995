/*
 * Declares the Retrofit call that searches persons by name and location, returning the whole
 * response wrapped in an RxJava Result, plus a helper that supplies default paging values.
 */
package se.zendeno.postcards.network.hittadotseapi;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HittaSearchApi {
    /**
     * The relative path is resolved against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @GET("persons")
    Single<Result<HittaSearchResponse>> search(@Query("what") String name,
                                               @Query("where") String zipCode,
                                               @Query("page.number") int pageNumber,
                                               @Query("page.size") int pageSize);

    final class DefaultImpls {
        // Bit 4 of the mask selects the default page number (1), bit 8 the default page size (25).
        public static Single<Result<HittaSearchResponse>> search$default(HittaSearchApi api, String name, String zipCode,
                                                                         int pageNumber, int pageSize, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which is rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
            }
            return api.search(name, zipCode, (mask & 4) != 0 ? 1 : pageNumber, (mask & 8) != 0 ? 25 : pageSize);
        }
    }
}
