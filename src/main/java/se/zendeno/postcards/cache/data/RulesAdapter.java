package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonWriter;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information.Rules;
import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information.Rules.Date;
import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information.Rules.Version;

import java.io.IOException;

/**
 * The adapter of the rules applied.
 *
 * @param moshi the Moshi.
 */
public final class RulesAdapter extends NamedAdapter<Rules> {
  private final Options options;
  private final JsonAdapter<Date> dateAdapter;
  private final JsonAdapter<Version> versionAdapter;

  /**
   * Rules adapter.
   *
   * @param moshi the Moshi.
   */
  public RulesAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(RemoteConfig.Messages.Information.Rules)");
    JsonAdapter adapter = moshi.adapter(Date.class);
    this.dateAdapter = adapter;
    adapter = moshi.adapter(Version.class);
    this.versionAdapter = adapter;
    // Index 0 is "date" and index 1 is "version"; keep this order aligned with the switch.
    Options ruleOptions = Options.of("date", "version");
    this.options = ruleOptions;
  }

  /**
   * Read the date and version rules.
   *
   * @param reader the rules to read.
   * @return the rules.
   * @throws IOException if the JSON cannot be read.
   * @throws JsonDataException if the date or version is missing.
   */
  public Rules fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      return (Rules) reader.nextNull();
    } else {
      reader.beginObject();
      Date date = null;
      Version version = null;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A JSON null here leaves date null, which is reported as missing below.
            date = this.dateAdapter.fromJson(reader);
            break;
          case 1:
            // Last case, with no break; a later case would need one.
            version = this.versionAdapter.fromJson(reader);
        }
      }

      reader.endObject();
      StringBuilder missing = null;
      if (date == null) {
        missing = PropertyNameFormatter.appendJsonName$default(null, "date",
            null, 2, null);
      }

      if (version == null) {
        missing = PropertyNameFormatter.appendJsonName$default(missing, "version",
            null, 2, null);
      }

      if (missing != null) {
        // The path is taken after endObject, so it points at the rules object itself.
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      } else {
        return new Rules(date, version);
      }
    }
  }

  /**
   * Write the json of the rules.
   *
   * @param writer the writer to use.
   * @param value the value to write.
   */
  public void toJson(JsonWriter writer, Rules value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("date");
      // Both fields are written unconditionally, so the output always carries both keys that
      // fromJson requires.
      this.dateAdapter.toJson(writer, value.getDate());
      writer.name("version");
      this.versionAdapter.toJson(writer, value.getVersion());
      writer.endObject();
    }
  }
}
