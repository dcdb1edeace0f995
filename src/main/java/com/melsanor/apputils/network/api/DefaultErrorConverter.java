/*
 * Turns an unsuccessful Retrofit Response into an ApiException that carries the response's HTTP
 * code and message; the shared INSTANCE is the default converter for ResultTransformer.
 */
package com.melsanor.apputils.network.api;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

final class DefaultErrorConverter
extends Lambda<ApiException>
implements Function1<Response<?>, ApiException> {
    public static final DefaultErrorConverter INSTANCE;

    public final ApiException invoke(Response<?> it) {
        int code = it.code();
        String message = it.message();
        return new ApiException(code, message);
    }

    static {
        DefaultErrorConverter defaultErrorConverter;
        INSTANCE = defaultErrorConverter = new DefaultErrorConverter();
    }

    DefaultErrorConverter() {
        // The arity 1 matches the single argument of invoke.
        super(1);
    }
}
