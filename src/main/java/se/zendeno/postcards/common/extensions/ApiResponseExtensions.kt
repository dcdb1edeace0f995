package se.zendeno.postcards.common.extensions

import com.melsanor.apputils.network.api.ApiResult
import io.reactivex.Single

/**
 * Unwraps an [ApiResult]: a success emits its data, an error fails the Single with its error.
 */
fun <T> Single<ApiResult<T>>.unwrapApiResponse(): Single<T> = ApiResponseKt.unwrapApiResponse(this)
