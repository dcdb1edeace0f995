/*
 * Converts the Version rule to and from an object with the optional int keys "from" and "to". An
 * int cannot be null, so a separate flag records whether each key was read. Only flagged values
 * replace the defaults of a freshly built instance: a present 0 stays 0, while an absent or null
 * key falls back to the default.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;

import d.b.a.json.NamedAdapter;

import java.io.EOFException;

public final class VersionJsonAdapter extends NamedAdapter<RemoteConfig.Messages.Information.Rules.Version> {
    private final Options options;

    public VersionJsonAdapter() {
        super("BotshinJsonAdapter(RemoteConfig.Messages.Information.Rules.Version)");
        Options of = Options.of("from", "to");
        this.options = of;
    }

    @Override
    public RemoteConfig.Messages.Information.Rules.Version fromJson(JsonReader reader) throws JsonEncodingException,
                                                                                              EOFException, java.io.IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // The flag, not the int, tells whether a value was read, because from holds 0 both when
        // the key is absent and when the JSON holds 0.
        boolean from$set = false;
        int from = 0;
        boolean to$set = false;
        int to = 0;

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
                        // nextInt fails on a value that cannot be read as an int, such as 2.5, so
                        // such input stops parsing instead of being rounded.
                        from = reader.nextInt();
                        from$set = true;
                    }
                    break;
                case 1:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        to = reader.nextInt();
                        to$set = true;
                    }
                    break;
            }
        }
        reader.endObject();

        // For example, {"from": 3} yields a copy with from set to 3 and this instance's default
        // for to.
        RemoteConfig.Messages.Information.Rules.Version instance = new RemoteConfig.Messages.Information.Rules.Version(
                0, 0, 3, null);
        return instance.copy(from$set ? from : instance.getFrom(), to$set ? to : instance.getTo());
    }

    @Override
    public void toJson(JsonWriter writer, RemoteConfig.Messages.Information.Rules.Version value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("from");
        // Both ints are always written, including defaults that came from absent keys, so a round
        // trip turns a missing key into an explicit number.
        writer.value(value.getFrom());
        writer.name("to");
        writer.value(value.getTo());
        writer.endObject();
    }
}
