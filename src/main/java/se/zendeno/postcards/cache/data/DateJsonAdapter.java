/*
 * Converts the Date rule type to and from a JSON object with optional "from" and "to" keys,
 * handing each value to the LocalDate adapter that Moshi supplies. Reading starts from a default
 * instance and replaces only the fields that were read as non-null. Writing always emits both
 * keys.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import d.b.a.json.NamedAdapter;

import org.threeten.bp.LocalDate;

import java.io.IOException;

public final class DateJsonAdapter extends NamedAdapter<RemoteConfig.Messages.Information.Rules.Date> {
    private final Options options;
    private final JsonAdapter<LocalDate> dateAdapter;

    public DateJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(RemoteConfig.Messages.Information.Rules.Date)");
        JsonAdapter<LocalDate> adapter = moshi.adapter(LocalDate.class);
        this.dateAdapter = adapter;
        // Indexes 0 and 1 of these names select the from and to cases in fromJson, so reordering
        // them swaps which field each key fills.
        Options of = Options.of("from", "to");
        this.options = of;
    }

    @Override
    public RemoteConfig.Messages.Information.Rules.Date fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        LocalDate from = null;
        LocalDate to = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unknown keys are skipped together with their values, so extra fields in the JSON
                // do not fail parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    from = dateAdapter.fromJson(reader);
                    break;
                case 1:
                    to = dateAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        // An absent key, or one the date adapter turned into null, keeps this instance's value.
        // For example, {"to": ...} alone copies the default from together with the parsed to.
        RemoteConfig.Messages.Information.Rules.Date instance = new RemoteConfig.Messages.Information.Rules.Date(
                null, null, 3, null);
        return instance.copy(from == null ? instance.getFrom() : from, to == null ? instance.getTo() : to);
    }

    @Override
    public void toJson(JsonWriter writer, RemoteConfig.Messages.Information.Rules.Date value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("from");
        // Each getter value goes to the date adapter unchecked, so that adapter decides how a null
        // date is written.
        dateAdapter.toJson(writer, value.getFrom());
        writer.name("to");
        dateAdapter.toJson(writer, value.getTo());
        writer.endObject();
    }
}
