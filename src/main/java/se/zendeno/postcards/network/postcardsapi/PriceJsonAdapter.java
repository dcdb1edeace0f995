/*
 * Moshi adapter between PriceResponse.Price and a JSON object with keys Qty and UnitPrice. Reading
 * accepts the keys in any order and skips unknown ones; it fails with one JsonDataException naming
 * every required field that was absent or null. Writing always emits both keys. UnitPrice goes
 * through the BigDecimal adapter obtained from the given Moshi.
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
import java.math.BigDecimal;

public final class PriceJsonAdapter extends NamedAdapter<PriceResponse.Price> {
    private final JsonAdapter<BigDecimal> bigDecimalAdapter;
    /**
     * Option indexes follow this order, 0 for Qty and 1 for UnitPrice, and the switch in fromJson
     * relies on them.
     */
    private final JsonReader.Options options;

    public PriceJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(PriceResponse.Price)");
        JsonAdapter<BigDecimal> adapter = moshi.adapter(BigDecimal.class);
        this.bigDecimalAdapter = adapter;
        JsonReader.Options names = JsonReader.Options.of("Qty", "UnitPrice");
        this.options = names;
    }

    @Override
    public PriceResponse.Price fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonReader.Token.NULL) {
            return jsonReader.nextNull();
        }
        jsonReader.beginObject();
        // quantity is a primitive, so this flag is what separates a missing or null Qty from a
        // real 0.
        boolean quantitySet = false;
        int quantity = 0;
        StringBuilder nullFields = null;
        BigDecimal price = null;
        while (jsonReader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            switch (jsonReader.selectName(this.options)) {
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    if (jsonReader.peek() != JsonReader.Token.NULL) {
                        quantity = jsonReader.nextInt();
                        quantitySet = true;
                        break;
                    } else {
                        jsonReader.skipValue();
                        break;
                    }
                case 1:
                    price = this.bigDecimalAdapter.fromJson(jsonReader);
                    break;
            }
        }
        jsonReader.endObject();
        if (!quantitySet) {
            nullFields = PropertyNameFormatter.appendJsonName(null, "quantity", "Qty");
        }
        if (price == null) {
            nullFields = PropertyNameFormatter.appendJsonName(nullFields, "price", "UnitPrice");
        }
        // For example, {"Qty": 2} leaves price null, so this throws with the price field named and
        // the reader path appended.
        if (nullFields != null) {
            throw new JsonDataException(nullFields.append(" (at path ").append(jsonReader.getPath()).append(')').toString());
        }
        return new PriceResponse.Price(quantity, price);
    }

    @Override
    public void toJson(JsonWriter writer, PriceResponse.Price pr) throws IOException {
        if (pr == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("Qty");
        writer.value(pr.getQuantity());
        writer.name("UnitPrice");
        this.bigDecimalAdapter.toJson(writer, pr.getPrice());
        writer.endObject();
    }
}
