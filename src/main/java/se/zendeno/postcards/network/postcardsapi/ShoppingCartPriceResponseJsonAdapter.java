/*
 * Moshi adapter for ShoppingCartPriceResponse with three required keys: an int Quantity, a decimal
 * AmountToPay and a Cards list. The decimal and the list are read and written through adapters
 * taken from the Moshi instance in the constructor, while Quantity is handled directly. fromJson
 * rejects any object lacking one of the three, and toJson writes them in the same order.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

public final class ShoppingCartPriceResponseJsonAdapter extends
    NamedAdapter<ShoppingCartPriceResponse> {
  private final JsonReader.Options options;

  private final JsonAdapter<BigDecimal> decimalAdapter;

  private final JsonAdapter<List<ShoppingCartPriceResponse.CardPriceResponse>> cardPricesAdapter;

  public ShoppingCartPriceResponseJsonAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(ShoppingCartPriceResponse)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Both delegate adapters are looked up once here and reused for every read and write this
    // adapter performs.
    JsonAdapter<BigDecimal> bigDecimalAdapter = moshi.adapter(BigDecimal.class);
    Intrinsics.checkNotNullExpressionValue(bigDecimalAdapter, "moshi.adapter(BigDecimal::class.javaObjectType)");
    this.decimalAdapter = bigDecimalAdapter;
    JsonAdapter<List<ShoppingCartPriceResponse.CardPriceResponse>> listAdapter = moshi.adapter(
        Types.newParameterizedType(List.class, ShoppingCartPriceResponse.CardPriceResponse.class));
    Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…e::class.javaObjectType))");
    this.cardPricesAdapter = listAdapter;
    JsonReader.Options readerOptions = JsonReader.Options.of("Quantity", "AmountToPay", "Cards");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\n …ToPay\",\n      \"Cards\"\n  )");
    this.options = readerOptions;
  }

  @Override public ShoppingCartPriceResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ShoppingCartPriceResponse) reader.nextNull();
    }
    reader.beginObject();
    StringBuilder sb = null;
    int i = 0;
    // i holds Quantity; because 0 is both a valid quantity and the starting value, quantitySet
    // records whether the key was actually read.
    boolean quantitySet = false;
    BigDecimal bigDecimal = null;
    List<ShoppingCartPriceResponse.CardPriceResponse> list = null;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (index != 0) {
        if (index != 1) {
          if (index != 2) {
            continue;
          } else {
            // Cards and AmountToPay go straight to their delegate adapters, which also decide what
            // a JSON null yields; a null result from either counts as missing below.
            list = this.cardPricesAdapter.fromJson(reader);
          }
        } else {
          bigDecimal = this.decimalAdapter.fromJson(reader);
        }
      } else if (reader.peek() == JsonReader.Token.NULL) {
        reader.skipValue();
      } else {
        i = reader.nextInt();
        quantitySet = true;
      }
    }
    reader.endObject();
    // Each absent field passes the builder into the next check. For {"Quantity":2}, the
    // amountToPay and cardPrices checks both run and the method throws.
    if (!quantitySet) {
      sb = PropertyNameFormatter.appendJsonName(null, "quantity", "Quantity");
    }
    if (bigDecimal == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "amountToPay", "AmountToPay");
    }
    if (list == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "cardPrices", "Cards");
    }
    if (sb == null) {
      Intrinsics.checkNotNull(bigDecimal);
      Intrinsics.checkNotNull(list);
      return new ShoppingCartPriceResponse(i, bigDecimal, list);
    }
    throw new JsonDataException(sb.append(" (at path ").append(reader.getPath()).append(')').toString());
  }

  @Override public void toJson(JsonWriter writer, ShoppingCartPriceResponse value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("Quantity");
    writer.value(value.getQuantity());
    writer.name("AmountToPay");
    // Unlike Quantity, these values go through the delegate adapters, so their JSON shape matches
    // what those adapters read back in fromJson.
    this.decimalAdapter.toJson(writer, value.getAmountToPay());
    writer.name("Cards");
    this.cardPricesAdapter.toJson(writer, value.getCardPrices());
    writer.endObject();
  }
}
