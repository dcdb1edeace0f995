/*
 * Moshi adapter for PaymentMethodResponse, whose only property, paymentMethodsResult, is stored
 * under the JSON key pay_methods_result. A PaymentMethodsResult adapter obtained from Moshi at
 * construction reads and writes the nested object. If the value is missing, reading fails.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult;

import java.io.IOException;

public final class PaymentMethodResponseJsonAdapter extends d.b.a.json.NamedAdapter<PaymentMethodResponse> {

  private final JsonReader.Options options = JsonReader.Options.of("pay_methods_result");

  private final JsonAdapter<PaymentMethodsResult> adapter;

  public PaymentMethodResponseJsonAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(PaymentMethodResponse)");
    // The adapter is resolved once here and reused for every read and write of the nested object.
    adapter = moshi.adapter(PaymentMethodsResult.class);
  }

  @Override public PaymentMethodResponse fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    PaymentMethodsResult paymentMethodsResult = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          // The delegate consumes the whole nested value, while unknown keys such as "foo" in
          // {"foo":1} are skipped by the -1 branch.
          paymentMethodsResult = adapter.fromJson(reader);
          break;
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    StringBuilder missingProperties = null;
    if (paymentMethodsResult == null) {
      // Both the property name and the JSON key are passed to the formatter here, unlike the
      // single-name call used where the two coincide.
      missingProperties = d.b.a.json.PropertyNameFormatter.appendJsonName(missingProperties, "paymentMethodsResult", "pay_methods_result");
    }
    if (missingProperties != null) {
      throw new JsonDataException(missingProperties.append(" (at path ")
          .append(reader.getPath())
          .append(')')
          .toString());
    }

    return new PaymentMethodResponse(
        paymentMethodsResult
    );
  }

  @Override public void toJson(JsonWriter writer, PaymentMethodResponse value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("pay_methods_result");
    adapter.toJson(writer, value.getPaymentMethodsResult());
    writer.endObject();
  }
}
