/*
 * Converts Image to and from a JSON object with five keys. The ImageFormat value is delegated to
 * an adapter that Moshi resolves in the constructor, and the other values are plain strings.
 * fromJson requires Code, ImageUrl and ImageFormat and throws one exception that lists every one
 * missing. toJson writes all five keys in the same order as the options table.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ImageJsonAdapter extends NamedAdapter<Image> {
  
  private final JsonReader.Options options;

  /**
   * Converts the ImageFormat value. Unlike the string fields, its value is not checked for null
   * before delegating, so what a JSON null becomes is up to this adapter.
   */
  private final JsonAdapter<ApiImageFormat> formatAdapter;

  { // init block
    // Index order matches the switch cases: 0 Code, 1 ImageUrl, 2 ImageFormat, 3 PreviewImageUrl,
    // 4 ThumbImageUrl.
    JsonReader.Options options = JsonReader.Options.of(
      "Code",
      "ImageUrl",
      "ImageFormat",
      "PreviewImageUrl",
      "ThumbImageUrl"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026      \"ThumbImageUrl\"\n  )");
    this.options = options;
  }

  public ImageJsonAdapter (Moshi moshi) {
    super("BotshinJsonAdapter(Image)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter<ApiImageFormat> formatAdapter = moshi.adapter(ApiImageFormat.class);
    Intrinsics.checkNotNullExpressionValue(formatAdapter, "moshi.adapter(ApiImageFo\u2026at::class.javaObjectType)");
    this.formatAdapter = formatAdapter;
  }

  @Override
  public Image fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    String imageCode = null;
    String imageUrl = null;
    ApiImageFormat imageFormat = null;
    String previewImageUrl = null;
    String thumbImageUrl = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown keys and their values are skipped.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A JSON null leaves the local unset, so for required keys it counts as missing.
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
          // The format adapter reads the value itself. A null result leaves imageFormat null, and
          // that triggers the required-field error below.
          imageFormat = this.formatAdapter.fromJson(reader);
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            previewImageUrl = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            thumbImageUrl = reader.nextString();
          }
          break;
      }
    }
    reader.endObject();
    // Code, ImageUrl and ImageFormat are required. For example, an object with only Code produces
    // a single exception that names both imageUrl and imageFormat, followed by the reader path.
    StringBuilder buf1 = null;
    if (imageCode == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "imageCode", "Code");
    }
    if (imageUrl == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "imageUrl", "ImageUrl");
    }
    if (imageFormat == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "imageFormat", "ImageFormat");
    }
    if (buf1 != null) {
      throw new JsonDataException(buf1.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    Intrinsics.checkNotNull(imageCode);
    Intrinsics.checkNotNull(imageUrl);
    Intrinsics.checkNotNull(imageFormat);
    // The preview and thumbnail URLs are optional and stay null when absent or null.
    return new Image(
      imageCode,
      imageUrl,
      imageFormat,
      previewImageUrl,
      thumbImageUrl
    );
  }

  @Override
  public void toJson(JsonWriter writer, Image value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("Code");
      writer.value(value.getImageCode());
      writer.name("ImageUrl");
      writer.value(value.getImageUrl());
      writer.name("ImageFormat");
      // The format is written through formatAdapter so it comes out in the same form it is read.
      this.formatAdapter.toJson(writer, value.getImageFormat());
      writer.name("PreviewImageUrl");
      writer.value(value.getPreviewImageUrl());
      writer.name("ThumbImageUrl");
      writer.value(value.getThumbImageUrl());
      writer.endObject();
    }
  }
}
