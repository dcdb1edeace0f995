/*
 * Converts PartnerCategory to and from a JSON object with an id, a name, an icon URL and two
 * nested lists. The lists are handled by Image and Frame list adapters resolved from Moshi in the
 * constructor. Nothing is required: Name and IconImageUrl may end up null, and the id and lists
 * fall back to defaults. fromJson builds a default object and copies the parsed id and lists over
 * it, and toJson writes all five keys.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import d.b.a.json.NamedAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerCategoryJsonAdapter extends NamedAdapter<PartnerCategory> {
  
  private final JsonReader.Options options;

  /**
   * Resolved once in the constructor. Each element goes through whatever adapter Moshi has for
   * Image, and the framesAdapter below does the same for Frame.
   */
  private final JsonAdapter<List<Image>> imagesAdapter;

  private final JsonAdapter<List<Frame>> framesAdapter;

  { // init block
    // Index order matches the switch cases: 0 CategoryId, 1 Name, 2 IconImageUrl, 3 Images, 4
    // Frames.
    JsonReader.Options options = JsonReader.Options.of(
      "CategoryId",
      "Name",
      "IconImageUrl",
      "Images",
      "Frames"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026ages\",\n      \"Frames\"\n  )");
    this.options = options;
  }

  public PartnerCategoryJsonAdapter (Moshi moshi) {
    super("BotshinJsonAdapter(PartnerCategory)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter<List<Image>> imagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Image.class));
    Intrinsics.checkNotNullExpressionValue(imagesAdapter, "moshi.adapter(Types.newP\u2026e::class.javaObjectType))");
    this.imagesAdapter = imagesAdapter;
    JsonAdapter<List<Frame>> framesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Frame.class));
    Intrinsics.checkNotNullExpressionValue(framesAdapter, "moshi.adapter(Types.newP\u2026e::class.javaObjectType))");
    this.framesAdapter = framesAdapter;
  }

  @Override
  public PartnerCategory fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // Set only for a non-null CategoryId, so an absent id and a null id both keep the default.
    boolean categoryId_isSet = false;
    int categoryId = 0;
    String name = null;
    String iconImageUrl = null;
    List<Image> images = null;
    List<Frame> frames = null;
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
            categoryId = reader.nextInt();
            categoryId_isSet = true;
          }
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            name = reader.nextString();
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            iconImageUrl = reader.nextString();
          }
          break;
        case 3:
          // The nested adapter reads the whole Images array, and the Frames case below does the
          // same for its array.
          images = this.imagesAdapter.fromJson(reader);
          break;
        case 4:
          frames = this.framesAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Name and IconImageUrl go straight into the constructor without a required check, so they can
    // be null. CategoryId and the two lists are left to their defaults here and filled by copy.
    PartnerCategory tmp = new PartnerCategory(
      0,
      name,
      iconImageUrl,
      (List<Image>)
      null,
      (List<Frame>) null,
      25,
      null
    );
    // Each of these three takes the parsed value when present and otherwise the default. For
    // example, {"CategoryId":7} gives id 7 with the default image and frame lists.
    return tmp.copy(
      categoryId_isSet ? categoryId : tmp.getCategoryId(),
      tmp.getName(),
      tmp.getIconImageUrl(),
      images != null ? images : tmp.getImages(),
      frames != null ? frames : tmp.getFrames()
    );
  }

  @Override
  public void toJson(JsonWriter writer, PartnerCategory value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("CategoryId");
      writer.value(value.getCategoryId());
      writer.name("Name");
      writer.value(value.getName());
      writer.name("IconImageUrl");
      writer.value(value.getIconImageUrl());
      writer.name("Images");
      // The lists are written through the same adapters that read them, so element form is the
      // same in both directions.
      this.imagesAdapter.toJson(writer, value.getImages());
      writer.name("Frames");
      this.framesAdapter.toJson(writer, value.getFrames());
      writer.endObject();
    }
  }
}
