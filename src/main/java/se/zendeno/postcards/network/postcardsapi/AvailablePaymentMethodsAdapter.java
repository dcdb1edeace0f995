/*
 * Reads and writes the JSON object that holds the list of available payment methods, using Moshi's
 * streaming reader and writer. The constructor gets a list adapter for the nested payment method
 * type from the shared Moshi instance and prepares the one property name. Both fromJson and toJson
 * pass each list element through that adapter. A JSON null maps to a null result in both
 * directions, and an object without a payment method list is rejected.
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

public final class AvailablePaymentMethodsAdapter extends NamedAdapter<PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods> {
    private final JsonAdapter<List<PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod>> paymentMethodsAdapter;
    private final JsonReader.Options options;

    public AvailablePaymentMethodsAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods)");
        // Delegated list adapter: each element is parsed and written by whatever adapter Moshi has
        // registered for PaymentMethod.
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod.class));
        this.paymentMethodsAdapter = adapter;
        JsonReader.Options options = JsonReader.Options.of("paymentMethods");
        this.options = options;
    }

    @Override
    public PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            jsonReader.beginObject();
            StringBuilder stringBuilder = null;
            List list2 = null;
            while (jsonReader.hasNext()) {
                // Index 0 is paymentMethods, and -1 is any other name, whose name and value are
                // skipped so unknown properties are ignored. A repeated key overwrites the earlier
                // list.
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        list2 = (List) this.paymentMethodsAdapter.fromJson(jsonReader);
                    }
                } else {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // A missing property leaves list2 null, which becomes a JsonDataException carrying the
            // reader path instead of an object built with a null list.
            if (list2 == null) {
                stringBuilder = PropertyNameFormatter.appendJsonName$default(null, "paymentMethods", null, 2, null);
            }
            if (stringBuilder == null) {
                return new PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods(list2);
            } else {
                stringBuilder.append(" (at path " + jsonReader.getPath() + ')');
                throw new JsonDataException(stringBuilder.toString());
            }
        }
        return (PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods) jsonReader.nextNull();
    }

    @Override
    public void toJson(JsonWriter writer, PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods availablePaymentMethods) throws IOException {
        if (availablePaymentMethods == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("paymentMethods");
        this.paymentMethodsAdapter.toJson(writer, availablePaymentMethods.getPaymentMethods());
        writer.endObject();
    }
}
