/*
 * Moshi adapter that reads and writes a PaymentMethodRequest as a JSON object with countryCode and
 * clientId. Reading requires countryCode, takes clientId only when it is present and not null, and
 * skips unknown keys. Writing names both fields in a fixed order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class PaymentMethodRequestJsonAdapter extends d.b.a.json.NamedAdapter<PaymentMethodRequest> {

  /**
   * The index order matters: selectName returns 0 for countryCode, 1 for clientId and -1 for any
   * other key.
   */
  private final JsonReader.Options options = JsonReader.Options.of("countryCode", "clientId");

  public PaymentMethodRequestJsonAdapter() {
    super("BotshinJsonAdapter(PaymentMethodRequest)");
  }

  @Override public PaymentMethodRequest fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull();
    reader.beginObject();
    String countryCode = null;
    String clientId = null;
    // A repeated key overwrites the earlier value, so only the last countryCode and clientId in
    // the object are used.
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case 0:
          switch (reader.peek()) {
            case NULL:
              // A JSON null is skipped and leaves the field null; every inner branch ends with
              // continue, so one case never falls into the next.
              reader.skipValue(); continue;
            default:
              countryCode = reader.nextString(); continue;
          }
        case 1:
          switch (reader.peek()) {
            case NULL:
              reader.skipValue(); continue;
            default:
              clientId = reader.nextString(); continue;
          }
        case -1:
          reader.skipName();
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    StringBuilder missingProperties = null;
    // countryCode is the only required key, so {"clientId":"x"} or {"countryCode":null} fails here
    // with a message naming countryCode and the reader's path.
    if (countryCode == null) {
      missingProperties = d.b.a.json.PropertyNameFormatter.appendJsonName$default(missingProperties, "countryCode", null, 2, null);
    }
    if (missingProperties != null) {
      throw new JsonDataException(missingProperties.append(" (at path ")
          .append(reader.getPath())
          .append(')')
          .toString());
    }

    // clientId keeps the constructor default when it is absent from the JSON
    PaymentMethodRequest result = new PaymentMethodRequest(countryCode, null, 2, null);
    return PaymentMethodRequest.copy$default(result, null, clientId == null ? result.getClientId() : clientId, 1, null);
  }

  @Override public void toJson(JsonWriter writer, PaymentMethodRequest value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("countryCode");
    writer.value(value.getCountryCode());
    writer.name("clientId");
    writer.value(value.getClientId());
    writer.endObject();
  }
}
