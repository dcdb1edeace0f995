/*
 * Converts the versioned terms document to and from JSON: an int under licenseversion and a map
 * from string keys to Terms under licenses. The map is handled by the Moshi adapter for
 * Map<String, Terms>, which parses each value as a Terms. Both keys are required. Parsing skips
 * unknown keys and fails with one JsonDataException that names every missing key.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import java.io.IOException;
import java.util.Map;

public final class VersionedTermsJsonAdapter extends NamedAdapter<VersionedTerms> {
    private final Options options;
    /**
     * Looked up once in the constructor and reused for every read and write of the licenses map.
     */
    private final JsonAdapter<Map<String, VersionedTerms.Terms>> mapAdapter;

    public VersionedTermsJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(VersionedTerms)");
        JsonAdapter<Map<String, VersionedTerms.Terms>> adapter =
                moshi.adapter(Types.newParameterizedType(Map.class, String.class, VersionedTerms.Terms.class));
        this.mapAdapter = adapter;
        // The JSON key is all lowercase, while the property is licenseVersion, so both spellings
        // have to stay in step with the error message and toJson.
        Options of = Options.of("licenseversion", "licenses");
        this.options = of;
    }

    @Override
    public VersionedTerms fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        boolean licenseVersion$set = false;
        int licenseVersion = 0;
        Map<String, VersionedTerms.Terms> licenses = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        // The flag records presence because 0 is a valid version number and cannot
                        // signal absence.
                        licenseVersion = reader.nextInt();
                        licenseVersion$set = true;
                    }
                    break;
                case 1:
                    // No null check comes before this call. If the map adapter returns null, the
                    // required check below rejects the object just as it would a missing key.
                    licenses = mapAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        StringBuilder builder = null;
        if (!licenseVersion$set) {
            // Unlike the licenses check, this call passes the JSON key separately, because it
            // differs from the property name.
            builder = PropertyNameFormatter.appendJsonName(null, "licenseVersion", "licenseversion");
        }
        if (licenses == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "licenses", null, 2, null);
        }
        if (builder != null) {
            throw new JsonDataException(builder.append(" (at path ").append(reader.getPath()).append(')').toString());
        }

        //noinspection ConstantConditions
        return new VersionedTerms(licenseVersion, licenses);
    }

    @Override
    public void toJson(JsonWriter writer, VersionedTerms value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Writes the same lowercase key that fromJson matches, so the output parses back through
        // this adapter.
        writer.name("licenseversion");
        writer.value(value.getLicenseVersion());
        writer.name("licenses");
        mapAdapter.toJson(writer, value.getLicenses());
        writer.endObject();
    }
}
