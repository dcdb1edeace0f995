/*
 * Maps ImageBankResponse to and from a JSON object that holds one key, PartnerCategories. The list
 * under that key is handled by a list adapter obtained from the Moshi instance given to the
 * constructor. No field is required: a missing list falls back to the default that
 * ImageBankResponse supplies.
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

public final class ImageBankResponseJsonAdapter extends NamedAdapter<ImageBankResponse> {
  
  private final JsonReader.Options options;

  /**
   * Resolved once per adapter instance. The elements are converted by whatever adapter Moshi
   * provides for PartnerCategory.
   */
  private final JsonAdapter<List<PartnerCategory>> partnerCategoriesAdapter;

  { // init block
    JsonReader.Options options = JsonReader.Options.of(
      "PartnerCategories"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\"PartnerCategories\")");
    this.options = options;
  }

  public ImageBankResponseJsonAdapter (Moshi moshi) {
    super("BotshinJsonAdapter(ImageBankResponse)");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonAdapter<List<PartnerCategory>> partnerCategoriesAdapter = moshi.adapter(Types.newParameterizedType(List.class, PartnerCategory.class));
    Intrinsics.checkNotNullExpressionValue(partnerCategoriesAdapter, "moshi.adapter(Types.newP\u2026y::class.javaObjectType))");
    this.partnerCategoriesAdapter = partnerCategoriesAdapter;
  }

  @Override
  public ImageBankResponse fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    List<PartnerCategory> partnerCategories = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The nested adapter consumes the whole array, elements included, and leaves the reader
          // at the next key.
          partnerCategories = this.partnerCategoriesAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Built only to read its default list. A null parse result, whether from an absent key or
    // returned by the list adapter, keeps that default.
    ImageBankResponse tmp = new ImageBankResponse(null, 1, null);
    return tmp.copy(
      partnerCategories != null ? partnerCategories : tmp.getPartnerCategories()
    );
  }

  @Override
  public void toJson(JsonWriter writer, ImageBankResponse value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("PartnerCategories");
      // The list is passed to the same adapter that reads it, so reading and writing use one
      // element format.
      this.partnerCategoriesAdapter.toJson(writer, value.getPartnerCategories());
      writer.endObject();
    }
  }
}
