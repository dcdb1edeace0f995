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
    // The JSON names here differ from the Kotlin property names (UdId for deviceId,
    // deviceDescription for deviceModelName, deviceType for deviceOs), and each position in this
    // list is the index the read loop switches on, so order matters.
    JsonReader.Options readerOptions = JsonReader.Options.of("UdId", "AppId", "AppVersion", "Language", "Region", "Currency",
        "deviceDescription", "deviceType", "deviceVersion");
    Intrinsics.checkNotNullExpressionValue(readerOptions, "JsonReader.Options.of(\n …      \"deviceVersion\"\n  )");
    this.options = readerOptions;
  }

  @Override public RegisterDeviceRequest fromJson(JsonReader reader) throws JsonEncodingException,
      EOFException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    if (reader.N0() == JsonReader.Token.NULL) {
      return (RegisterDeviceRequest) reader.E0();
    }
    reader.d();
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
    // Unknown names return -1 and their name and value are skipped. A JSON null for any known
    // field is consumed and leaves the local null, the same as an absent field.
    while (reader.E()) {
      int index = reader.Q0(this.options);
      if (index == -1) {
        reader.U0();
        reader.V0();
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
                        } else if (reader.N0() == JsonReader.Token.NULL) {
                          reader.V0();
                        } else {
                          deviceVersion = reader.J0();
                        }
                      } else if (reader.N0() == JsonReader.Token.NULL) {
                        reader.V0();
                      } else {
                        deviceOs = reader.J0();
                      }
                    } else if (reader.N0() == JsonReader.Token.NULL) {
                      reader.V0();
                    } else {
                      deviceModelName = reader.J0();
                    }
                  } else if (reader.N0() == JsonReader.Token.NULL) {
                    reader.V0();
                  } else {
                    currency = reader.J0();
                  }
                } else if (reader.N0() == JsonReader.Token.NULL) {
                  reader.V0();
                } else {
                  region = reader.J0();
                }
              } else if (reader.N0() == JsonReader.Token.NULL) {
                reader.V0();
              } else {
                language = reader.J0();
              }
            } else if (reader.N0() == JsonReader.Token.NULL) {
              reader.V0();
            } else {
              appVersion = reader.J0();
            }
          } else if (reader.N0() == JsonReader.Token.NULL) {
            reader.V0();
          } else {
            appId = reader.J0();
          }
        } else if (reader.N0() == JsonReader.Token.NULL) {
          reader.V0();
        } else {
          deviceId = reader.J0();
        }
      }
    }
    reader.k();
    // Only UdId, AppId and AppVersion are required. Every missing one is collected into a single
    // message, so a body lacking all three reports all three at once.
    if (deviceId == null) {
      sb = PropertyNameFormatter.appendJsonName(null, "deviceId", "UdId");
    }
    if (appId == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "appId", "AppId");
    }
    if (appVersion == null) {
      sb = PropertyNameFormatter.appendJsonName(sb, "appVersion", "AppVersion");
    }
    if (sb == null) {
      Intrinsics.checkNotNull(deviceId);
      Intrinsics.checkNotNull(appId);
      Intrinsics.checkNotNull(appVersion);
      // The last three fields are passed as null with mask 448 (bits 6, 7, 8), so the constructor
      // supplies its own defaults for them. Those defaults are then used for any device field
      // absent from the JSON.
      RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(deviceId, appId,
          appVersion, language, region, currency, null, null, null, 448, null);
      if (deviceModelName == null) {
        deviceModelName = registerDeviceRequest.getDeviceModelName();
      }
      if (deviceOs == null) {
        deviceOs = registerDeviceRequest.getDeviceOs();
      }
      if (deviceVersion == null) {
        deviceVersion = registerDeviceRequest.getDeviceVersion();
      }
      // Mask 63 (bits 0 to 5) keeps the first six fields from the built object and replaces only
      // the three device fields.
      registerDeviceRequest = RegisterDeviceRequest.copy$default(registerDeviceRequest, null, null,
          null, null, null, null, deviceModelName, deviceOs, deviceVersion, 63, null);
      return registerDeviceRequest;
    }
    // The message ends with the reader path, for example "... (at path $)".
    throw new JsonDataException(sb.append(" (at path ").append(reader.i()).append(')').toString());
  }

  @Override public void toJson(JsonWriter writer, RegisterDeviceRequest value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.j0();
      return;
    }
    // Every field is written, including nulls, under the same names the reader expects.
    writer.d();
    writer.O("UdId");
    writer.S0(value.getDeviceId());
    writer.O("AppId");
    writer.S0(value.getAppId());
    writer.O("AppVersion");
    writer.S0(value.getAppVersion());
    writer.O("Language");
    writer.S0(value.getLanguage());
    writer.O("Region");
    writer.S0(value.getRegion());
    writer.O("Currency");
    writer.S0(value.getCurrency());
    writer.O("deviceDescription");
    writer.S0(value.getDeviceModelName());
    writer.O("deviceType");
    writer.S0(value.getDeviceOs());
    writer.O("deviceVersion");
    writer.S0(value.getDeviceVersion());
    writer.s();
  }
}
