/*
 * Moshi adapter for RemovePostcardResponse, a JSON object with a required boolean Success and an
 * optional string Message. fromJson reads both keys by their options index, ignores unknown keys
 * and rejects an object that lacks Success. toJson writes both keys back in the same order.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;

public final class RemovePostcardResponseJsonAdapter extends NamedAdapter<RemovePostcardResponse> {
  private final JsonReader.Options options;

  public RemovePostcardResponseJsonAdapter() {
    super("BotshinJsonAdapter(RemovePostcardResponse)");
    JsonReader.Options readerOptions = JsonReader.Options.of("Success", "Message");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\n …ess\",\n      \"Message\"\n  )");
    this.options = readerOptions;
  }

  @Override public RemovePostcardResponse fromJson(JsonReader reader) throws JsonEncodingException,
      EOFException, java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return (RemovePostcardResponse) reader.nextNull();
    }
    reader.beginObject();
    StringBuilder sb = null;
    String message = null;
    // success alone cannot show whether the key was seen, because false is also its starting
    // value, so successSet tracks presence separately.
    boolean success = false;
    boolean successSet = false;
    while (reader.hasNext()) {
      int index = reader.selectName(this.options);
      if (index == -1) {
        reader.skipName();
        reader.skipValue();
      } else if (index != 0) {
        if (index != 1) {
          continue;
        } else if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
        } else {
          message = reader.nextString();
        }
      } else if (reader.peek() == JsonReader.Token.NULL) {
        reader.skipValue();
      } else {
        success = reader.nextBoolean();
        successSet = true;
      }
    }
    reader.endObject();
    if (!successSet) {
      sb = PropertyNameFormatter.appendJsonName(null, "successful", "Success");
    }
    // Message may be absent or null and is then passed to the constructor as null.
    if (sb == null) {
      return new RemovePostcardResponse(success, message);
    }
    // For example, {"Message":"x"} ends with a non-null builder and throws with the reader path
    // appended.
    throw new JsonDataException(sb.append(" (at path ").append(reader.getPath()).append(')').toString());
  }

  @Override public void toJson(JsonWriter writer, RemovePostcardResponse value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("Success");
    writer.value(value.getSuccess());
    writer.name("Message");
    writer.value(value.getMessage());
    writer.endObject();
  }
}
