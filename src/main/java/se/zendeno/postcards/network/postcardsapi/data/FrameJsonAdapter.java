/*
 * Reads and writes Frame as a JSON object with the keys Code, ImageUrl and ThumbIconUrl, using
 * Moshi's streaming reader and writer. fromJson fills three local strings by key index, requires
 * the first two and passes all three to the Frame constructor. toJson emits the same three keys in
 * the same order.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class FrameJsonAdapter extends NamedAdapter<Frame> {
  
  /**
   * Index order here matches the switch cases in fromJson: 0 Code, 1 ImageUrl, 2 ThumbIconUrl.
   */
  private final JsonReader.Options options;

  { // init block
    JsonReader.Options options = JsonReader.Options.of(
      "Code",
      "ImageUrl",
      "ThumbIconUrl"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026\n      \"ThumbIconUrl\"\n  )");
    this.options = options;
  }

  public FrameJsonAdapter () {
    super("BotshinJsonAdapter(Frame)");
  }

  @Override
  public Frame fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String imageCode = null;
    String imageUrl = null;
    String thumbIconUrl = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are skipped along with their values.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A JSON null leaves the local null, so a null Code is reported exactly like an absent
          // one.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            imageCode = reader.nextString();
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            imageUrl = reader.nextString();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            thumbIconUrl = reader.nextString();
          }
          break;
      }
    }
    reader.endObject();
    // Only Code and ImageUrl are required. If both are missing, successive appendJsonName calls
    // name both in one exception. A missing ThumbIconUrl simply reaches the constructor as null.
    StringBuilder buf1 = null;
    if (imageCode == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "imageCode", "Code");
    }
    if (imageUrl == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "imageUrl", "ImageUrl");
    }
    if (buf1 != null) {
      throw new JsonDataException(buf1.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    Intrinsics.checkNotNull(imageCode);
    Intrinsics.checkNotNull(imageUrl);
    return new Frame(
      imageCode,
      imageUrl,
      thumbIconUrl
    );
  }

  @Override
  public void toJson(JsonWriter writer, Frame value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null Frame is written as JSON null.
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("Code");
      writer.value(value.getImageCode());
      writer.name("ImageUrl");
      writer.value(value.getImageUrl());
      writer.name("ThumbIconUrl");
      writer.value(value.getThumbIconUrl());
      writer.endObject();
    }
  }
}
