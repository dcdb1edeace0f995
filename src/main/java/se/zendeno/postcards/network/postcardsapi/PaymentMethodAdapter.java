/*
 * Converts a single payment method between JSON and its model object with Moshi's streaming API.
 * paymentMethodId is required and read as a plain string. subPaymentMethodIds is optional and read
 * through a string list adapter that the constructor gets from Moshi. When subPaymentMethodIds is
 * absent, the model's own default list is kept rather than null. A JSON null maps to a null
 * result, and toJson writes both properties for any non-null value.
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

import java.io.IOException;
import java.util.List;

import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod;

public final class PaymentMethodAdapter extends NamedAdapter<PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod> {
    private final JsonAdapter<List<String>> subPaymentMethodIdsAdapter;
    private final JsonReader.Options options;

    public PaymentMethodAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod)");
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class));
        this.subPaymentMethodIdsAdapter = adapter;
        JsonReader.Options options = JsonReader.Options.of("paymentMethodId", "subPaymentMethodIds");
        this.options = options;
    }

    @Override
    public PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            // Tells a missing subPaymentMethodIds key apart from one that was present, since only
            // a missing key falls back to the default list.
            boolean hasSubPaymentMethodIds = false;
            jsonReader.beginObject();
            String paymentMethodId = null;
            StringBuilder stringBuilder = null;
            List list = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            continue;
                        } else {
                            // The flag is set whatever the adapter returns, so a present key
                            // always replaces the default with the parsed value.
                            list = (List) this.subPaymentMethodIdsAdapter.fromJson(jsonReader);
                            hasSubPaymentMethodIds = true;
                        }
                    } else if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue();
                    } else {
                        paymentMethodId = jsonReader.nextString();
                    }
                } else {
                    // Unknown property names and their values are skipped.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // paymentMethodId is the only required property; without it a JsonDataException is
            // thrown with the reader path appended.
            if (paymentMethodId == null) {
                stringBuilder = PropertyNameFormatter.appendJsonName$default(null, "paymentMethodId", null, 2, null);
            }
            if (stringBuilder == null) {
                PaymentMethod paymentMethod = new PaymentMethod(paymentMethodId, null, 2, null);
                // Without the property in the JSON the default sub payment method ids are kept
                if (!hasSubPaymentMethodIds) {
                    list = paymentMethod.getSubPaymentMethodIds();
                }
                // Example: {"paymentMethodId":"card","subPaymentMethodIds":["a","b"]} yields id
                // card with sub ids [a, b], while {"paymentMethodId":"card"} yields id card with
                // the default sub ids.
                return PaymentMethod.copy$default(paymentMethod, null, list, 1, null);
            }
            stringBuilder.append(" (at path " + jsonReader.getPath() + ')');
            throw new JsonDataException(stringBuilder.toString());
        }
        return (PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod) jsonReader.nextNull();
    }

    @Override
    public void toJson(JsonWriter writer, PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod paymentMethod) throws IOException {
        if (paymentMethod == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("paymentMethodId");
        writer.value(paymentMethod.getPaymentMethodId());
        writer.name("subPaymentMethodIds");
        this.subPaymentMethodIdsAdapter.toJson(writer, paymentMethod.getSubPaymentMethodIds());
        writer.endObject();
    }
}
