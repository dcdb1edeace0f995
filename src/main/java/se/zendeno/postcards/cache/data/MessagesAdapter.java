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

import se.zendeno.postcards.cache.data.RemoteConfig.Messages;
import se.zendeno.postcards.cache.data.RemoteConfig.Messages.Information;

import java.io.IOException;
import java.util.List;

/**
 * JSON adapter for the critical and info messages.
 *
 * @param moshi the Moshi.
 */
public final class MessagesAdapter extends NamedAdapter<Messages> {
  private final Options options;
  private final JsonAdapter<List<Information>> informationsAdapter;

  /**
   * Constructor.
   *
   * @param moshi the Moshi.
   */
  public MessagesAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(RemoteConfig.Messages)");
    // One list adapter serves both the critical and info keys.
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Information.class));
    this.informationsAdapter = adapter;
    // Index 0 is "critical" and index 1 is "info".
    Options messageOptions = Options.of("critical", "info");
    this.options = messageOptions;
  }

  /**
   * Return the messages if both lists are present, otherwise it will throw an error.
   *
   * @param reader the reader of the messages list.
   * @return the messages.
   * @throws IOException if the JSON cannot be read.
   * @throws JsonDataException if a list is missing.
   */
  public Messages fromJson(JsonReader reader) throws IOException {
    if (reader.peek() == Token.NULL) {
      return (Messages) reader.nextNull();
    } else {
      reader.beginObject();
      List critical = null;
      List info = null;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            critical = (List) this.informationsAdapter.fromJson(reader);
            break;
          case 1:
            // Last case, with no break; any case added after it needs one.
            info = (List) this.informationsAdapter.fromJson(reader);
        }
      }

      reader.endObject();
      StringBuilder missing = null;
      // An empty list counts as present; only an absent key or a JSON null is missing.
      if (critical == null) {
        missing = PropertyNameFormatter.appendJsonName$default(null, "critical",
            null, 2, null);
      }

      if (info == null) {
        missing = PropertyNameFormatter.appendJsonName$default(missing, "info",
            null, 2, null);
      }

      // When both lists are missing, the message names both before the path.
      if (missing != null) {
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      } else {
        return new Messages(critical, info);
      }
    }
  }

  /**
   * Write the messages to the json writer.
   *
   * @param writer the writer in what we need to write.
   * @param value the value to write.
   */
  public void toJson(JsonWriter writer, Messages value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("critical");
      this.informationsAdapter.toJson(writer, value.getCritical());
      writer.name("info");
      this.informationsAdapter.toJson(writer, value.getInfo());
      writer.endObject();
    }
  }
}
