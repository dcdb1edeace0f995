package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Types;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information;
import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information.Rules;

import java.io.IOException;
import java.util.Map;

/**
 * JSON adapter for a single information message.
 *
 * @param moshi the Moshi.
 */
public final class InformationAdapter extends NamedAdapter<Information> {
  private final Options options;
  private final JsonAdapter<Map<String, String>> titlesAdapter;
  private final JsonAdapter<Rules> rulesAdapter;

  /**
   * Constructor.
   *
   * @param moshi the Moshi.
   */
  public InformationAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(RemoteConfig.Messages.Information)");
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(Map.class,
        String.class, String.class));
    this.titlesAdapter = adapter;
    adapter = moshi.adapter(Rules.class);
    this.rulesAdapter = adapter;
    // Indices: 0 is "id", 1 is "title", 2 is "rules".
    Options informationOptions = Options.of("id", "title", "rules");
    this.options = informationOptions;
  }

  /**
   * Read the id, the titles and the rules of the information.
   *
   * @param reader the data to read.
   * @return the information itself.
   * @throws IOException if the JSON cannot be read.
   * @throws JsonDataException if the titles or rules are missing.
   */
  public Information fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      return (Information) reader.nextNull();
    } else {
      // Tracks whether the id key appeared at all, even if its value was null.
      boolean id = false;
      reader.beginObject();
      Map titles = null;
      Rules rules = null;
      String parsedId = null;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // An explicit null id is accepted; the flag is still set, so the result gets a null id
            // rather than the default.
            if (reader.peek() == Token.NULL) {
              reader.skipValue();
            } else {
              parsedId = reader.nextString();
            }

            // Set outside the null check so that "id": null overrides the default id with null.
            id = true;
            break;
          case 1:
            titles = (Map) this.titlesAdapter.fromJson(reader);
            break;
          case 2:
            rules = (Rules) this.rulesAdapter.fromJson(reader);
          }
      }

      reader.endObject();
      StringBuilder missing = null;
      if (titles == null) {
        // The property name titles differs from the JSON key title, and the error names both.
        missing = PropertyNameFormatter.appendJsonName(null,
            "titles", "title");
      }

      if (rules == null) {
        missing = PropertyNameFormatter.appendJsonName$default(missing,
            "rules", null, 2, null);
      }

      if (missing != null) {
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      } else {
        // Built with the default id first; the id from JSON replaces it only when the key was present.
        Information information = new Information(null, titles, rules, 1, null);
        // The mask 6 keeps titles and rules from the first instance, so only the id changes.
        return Information.copyDefault(information, !id ? information.getId() : parsedId,
            null, null, 6, null);
      }
    }
  }

  /**
   * Write the id, the title and the rules of the information.
   *
   * @param writer the writer to use.
   * @param value the data to write.
   */
  public void toJson(JsonWriter writer, Information value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("id");
      // The id may be null and is written out as a JSON null.
      writer.value(value.getId());
      writer.name("title");
      this.titlesAdapter.toJson(writer, value.getTitles());
      writer.name("rules");
      this.rulesAdapter.toJson(writer, value.getRules());
      writer.endObject();
    }
  }
}
