/*
 * Reads and writes MessageRect as a JSON object of four integers: X, Y, Width and Height. No key
 * is required. Values that are absent or null fall back to the defaults of a MessageRect built
 * without them, and copy merges the parsed values over those defaults.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class MessageRectJsonAdapter extends NamedAdapter<MessageRect> {
  
  /**
   * Index order matches the switch cases: 0 X, 1 Y, 2 Width, 3 Height.
   */
  private final JsonReader.Options options;

  { // init block
    JsonReader.Options options = JsonReader.Options.of(
      "X",
      "Y",
      "Width",
      "Height"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026idth\",\n      \"Height\"\n  )");
    this.options = options;
  }

  public MessageRectJsonAdapter () {
    super("BotshinJsonAdapter(MessageRect)");
  }

  @Override
  public MessageRect fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Each flag is set only when a number was read, so an absent key and an explicit null both
    // fall back to the default.
    boolean x_isSet = false;
    boolean y_isSet = false;
    boolean width_isSet = false;
    boolean height_isSet = false;
    int x = 0;
    int y = 0;
    int width = 0;
    int height = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are skipped with their values.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            // nextInt fails when the value is not a whole number within int range, e.g. 1.5.
            x = reader.nextInt();
            x_isSet = true;
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            y = reader.nextInt();
            y_isSet = true;
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            width = reader.nextInt();
            width_isSet = true;
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            height = reader.nextInt();
            height_isSet = true;
          }
          break;
      }
    }
    reader.endObject();
    // Built only to supply the default for each coordinate.
    MessageRect tmp = new MessageRect(
      0,
      0,
      0,
      0,
      15,
      null
    );
    // For example, {"X":5,"Width":null} gives X = 5 and the defaults for Y, Width and Height.
    return tmp.copy(
      x_isSet ? x : tmp.getX(),
      y_isSet ? y : tmp.getY(),
      width_isSet ? width : tmp.getWidth(),
      height_isSet ? height : tmp.getHeight()
    );
  }

  @Override
  public void toJson(JsonWriter writer, MessageRect value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null MessageRect is written as JSON null.
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("X");
      writer.value(value.getX());
      writer.name("Y");
      writer.value(value.getY());
      writer.name("Width");
      writer.value(value.getWidth());
      writer.name("Height");
      writer.value(value.getHeight());
      writer.endObject();
    }
  }
}
