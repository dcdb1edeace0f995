/*
 * Moshi adapter between PriceResponse and a JSON object with keys PostCardFormatName,
 * PostCardFormat, ValidForPreboughtCode and Prices. Reading collects the four values in any order,
 * skips unknown keys and treats a JSON null like an absent key. If any field is then missing, one
 * JsonDataException lists all of them along with the reader path. The Prices array is read and
 * written through a List adapter taken from the given Moshi. Writing emits all four keys in a
 * fixed order.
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

public final class PriceResponseJsonAdapter extends NamedAdapter<PriceResponse> {
    private final JsonAdapter<List<PriceResponse.Price>> priceListAdapter;
    private final JsonReader.Options options;

    public PriceResponseJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(PriceResponse)");
        // The parameterized type makes Moshi return an adapter for the whole list rather than for
        // a single Price.
        JsonAdapter<List<PriceResponse.Price>> adapter = moshi.adapter(Types.newParameterizedType(List.class, PriceResponse.Price.class));
        this.priceListAdapter = adapter;
        // Index order matters: 0 is the name, 1 the format id, 2 the prepaid flag and 3 the
        // prices, matching the switch cases below.
        JsonReader.Options names = JsonReader.Options.of("PostCardFormatName", "PostCardFormat", "ValidForPreboughtCode", "Prices");
        this.options = names;
    }

    @Override
    public PriceResponse fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // formatId and validForPrepaidCode are primitives defaulting to 0 and false, so these
        // flags record whether the JSON actually supplied them.
        boolean formatIdSet = false;
        int formatId = 0;
        boolean validForPrepaidCodeSet = false;
        StringBuilder nullFields = null;
        String formatName = null;
        boolean validForPrepaidCode = false;
        List<PriceResponse.Price> prices = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        formatName = jsonReader.nextString();
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 1:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        formatId = jsonReader.nextInt();
                        formatIdSet = true;
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 2:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        validForPrepaidCode = jsonReader.nextBoolean();
                        validForPrepaidCodeSet = true;
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 3:
                    // prices stays null unless the list adapter returns a list. A null result is
                    // reported as missing, while an empty array is accepted.
                    prices = this.priceListAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        if (formatName == null) {
            nullFields = PropertyNameFormatter.appendJsonName(null, "formatName", "PostCardFormatName");
        }
        if (!formatIdSet) {
            nullFields = PropertyNameFormatter.appendJsonName(nullFields, "formatId", "PostCardFormat");
        }
        if (!validForPrepaidCodeSet) {
            nullFields = PropertyNameFormatter.appendJsonName(nullFields, "validForPrepaidCode", "ValidForPreboughtCode");
        }
        if (prices == null) {
            nullFields = PropertyNameFormatter.appendJsonName(nullFields, "prices", "Prices");
        }
        // Example: {"PostCardFormatName":"A5","PostCardFormat":3,"Prices":[]} supplies everything
        // but the prepaid flag, so the exception names only that field.
        if (nullFields != null) {
            throw new JsonDataException(nullFields.append(" (at path ").append(jsonReader.getPath()).append(')').toString());
        }
        return new PriceResponse(formatName, formatId, validForPrepaidCode, prices);
    }

    @Override
    public void toJson(JsonWriter writer, PriceResponse pr) throws IOException {
        if (pr == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("PostCardFormatName");
        writer.value(pr.getFormatName());
        writer.name("PostCardFormat");
        writer.value(pr.getFormatId());
        writer.name("ValidForPreboughtCode");
        writer.value(pr.getValidForPrepaidCode());
        writer.name("Prices");
        this.priceListAdapter.toJson(writer, pr.getPrices());
        writer.endObject();
    }
}
