/*
 * Moshi adapter converting RegisterDeviceRequest to and from a JSON object whose keys mix
 * capitalised app fields and lowercase device fields. fromJson matches each key against a prebuilt
 * options table and stores its string in a local. It then checks the three required fields and
 * builds the request, filling absent device fields from the request's own values. toJson writes
 * the same nine keys in the same order. A missing required field raises JsonDataException with the
 * reader path appended.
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

public final class RegisterDeviceRequestJsonAdapter extends NamedAdapter<RegisterDeviceRequest> {
  private final JsonReader.Options options;

  public RegisterDeviceRequestJsonAdapter() {
    super("BotshinJsonAdapter(RegisterDeviceRequest)");
    // The order of these names fixes the index selectName returns, 0 for UdId through 8 for
    // deviceVersion, and the branches in fromJson depend on it.
    JsonReader.Options readerOptions = JsonReader.Options.of("UdId", "AppId", "AppVersion", "Language", "Region", "Currency",
        "deviceDescription", "deviceType", "deviceVersion");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\n …      \"deviceVersion\"\n  )");
    this.options = readerOptions;
  }

  @Override public RegisterDeviceRequest fromJson(JsonReader reader) throws JsonEncodingException,
      EOFException, java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // A top-level JSON null is consumed and yields a null request instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return (RegisterDeviceRequest) reader.nextNull();
    }
    reader.beginObject();
    String deviceId = null;
    String appId = null;
    String appVersion = null;
    String language = null;
    String region = null;
    String currency = null;
    String deviceModelName = null;
    String deviceOs = null;
    String deviceVersion = null;
    StringBuilder sb = null;
    while (reader.hasNext()) {
      // selectName returns the key's position in options, or -1 for an unknown key; unknown keys
      // and their values are skipped, so extra fields are ignored.
      int index = reader.selectName(this.options);
      if (index == -1) {
        reader.skipName();
        reader.skipValue();
      } else {
        if (index != 0) {
          if (index != 1) {
            if (index != 2) {
              if (index != 3) {
                if (index != 4) {
                  if (index != 5) {
                    if (index != 6) {
                      if (index != 7) {
                        if (index != 8) {
                          continue;
                        } else if (reader.peek() == JsonReader.Token.NULL) {
                          reader.skipValue();
                        } else {
                          deviceVersion = reader.nextString();
                        }
                      } else if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                      } else {
                        deviceOs = reader.nextString();
                      }
                    } else if (reader.peek() == JsonReader.Token.NULL) {
                      reader.skipValue();
                    } else {
                      deviceModelName = reader.nextString();
                    }
                  } else if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                  } else {
                    currency = reader.nextString();
                  }
                } else if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue();
                } else {
                  region = reader.nextString();
                }
              } else if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue();
              } else {
                language = reader.nextString();
              }
            } else if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              appVersion = reader.nextString();
            }
          } else if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            appId = reader.nextString();
          }
        } else if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
        } else {
          deviceId = reader.nextString();
        }
      }
    }
    reader.endObject();
    // Only deviceId, appId and appVersion are required. Each missing one calls appendJsonName, and
    // the returned builder is passed into the next check. JSON holding only UdId therefore reaches
    // the sb check with a builder and throws.
    if (deviceId == null) {
      sb = PropertyNameFormatter.appendJsonName(null, "deviceId", "UdId");
    }
    if (appId == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "appId", "AppId");
    }
    if (appVersion == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "appVersion", "AppVersion");
    }
    // With no builder, all three required values are non-null. Language, region and currency go
    // straight into the constructor, and the device fields are applied afterwards.
    if (sb == null) {
      Intrinsics.checkNotNull(deviceId);
      Intrinsics.checkNotNull(appId);
      Intrinsics.checkNotNull(appVersion);
      RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(deviceId, appId,
          appVersion, language, region, currency, null, null, null, 448, null);
      // A device field absent from the JSON falls back to the value the freshly built request
      // reports, and all three are then applied through copy$default to give the returned request.
      if (deviceModelName == null) {
        deviceModelName = registerDeviceRequest.getDeviceModelName();
      }
      if (deviceOs == null) {
        deviceOs = registerDeviceRequest.getDeviceOs();
      }
      if (deviceVersion == null) {
        deviceVersion = registerDeviceRequest.getDeviceVersion();
      }
      registerDeviceRequest = RegisterDeviceRequest.copy$default(registerDeviceRequest, null, null,
          null, null, null, null, deviceModelName, deviceOs, deviceVersion, 63, null);
      return registerDeviceRequest;
    }
    // The message is the builder's text followed by the reader path, for example " (at path $)"
    // for a top-level object.
    throw new JsonDataException(sb.append(" (at path ").append(reader.getPath()).append(')').toString());
  }

  @Override public void toJson(JsonWriter writer, RegisterDeviceRequest value) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Keys are written with the spelling and order that fromJson accepts, so toJson output reads
    // back through this adapter.
    writer.name("UdId");
    writer.value(value.getDeviceId());
    writer.name("AppId");
    writer.value(value.getAppId());
    writer.name("AppVersion");
    writer.value(value.getAppVersion());
    writer.name("Language");
    writer.value(value.getLanguage());
    writer.name("Region");
    writer.value(value.getRegion());
    writer.name("Currency");
    writer.value(value.getCurrency());
    writer.name("deviceDescription");
    writer.value(value.getDeviceModelName());
    writer.name("deviceType");
    writer.value(value.getDeviceOs());
    writer.name("deviceVersion");
    writer.value(value.getDeviceVersion());
    writer.endObject();
  }
}
