/*
 * Error callback for recursive copies: it logs the failing file together with its exception and
 * returns SKIP, so the copy moves on to the next file instead of stopping. One shared instance is
 * used because it holds no state.
 */
package se.zendeno.postcards.repositories;

import java.io.File;
import java.io.IOException;

import kotlin.io.OnErrorAction;

final class CopyErrorHandler extends kotlin.jvm.internal.Lambda<OnErrorAction>
    implements kotlin.jvm.functions.Function2<File, IOException, OnErrorAction>{
  public static final CopyErrorHandler INSTANCE = new CopyErrorHandler();

  CopyErrorHandler() {
    super(2);
  }

  @Override // kotlin.jvm.functions.Function2
  public final OnErrorAction invoke(File file, IOException exception) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
    timber.log.Timber.e(exception, "Failed to copy %s", file);
    return OnErrorAction.SKIP;
  }
}
