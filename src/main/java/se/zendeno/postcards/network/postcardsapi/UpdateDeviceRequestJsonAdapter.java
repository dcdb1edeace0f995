/*
 * Converts UpdateDeviceRequest to and from JSON whose keys are capitalised. fromJson requires UdId
 * and AppId, then builds the request in two steps. First the constructor fills Email, Newsletter
 * and Language with their defaults. Then a copy overwrites each of those only if its key appeared
 * in the input.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class UpdateDeviceRequestJsonAdapter
    extends NamedAdapter<UpdateDeviceRequest>
{
  private final JsonReader.Options options;

  public UpdateDeviceRequestJsonAdapter() {
    super("BotshinJsonAdapter(UpdateDeviceRequest)");
    // Capitalised JSON names; their order sets the case numbers below, and UdId maps to the
    // deviceId property.
    JsonReader.Options names = JsonReader.Options.of("UdId", "AppId", "Email", "Newsletter", "Language");
    this.options = names;
  }

  @Override
  public UpdateDeviceRequest fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return (UpdateDeviceRequest)reader.nextNull();
    }
    reader.beginObject();
    String deviceId = null;
    String appId = null;
    String email = null;
    Boolean newsletter = null;
    String language = null;
    // Optional fields only replace the constructor defaults when present in the JSON.
    boolean emailSet = false;
    boolean newsletterSet = false;
    boolean languageSet = false;

    while(true) {
      while(reader.hasNext()) {
        switch(reader.selectName(this.options)) {
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              deviceId = reader.nextString();
            }
            break;
          case 1:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              appId = reader.nextString();
            }
            break;
          // The flag is set even for an explicit null, so "Email": null overrides the default with
          // null, unlike an absent key.
          case 2:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              email = reader.nextString();
            }

            emailSet = true;
            break;
          case 3:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              newsletter = reader.nextBoolean();
            }

            newsletterSet = true;
            break;
          case 4:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              language = reader.nextString();
            }

            languageSet = true;
        }
      }

      reader.endObject();
      StringBuilder errors = null;
      // Errors use the property name together with its JSON name, so a missing UdId is reported as
      // deviceId with UdId.
      if(deviceId == null) {
        errors = PropertyNameFormatter.appendJsonName((StringBuilder)null, "deviceId", "UdId");
      }

      if(appId == null) {
        errors = PropertyNameFormatter.appendJsonName(errors, "appId", "AppId");
      }

      if(errors != null) {
        String message = errors.append(" (at path ").append(reader.getPath()).append(')').toString();
        throw new JsonDataException(message);
      }

      // Mask 28 (binary 11100) marks the third to fifth parameters, email, newsletter and
      // language, as using their constructor defaults.
      UpdateDeviceRequest request = new UpdateDeviceRequest(deviceId, appId, (String)null, (Boolean)null, (String)null, 28, null);
      // Mask 3 (binary 11) keeps deviceId and appId from request. Each of the other three takes
      // the parsed value when its flag is set and the default otherwise; for example, input
      // without Language keeps the default language.
      return UpdateDeviceRequest.copy$default(request, (String)null, (String)null, emailSet ? email : request.getEmail(), newsletterSet ? newsletter : request.getNewsletter(), languageSet ? language : request.getLanguage(), 3, (Object)null);
    }
  }

  @Override
  public void toJson(JsonWriter writer, UpdateDeviceRequest value) throws IOException {
    if(value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("UdId");
      writer.value(value.getDeviceId());
      writer.name("AppId");
      writer.value(value.getAppId());
      writer.name("Email");
      writer.value(value.getEmail());
      writer.name("Newsletter");
      writer.value(value.getNewsletter());
      writer.name("Language");
      writer.value(value.getLanguage());
      writer.endObject();
    }
  }
}
