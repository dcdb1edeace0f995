/*
 * Converts one Terms entry to and from JSON. The entry has the string keys feature, title and
 * summary, string lists under paragraphs and bullets, and a list of Link objects under links. Both
 * list types are handled by adapters that Moshi builds in the constructor. Parsing skips unknown
 * keys and then rejects the object if feature, title or links is absent, while summary, paragraphs
 * and bullets may stay null. Writing emits all six keys in a fixed order.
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
import java.util.List;

public final class TermsJsonAdapter extends NamedAdapter<VersionedTerms.Terms> {
    private final Options options;
    /**
     * A single adapter serves both paragraphs and bullets, for reading and for writing.
     */
    private final JsonAdapter<List<String>> stringListAdapter;
    private final JsonAdapter<List<VersionedTerms.Terms.Link>> linkListAdapter;

    public TermsJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(VersionedTerms.Terms)");
        JsonAdapter<List<String>> stringListAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, String.class));
        this.stringListAdapter = stringListAdapter;
        JsonAdapter<List<VersionedTerms.Terms.Link>> linkListAdapter =
                moshi.adapter(Types.newParameterizedType(List.class, VersionedTerms.Terms.Link.class));
        this.linkListAdapter = linkListAdapter;
        // Indexes 0 to 5 follow this order and match the cases in fromJson, so adding or
        // reordering names means changing the switch to match.
        Options of = Options.of("feature", "title", "summary", "paragraphs", "bullets", "links");
        this.options = of;
    }

    @Override
    public VersionedTerms.Terms fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        String feature = null;
        String title = null;
        String summary = null;
        List<String> paragraphs = null;
        List<String> bullets = null;
        List<VersionedTerms.Terms.Link> links = null;

        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A null string value is consumed but leaves the field null. For feature and
                    // title that later counts as missing, while summary simply stays null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        feature = reader.nextString();
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        title = reader.nextString();
                    }
                    break;
                case 2:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        summary = reader.nextString();
                    }
                    break;
                case 3:
                    // Unlike the string cases, no null check comes before this call, so the list
                    // adapter decides what a JSON null becomes.
                    paragraphs = stringListAdapter.fromJson(reader);
                    break;
                case 4:
                    bullets = stringListAdapter.fromJson(reader);
                    break;
                case 5:
                    links = linkListAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        // Only feature, title and links are required. For example, an object that holds only
        // feature and links fails, and the message names title.
        StringBuilder builder = null;
        if (feature == null) {
            builder = PropertyNameFormatter.appendJsonName$default(null, "feature", null, 2, null);
        }
        if (title == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "title", null, 2, null);
        }

        // links is the one required list: paragraphs and bullets get no such check and can reach
        // the constructor as null.
        if (links == null) {
            builder = PropertyNameFormatter.appendJsonName$default(builder, "links", null, 2, null);
        }
        if (builder != null) {
            // The path is read after endObject, so it points at the end of the Terms object being
            // parsed.
            throw new JsonDataException(builder.append(" (at path ").append(reader.getPath()).append(')').toString());
        }

        //noinspection ConstantConditions
        return new VersionedTerms.Terms(feature, title, summary, paragraphs, bullets, links);
    }

    @Override
    public void toJson(JsonWriter writer, VersionedTerms.Terms value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("feature");
        // Every key is written even when its value is null, so the output always has all six
        // names.
        writer.value(value.getFeature());
        writer.name("title");
        writer.value(value.getTitle());
        writer.name("summary");
        writer.value(value.getSummary());
        writer.name("paragraphs");
        // The getter results go straight to the list adapters, so those adapters decide how a null
        // list is written.
        stringListAdapter.toJson(writer, value.getParagraphs());
        writer.name("bullets");
        stringListAdapter.toJson(writer, value.getBullets());
        writer.name("links");
        linkListAdapter.toJson(writer, value.getLinks());
        writer.endObject();
    }
}
