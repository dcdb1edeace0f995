/*
 * Moshi adapter that reads and writes a CheckoutResponse as a JSON object. fromJson walks the
 * object's names through a precomputed Options table and delegates paymentStatus to Moshi's
 * adapter for PaymentState. It reads the other fields as strings, then rejects the object if any
 * required field is absent. toJson writes all seven names in a fixed order.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import d.b.a.json.PropertyNameFormatter;
import d.b.a.json.NamedAdapter;

public final class CheckoutResponseAdapter extends NamedAdapter<CheckoutResponse> {
    /**
     * The index of each name here is its case label in fromJson; reordering one without the other
     * assigns values to the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * Created once in the constructor from the Moshi instance passed in, and used for both reading
     * and writing.
     */
    private final JsonAdapter<PaymentStatus.PaymentState> paymentStatusAdapter;

    @Override
    public CheckoutResponse fromJson(JsonReader reader) throws IOException {
        // A JSON null yields a null CheckoutResponse rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return (CheckoutResponse) reader.nextNull();
        }
        reader.beginObject();
        String orderId = null;
        PaymentStatus.PaymentState paymentStatus = null;
        String amount = null;
        String amountString = null;
        String terminalUrl = null;
        String mobilepayAppSwitchKey = null;
        String mobilepayOrderId = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Names not in options are skipped together with their values, so extra server
                // fields do not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // An explicit null leaves the field unset, which for orderId later counts as
                    // missing. If a name repeats, the last non-null value wins.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    orderId = reader.nextString();
                    continue;
                case 1:
                    // There is no null check here: whatever the delegate returns is stored, and a
                    // null still fails the required check below.
                    paymentStatus = paymentStatusAdapter.fromJson(reader);
                    continue;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    amount = reader.nextString();
                    continue;
                case 3:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    amountString = reader.nextString();
                    continue;
                // terminalUrl and the two mobilepay fields are optional; they are never checked
                // after the loop.
                case 4:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    terminalUrl = reader.nextString();
                    continue;
                case 5:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    mobilepayAppSwitchKey = reader.nextString();
                    continue;
                case 6:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        continue;
                    }
                    mobilepayOrderId = reader.nextString();
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        StringBuilder builder;
        // Collects every missing required field into one message instead of failing on the first.
        // builder stays null only when orderId, paymentStatus, amount and amountString are all
        // present.
        if (orderId == null) {
            builder = PropertyNameFormatter.appendJsonName$default(null, "orderId", null, 2, null);
        } else {
            builder = null;
        }
        if (paymentStatus == null) {
            builder = PropertyNameFormatter.appendJsonName(builder, "state", "paymentStatus");
        }
        if (amount == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "amount", null, 2, null);
        }
        if (amountString == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "amountString", null, 2, null);
        }
        if (builder != null) {
            // Appends the reader's path so the rejected object can be located in the document.
            String message = builder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
        }
        return new CheckoutResponse(orderId, paymentStatus, amount, amountString, terminalUrl,
                mobilepayAppSwitchKey, mobilepayOrderId);
    }

    @Override
    public void toJson(JsonWriter writer, CheckoutResponse value_) throws IOException {
        if (value_ == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("orderId");
        writer.value(value_.getOrderId());
        writer.name("paymentStatus");
        // paymentStatus is written through the same delegate that reads it, so both directions use
        // one representation.
        paymentStatusAdapter.toJson(writer, value_.getPaymentState());
        writer.name("amount");
        writer.value(value_.getAmount());
        writer.name("amountString");
        writer.value(value_.getAmountString());
        writer.name("terminalUrl");
        writer.value(value_.getTerminalUrl());
        writer.name("mobilepayAppSwitchKey");
        writer.value(value_.getMobilepayAppSwitchKey());
        writer.name("mobilepayOrderId");
        writer.value(value_.getMobilepayOrderId());
        writer.endObject();
    }

    public CheckoutResponseAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(CheckoutResponse)");
        paymentStatusAdapter = moshi.adapter(PaymentStatus.PaymentState.class);
        options = JsonReader.Options.of("orderId", "paymentStatus", "amount", "amountString", "terminalUrl",
                "mobilepayAppSwitchKey", "mobilepayOrderId");
    }
}
