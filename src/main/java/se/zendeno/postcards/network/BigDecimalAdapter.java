/*
 * Moshi adapter, used through the single INSTANCE, that maps BigDecimal values to and from JSON
 * strings. fromJson parses whatever nextStringOrNull returns with the BigDecimal string
 * constructor, so null stays null and text that is not a number throws NumberFormatException.
 * toJson writes toString(), which can use exponent form such as 1E+3.
 */
package se.zendeno.postcards.network;

import app.support.JsonReaderKt;

import com.squareup.moshi.JsonReader;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class BigDecimalAdapter extends com.squareup.moshi.JsonAdapter<BigDecimal> {
  public static final BigDecimalAdapter INSTANCE;

  private BigDecimalAdapter() {
  }

  @Override
  public BigDecimal fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    String result = JsonReaderKt.nextStringOrNull(reader);
    return result != null ? new BigDecimal(result) : null;
  }

  @Override
  public void toJson(com.squareup.moshi.JsonWriter writer, BigDecimal result) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    writer.value(result != null ? result.toString() : null);
  }

  static {
    final BigDecimalAdapter instance = new BigDecimalAdapter();
    INSTANCE = instance;
  }
}
