/*
 * Reads and writes the promotion-code response as JSON with Moshi. fromJson walks the object once.
 * It stores each known field and, for the primitives, a flag saying whether a non-null value
 * arrived. It then checks that all four fields are present before it builds the model. toJson
 * writes the four fields back under the same JSON names.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link ConsumePromotionCodeResponse}.
 */
public final class ConsumePromotionCodeResponseJsonAdapter extends NamedAdapter<ConsumePromotionCodeResponse> {
    public ConsumePromotionCodeResponseJsonAdapter() {
        super("BotshinJsonAdapter(ConsumePromotionCodeResponse)");
    }

    /**
     * The index order here is the case order in fromJson: selectName returns 0 for
     * TransactionAccepted through 3 for RedeemedBalance, so the list and the cases must change
     * together.
     */
    private final JsonReader.Options options = JsonReader.Options.of(
        "TransactionAccepted",
        "ResponseMessage",
        "Balance",
        "RedeemedBalance"
  );

    @Override
    public ConsumePromotionCodeResponse fromJson(
            JsonReader reader)
            throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null in place of the object yields null without reading further.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        boolean consumedNullable = false;
        // The flags are needed because the primitive defaults false and 0 cannot tell a missing
        // field from a real false or 0.
        boolean set$consumedNullable = false;
        String responseMessageNullable = null;
        int balanceNullable = 0;
        boolean set$balanceNullable = false;
        int redeemedBalanceNullable = 0;
        boolean set$redeemedBalanceNullable = false;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // selectName returns -1 for a name not in options; the two skips discard that name
                // and its value, whatever shape the value has.
                case -1: {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    // An explicit null is skipped and leaves the flag false, so it is reported
                    // later just like an absent field.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // nextBoolean fails on a value that is not a JSON boolean; if the name
                        // appears twice, the later value wins.
                        consumedNullable = reader.nextBoolean();
                        set$consumedNullable = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // The message needs no flag, because null itself marks it as missing.
                        responseMessageNullable = reader.nextString();
                    }

                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // nextInt fails on a number that has a fraction or does not fit in an int.
                        balanceNullable = reader.nextInt();
                        set$balanceNullable = true;
                    }
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        redeemedBalanceNullable = reader.nextInt();
                        set$redeemedBalanceNullable = true;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        reader.endObject();
        // Every missing field goes through the same builder, so one exception names all of them;
        // for example, an object with only TransactionAccepted and Balance fails for both
        // responseMessage and redeemedBalance.
        StringBuilder sb = null;
        if (!set$consumedNullable) {
            sb = PropertyNameFormatter.appendJsonName(sb, "consumed", "TransactionAccepted");
        }

        if (responseMessageNullable == null) {
            sb = PropertyNameFormatter.appendJsonName(sb, "responseMessage", "ResponseMessage");
        }

        if (!set$balanceNullable) {
            sb = PropertyNameFormatter.appendJsonName(sb, "balance", "Balance");
        }

        if (!set$redeemedBalanceNullable) {
            sb = PropertyNameFormatter.appendJsonName(sb, "redeemedBalance", "RedeemedBalance");
        }

        if (sb != null) {
            // The reader's path shows where in the document the faulty object was.
            String sb2 = sb
                    .append(" (at path ")
                    .append(reader.getPath())
                    .append(')')
                    .toString();
            String message = sb2;
            throw new JsonDataException(message);
        }
        String responseMessage = responseMessageNullable;
        // This cannot fail, because a null message has already thrown above.
        Intrinsics.checkNotNull(responseMessage);
        return new ConsumePromotionCodeResponse(consumedNullable,
                responseMessage,
                balanceNullable,
                redeemedBalanceNullable
        );
    }

    @Override
    public void toJson(JsonWriter writer, ConsumePromotionCodeResponse model) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model becomes JSON null, which matches what fromJson returns for one.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The names are written with the same spelling that fromJson accepts, so the output reads
        // back to the same four values.
        writer.name("TransactionAccepted");
        writer.value(model.getConsumed());
        writer.name("ResponseMessage");
        writer.value(model.getResponseMessage());
        writer.name("Balance");
        writer.value(model.getBalance());
        writer.name("RedeemedBalance");
        writer.value(model.getRedeemedBalance());
        writer.endObject();
    }
}
