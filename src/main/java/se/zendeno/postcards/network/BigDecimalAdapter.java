package se.zendeno.postcards.network;

import app.support.JsonReaderKt;

import com.squareup.moshi.JsonReader;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes BigDecimal as a JSON string, so no precision is lost to double.
 */
public final class BigDecimalAdapter extends com.squareup.moshi.h_2<BigDecimal> {
  public static final BigDecimalAdapter INSTANCE;

  private BigDecimalAdapter() {
  }

  @Override
  public BigDecimal b(JsonReader reader) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    String result = JsonReaderKt.nextStringOrNull(reader);
    // Null or a null token gives null; a string that is not a number makes BigDecimal throw.
    return result != null ? new BigDecimal(result) : null;
  }

  @Override
  public void g(com.squareup.moshi.o writer, BigDecimal result) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    writer.value(result != null ? result.toString() : null);
  }

  static {
    final BigDecimalAdapter instance = new BigDecimalAdapter();
    INSTANCE = instance;
  }
}
