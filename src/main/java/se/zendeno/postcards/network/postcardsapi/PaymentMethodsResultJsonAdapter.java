/*
 * Moshi adapter for PaymentMethodsResult, an object that holds the list availablePaymentMethods. A
 * Moshi List<PaymentMethod> adapter built in the constructor reads and writes the list. Unknown
 * keys are skipped, and a missing list makes reading fail with JsonDataException.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod;

import java.io.IOException;
import java.util.List;

public final class PaymentMethodsResultJsonAdapter extends d.b.a.json.NamedAdapter<PaymentMethodsResult> {

  private final JsonReader.Options options = JsonReader.Options.of("availablePaymentMethods");

  private final JsonAdapter<List<PaymentMethod>> listAdapter;

  public PaymentMethodsResultJsonAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(PaymentMethodResponse.PaymentMethodsResult)");
    // Types.newParameterizedType keeps the element type, so Moshi can choose the PaymentMethod
    // adapter for each entry instead of treating the list as raw.
    listAdapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethod.class));
  }

  @Override public PaymentMethodsResult fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    List<PaymentMethod> availablePaymentMethods = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          // An empty array gives an empty, non-null list and is accepted; only an absent key or a
          // JSON null leaves this value null.
          availablePaymentMethods = listAdapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    StringBuilder missingProperties = null;
    if (availablePaymentMethods == null) {
      // With {"availablePaymentMethods":null} this check fails, and the exception names
      // availablePaymentMethods together with the reader's path.
      missingProperties = d.b.a.json.PropertyNameFormatter.appendJsonName$default(missingProperties, "availablePaymentMethods", null, 2, null);
    }
    if (missingProperties != null) {
      throw new JsonDataException(missingProperties.append(" (at path ")
          .append(reader.getPath())
          .append(')')
          .toString());
    }

    return new PaymentMethodsResult(
        availablePaymentMethods
    );
  }

  @Override public void toJson(JsonWriter writer, PaymentMethodsResult value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("availablePaymentMethods");
    listAdapter.toJson(writer, value.getAvailablePaymentMethods());
    writer.endObject();
  }
}
