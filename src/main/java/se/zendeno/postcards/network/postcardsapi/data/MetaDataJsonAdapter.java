/*
 * Reads and writes MetaData as a JSON object holding two integers, PreviewWidth and PreviewHeight.
 * Both keys are required. Because primitive ints can't carry null, per-field flags decide whether
 * each one was supplied before the object is constructed directly.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class MetaDataJsonAdapter extends NamedAdapter<MetaData> {
  
  private final JsonReader.Options options;

  { // init block
    JsonReader.Options options = JsonReader.Options.of(
      "PreviewWidth",
      "PreviewHeight"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026      \"PreviewHeight\"\n  )");
    this.options = options;
  }

  public MetaDataJsonAdapter () {
    super("BotshinJsonAdapter(MetaData)");
  }

  @Override
  public MetaData fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // The flags tell a value that was read apart from the initial 0, since the ints alone can't
    // show absence.
    boolean previewWidth_isSet = false;
    boolean previewHeight_isSet = false;
    int previewWidth = 0;
    int previewHeight = 0;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys are skipped with their values.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A JSON null is skipped without setting the flag, so it is reported as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            previewWidth = reader.nextInt();
            previewWidth_isSet = true;
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            previewHeight = reader.nextInt();
            previewHeight_isSet = true;
          }
          break;
      }
    }
    reader.endObject();
    // Both dimensions are required. For example, {"PreviewWidth":100} throws one exception naming
    // previewHeight, while {"PreviewWidth":0,"PreviewHeight":0} is accepted because 0 counts as
    // set.
    StringBuilder buf1 = null;
    if (!previewWidth_isSet) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "previewWidth", "PreviewWidth");
    }
    if (!previewHeight_isSet) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "previewHeight", "PreviewHeight");
    }
    if (buf1 != null) {
      throw new JsonDataException(buf1.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    // No defaults object is needed here because both fields were checked above.
    return new MetaData(
      previewWidth,
      previewHeight
    );
  }

  @Override
  public void toJson(JsonWriter writer, MetaData value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null MetaData is written as JSON null.
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("PreviewWidth");
      writer.value(value.getPreviewWidth());
      writer.name("PreviewHeight");
      writer.value(value.getPreviewHeight());
      writer.endObject();
    }
  }
}
