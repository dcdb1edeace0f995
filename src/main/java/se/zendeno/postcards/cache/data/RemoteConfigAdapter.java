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

import se.zendeno.postcards.cache.data.RemoteConfig.DeprecatedApps;
import se.zendeno.postcards.cache.data.RemoteConfig.Messages;

import java.io.IOException;

/**
 * JSON adapter for the remote config with its deprecated apps and messages.
 *
 * @param moshi the Moshi.
 */
public final class RemoteConfigAdapter extends NamedAdapter<RemoteConfig> {
  private final Options options;
  private final JsonAdapter<DeprecatedApps> deprecatedAppsAdapter;
  private final JsonAdapter<Messages> messagesAdapter;

  /**
   * Constructor.
   *
   * @param moshi the Moshi.
   */
  public RemoteConfigAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(RemoteConfig)");
    JsonAdapter adapter = moshi.adapter(DeprecatedApps.class);
    this.deprecatedAppsAdapter = adapter;
    adapter = moshi.adapter(Messages.class);
    this.messagesAdapter = adapter;
    // Options order must match the cases: 0 is "deprecated" and 1 is "messages".
    Options configOptions = Options.of("deprecated", "messages");
    this.options = configOptions;
  }

  /**
   * Read the remote config from JSON.
   *
   * @param reader the data to read.
   * @return the remote config.
   * @throws IOException if the JSON cannot be read.
   * @throws JsonDataException if a required value is missing.
   */
  public RemoteConfig fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      return (RemoteConfig) reader.nextNull();
    } else {
      reader.beginObject();
      DeprecatedApps deprecated = null;
      Messages messages = null;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            deprecated = this.deprecatedAppsAdapter.fromJson(reader);
            break;
          case 1:
            // No break is needed because this is the last case, but a new case added below must
            // add one.
            messages = this.messagesAdapter.fromJson(reader);
        }
      }

      reader.endObject();
      StringBuilder missing = null;
      if (deprecated == null) {
        // The message uses the property name deprecatedApps together with its JSON name
        // deprecated.
        missing = PropertyNameFormatter.appendJsonName(null,
            "deprecatedApps", "deprecated");
      }

      if (messages == null) {
        // Missing names accumulate in one builder, so a single exception lists every absent field.
        missing = PropertyNameFormatter.appendJsonName$default(missing,
            "messages", null, 2, null);
      }

      if (missing != null) {
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      } else {
        return new RemoteConfig(deprecated, messages);
      }
    }
  }

  /**
   * Write the remote config to the writer.
   *
   * @param writer the writer to use.
   * @param value the data to write.
   */
  public void toJson(JsonWriter writer, RemoteConfig value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("deprecated");
      this.deprecatedAppsAdapter.toJson(writer, value.getDeprecatedApps());
      writer.name("messages");
      this.messagesAdapter.toJson(writer, value.getMessages());
      writer.endObject();
    }
  }
}
