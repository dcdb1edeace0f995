/*
 * Reinterprets a result transformer of Object as one of any chosen type through an unchecked cast,
 * without converting anything.
 */
package se.zendeno.postcards.network;

import com.melsanor.apputils.network.api.ResultTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class ApiCallKt {
  public static final <T> ResultTransformer<T> cast(ResultTransformer<Object> receiver) {
    Intrinsics.checkNotNullParameter(receiver, "$this$cast");
    return (ResultTransformer<T>) receiver;
  }
}
