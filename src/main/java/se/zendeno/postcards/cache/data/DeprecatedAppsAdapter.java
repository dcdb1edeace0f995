package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import se.zendeno.postcards.cache.data.RemoteConfig.DeprecatedApps;

import java.io.EOFException;

/**
 * JSON adapter for the deprecated app versions and their update link.
 */
public final class DeprecatedAppsAdapter extends NamedAdapter<DeprecatedApps> {
  private final Options options;

  /**
   * Constructor.
   */
  public DeprecatedAppsAdapter() {
    super("BotshinJsonAdapter(RemoteConfig.DeprecatedApps)");
    // Index 0 is "link" and index 1 is "version", as used in the switch.
    Options appOptions = Options.of("link", "version");
    this.options = appOptions;
  }

  /**
   * Read the update link and the deprecated version code from JSON.
   *
   * @param reader the JSON to read.
   * @return the deprecated apps.
   * @throws JsonEncodingException if the JSON is malformed.
   * @throws EOFException if the JSON ends too early.
   */
  public DeprecatedApps fromJson(JsonReader reader) throws JsonEncodingException, EOFException, java.io.IOException {
    if (reader.peek() == Token.NULL) {
      return (DeprecatedApps) reader.nextNull();
    } else {
      reader.beginObject();
      String link = null;
      // A separate flag is required because an int cannot mark absence; 0 is a valid version code.
      boolean version = false;
      int versionCode = 0;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // An explicit null is consumed but leaves the field unset, so it is reported as
            // missing just like an absent key.
            if (reader.peek() == Token.NULL) {
              reader.skipValue();
            } else {
              link = reader.nextString();
            }
            break;
          case 1:
            if (reader.peek() == Token.NULL) {
              reader.skipValue();
            } else {
              // nextInt fails on a non-integer or out-of-range number rather than truncating it.
              versionCode = reader.nextInt();
              version = true;
            }
        }
      }

      reader.endObject();
      StringBuilder missing = null;
      if (link == null) {
        missing = PropertyNameFormatter.appendJsonName(null,
            "updateLink", "link");
      }

      if (!version) {
        missing = PropertyNameFormatter.appendJsonName(missing,
            "deprecatedVersionCode",
            "version");
      }

      if (missing != null) {
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      } else {
        return new DeprecatedApps(link, versionCode);
      }
    }
  }

  /**
   * Write the deprecated apps to the writer.
   *
   * @param writer the writer to use.
   * @param value the value to write.
   */
  public void toJson(JsonWriter writer, DeprecatedApps value) throws java.io.IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("link");
      writer.value(value.getUpdateLink());
      writer.name("version");
      // Widened to long only because JsonWriter has no int overload; the value is the same.
      writer.value((long) value.getDeprecatedVersionCode());
      writer.endObject();
    }
  }
}
