/*
 * Converts the API's error body between JSON and ApiError with Moshi: fromJson reads an object
 * whose one recognised property, Message, must hold a non-null string, and toJson writes that same
 * single property back. The options table is built once in the constructor, so the reader can
 * match the property name by index instead of comparing strings.
 */
package se.zendeno.postcards.network;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorAdapter extends NamedAdapter<ApiError> {
  private final JsonReader.Options options;

  public ApiErrorAdapter() {
    super("BotshinJsonAdapter(ApiError)");
    final JsonReader.Options options = JsonReader.Options.of("Message");
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"Message\")");
    this.options = options;
  }

  @Override
  public ApiError fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return (ApiError) reader.nextNull();
    }
    StringBuilder errorBuilder = null;
    reader.beginObject();
    String messageValue = null;
    while (reader.hasNext()) {
      // Index 0 is Message, the only option; -1 means a name that is not in the table.
      final int nameIndex = reader.selectName(options);
      if (nameIndex == 0) {
        // A JSON null is skipped rather than stored, so {"Message":null} fails below just like a
        // missing property.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
        } else {
          messageValue = reader.nextString();
        }
      } else if (nameIndex == -1) {
        // Unknown property: skip its name and value.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example {"Message":"Bad token"} yields ApiError("Bad token"), while {} ends here with a
    // JsonDataException whose text names the property and the reader's path.
    if (messageValue == null) {
      errorBuilder = PropertyNameFormatter.appendJsonName(null, "message", "Message");
    }
    if (errorBuilder != null) {
      final String _error = errorBuilder.append(" (at path ").append(reader.getPath()).append(')')
          .toString();
      throw new JsonDataException(_error);
    }
    Intrinsics.checkNotNull(messageValue);
    return new ApiError(messageValue);
  }

  @Override
  public void toJson(com.squareup.moshi.JsonWriter writer, ApiError value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is written as a JSON null, not as an empty object.
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("Message");
      writer.value(value.getMessage());
      writer.endObject();
    }
  }
}
