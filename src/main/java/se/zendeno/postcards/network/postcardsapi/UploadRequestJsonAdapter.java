/*
 * Converts UploadRequest to and from JSON. fromJson reads six string fields by their index in the
 * options table, skips unknown names, and throws one JsonDataException that names all missing
 * required fields. appId, udId, contentType and type are required, while cardId and cartId may be
 * absent or null. toJson writes all six keys in table order.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class UploadRequestJsonAdapter
    extends NamedAdapter<UploadRequest>
{
  private final JsonReader.Options options;

  public UploadRequestJsonAdapter() {
    super("BotshinJsonAdapter(UploadRequest)");
    // Position in this table is the case number in fromJson.
    JsonReader.Options names = JsonReader.Options.of("appId", "udId", "contentType", "type", "cardId", "cartId");
    this.options = names;
  }

  @Override
  public UploadRequest fromJson(JsonReader reader) throws IOException {
    // A JSON null input yields a null request rather than an error.
    if(reader.peek() == JsonReader.Token.NULL) {
      return (UploadRequest)reader.nextNull();
    }
    reader.beginObject();
    String appId = null;
    String udId = null;
    String contentType = null;
    String type = null;
    String cardId = null;
    String cartId = null;

    while(true) {
      while(reader.hasNext()) {
        switch(reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // Explicit nulls are skipped, so a null value is treated exactly like a missing key.
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              appId = reader.nextString();
            }
            break;
          case 1:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              udId = reader.nextString();
            }
            break;
          case 2:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              contentType = reader.nextString();
            }
            break;
          case 3:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              type = reader.nextString();
            }
            break;
          // cardId and cartId are optional and have no check after the loop.
          case 4:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              cardId = reader.nextString();
            }
            break;
          case 5:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              cartId = reader.nextString();
            }
        }
      }

      reader.endObject();
      // Missing required names collect in one builder; for example, with contentType and type
      // absent, both appear in order before the reader path, in a single exception.
      StringBuilder errors = null;
      if(appId == null) {
        errors = PropertyNameFormatter.appendJsonName$default((StringBuilder)null, "appId", (String)null, 2, (Object)null);
      }

      if(udId == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "udId", (String)null, 2, (Object)null);
      }

      if(contentType == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "contentType", (String)null, 2, (Object)null);
      }

      if(type == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "type", (String)null, 2, (Object)null);
      }

      if(errors != null) {
        String message = errors.append(" (at path ").append(reader.getPath()).append(')').toString();
        throw new JsonDataException(message);
      }

      // The four required arguments are non-null here; cardId and cartId may be null.
      return new UploadRequest(appId, udId, contentType, type, cardId, cartId);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UploadRequest value) throws IOException {
    if(value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("appId");
      writer.value(value.getAppId());
      writer.name("udId");
      writer.value(value.getUdId());
      writer.name("contentType");
      writer.value(value.getContentType());
      writer.name("type");
      writer.value(value.getType());
      writer.name("cardId");
      writer.value(value.getCardId());
      writer.name("cartId");
      writer.value(value.getCartId());
      writer.endObject();
    }
  }
}
