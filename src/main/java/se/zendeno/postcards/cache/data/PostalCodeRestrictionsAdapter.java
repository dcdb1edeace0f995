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

import java.io.IOException;
import java.util.Map;

/**
 * JSON adapter for the postal code restrictions.
 *
 * @param moshi the Moshi used to create the nested adapters.
 */
public final class PostalCodeRestrictionsAdapter extends NamedAdapter<PostalCodeRestrictions> {
  private final Options options;
  private final JsonAdapter<Map<String, PostalCodeRestriction>> restrictionsAdapter;

  /**
   * Constructor that initializes the restriction adapter and the options of the restrictions.
   *
   * @param moshi the moshi.
   */
  public PostalCodeRestrictionsAdapter(Moshi moshi) {
    // This name is what the base adapter reports for this type.
    super("BotshinJsonAdapter(PostalCodeRestrictions)");
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(Map.class,
        String.class, PostalCodeRestriction.class));
    this.restrictionsAdapter = adapter;
    // The option index drives the switch in fromJson, so the order of names here must match the
    // case numbers.
    Options restrictionOptions = Options.of("restrictions");
    this.options = restrictionOptions;
  }

  /**
   * Read the postal code restrictions from JSON.
   *
   * @param reader the postal data.
   * @return the postal code restrictions.
   * @throws IOException if the JSON cannot be read.
   * @throws JsonDataException if the restrictions are missing.
   */
  public PostalCodeRestrictions fromJson(JsonReader reader) throws IOException {
    // A JSON null becomes a null result rather than an error; only an object with a missing key
    // fails.
    if (reader.peek() == Token.NULL) {
      return (PostalCodeRestrictions) reader.nextNull();
    } else {
      reader.beginObject();
      Map restrictions = null;

      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown keys are skipped by name and value so that extra server fields do not break
          // parsing.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // A JSON null for this key leaves restrictions null, which is then reported as
            // missing.
            restrictions = (Map) this.restrictionsAdapter.fromJson(reader);
            break;
        }
      }

      reader.endObject();
      StringBuilder missing = null;
      if (restrictions == null) {
        missing = PropertyNameFormatter.appendJsonName$default(null, "restrictions", null, 2, null);
      }

      if (missing != null) {
        // The path is appended after endObject, so it points at the enclosing object.
        missing.append(" (at path ").append(reader.getPath()).append(')');
        String message = missing.toString();
        throw new JsonDataException(message);
      }

      return new PostalCodeRestrictions(restrictions);
    }
  }

  /**
   * Write the postal code restrictions to the writer.
   *
   * @param writer the writer of the postal data.
   * @param value the postal code restrictions.
   */
  public void toJson(JsonWriter writer, PostalCodeRestrictions value) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("restrictions");
      this.restrictionsAdapter.toJson(writer, value.getRestrictions());
      writer.endObject();
    }
  }
}
