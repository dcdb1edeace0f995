/*
 * Converts a payment status object between JSON and its model with Moshi's streaming API. The JSON
 * key paymentStatus feeds the model's state through a PaymentState adapter. orderId is read as a
 * string, and declineExplanation goes through a PaymentDeclineReason adapter; the constructor gets
 * both nested adapters from Moshi. State and order id are required, the decline reason may be
 * absent, and a JSON null maps to a null result.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class PaymentStatusAdapter extends NamedAdapter<PaymentStatus> {
    private final JsonAdapter<PaymentDeclineReason> declineReasonAdapter;
    private final JsonReader.Options options;
    private final JsonAdapter<PaymentStatus.PaymentState> stateAdapter;

    public PaymentStatusAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(PaymentStatus)");
        JsonAdapter adapter = moshi.adapter(PaymentStatus.PaymentState.class);
        this.stateAdapter = adapter;
        adapter = moshi.adapter(PaymentDeclineReason.class);
        this.declineReasonAdapter = adapter;
        // Option indexes are 0 for paymentStatus, 1 for orderId and 2 for declineExplanation; any
        // name not listed gives -1 and is skipped with its value.
        JsonReader.Options options = JsonReader.Options.of("paymentStatus", "orderId", "declineExplanation");
        this.options = options;
    }

    @Override
    public PaymentStatus fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonReader.Token.NULL) {
            jsonReader.beginObject();
            StringBuilder stringBuilder = null;
            PaymentStatus.PaymentState paymentState = null;
            String orderId = null;
            PaymentDeclineReason paymentDeclineReason = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            paymentDeclineReason = (PaymentDeclineReason) this.declineReasonAdapter.fromJson(jsonReader);
                        }
                    } else if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue();
                    } else {
                        orderId = jsonReader.nextString();
                    }
                } else {
                    paymentState = (PaymentStatus.PaymentState) this.stateAdapter.fromJson(jsonReader);
                }
            }
            jsonReader.endObject();
            // A missing state and a missing order id append to the same builder, so when both are
            // absent a single exception reports both properties. The state check passes both the
            // model property name and its JSON key, paymentStatus.
            if (paymentState == null) {
                stringBuilder = PropertyNameFormatter.appendJsonName(null, "state", "paymentStatus");
            }
            if (orderId == null) {
                stringBuilder = PropertyNameFormatter.appendJsonName$default(stringBuilder, "orderId", null, 2, null);
            }
            if (stringBuilder == null) {
                // The decline reason stays null when declineExplanation is absent.
                return new PaymentStatus(paymentState, orderId, paymentDeclineReason);
            }
            stringBuilder.append(" (at path " + jsonReader.getPath() + ')');
            throw new JsonDataException(stringBuilder.toString());
        }
        return (PaymentStatus) jsonReader.nextNull();
    }

    @Override
    public void toJson(JsonWriter writer, PaymentStatus paymentStatus) throws IOException {
        if (paymentStatus == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("paymentStatus");
        this.stateAdapter.toJson(writer, paymentStatus.getState());
        writer.name("orderId");
        writer.value(paymentStatus.getOrderId());
        writer.name("declineExplanation");
        // The declineExplanation key is written for every status, leaving null handling to its
        // adapter.
        this.declineReasonAdapter.toJson(writer, paymentStatus.getDeclineReason());
        writer.endObject();
    }
}
