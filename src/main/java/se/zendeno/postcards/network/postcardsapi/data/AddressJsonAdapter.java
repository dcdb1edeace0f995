/*
 * Converts between Address objects and JSON objects with capitalised keys, in both directions,
 * through a Moshi JsonReader or JsonWriter. fromJson walks the object once and matches each key to
 * a field by its index in the options table. It then checks that the five required text fields
 * arrived, builds a default Address and copies the parsed id and status over it. toJson writes all
 * eight keys back in the same order.
 */
package se.zendeno.postcards.network.postcardsapi.data;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class AddressJsonAdapter extends NamedAdapter<Address> {
  
  /**
   * Key table for selectName. Its order fixes the case numbers in fromJson, so reordering it
   * without renumbering the switch would put values into the wrong fields.
   */
  private final JsonReader.Options options;

  { // init block
    JsonReader.Options options = JsonReader.Options.of(
      "AddressId",
      "Name",
      "Name2",
      "Street",
      "PostalCode",
      "City",
      "Country",
      "Status"
    );
    Intrinsics.checkNotNullExpressionValue(options, "JsonReader.Options.of(\n \u2026ntry\",\n      \"Status\"\n  )");
    this.options = options;
  }

  public AddressJsonAdapter () {
    super("BotshinJsonAdapter(Address)");
  }

  @Override
  public Address fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // A JSON null yields a null Address rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull();
    }
    reader.beginObject();
    // These flags record that the key appeared at all, even with a null value, which lets an
    // explicit null override the default in the copy below.
    boolean addressId_isSet = false;
    boolean status_isSet = false;
    Integer addressId = null;
    String name = null;
    String name2 = null;
    String street = null;
    String postalCode = null;
    String city = null;
    String country = null;
    String status = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Keys not in the table are skipped together with their values, whatever their shape, so
        // extra fields don't stop parsing.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // A null value leaves the local untouched. With a repeated key the last non-null value
          // wins, e.g. "Name":"A" followed by "Name":null keeps "A".
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            addressId = reader.nextInt();
          }
          addressId_isSet = true;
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
            name2 = reader.nextString();
          }
          break;
        case 3:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            street = reader.nextString();
          }
          break;
        case 4:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            postalCode = reader.nextString();
          }
          break;
        case 5:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            city = reader.nextString();
          }
          break;
        case 6:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            country = reader.nextString();
          }
          break;
        case 7:
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
          } else {
            status = reader.nextString();
          }
          status_isSet = true;
          break;
      }
    }
    reader.endObject();
    // Missing names are collected into one builder so that a single exception lists every absent
    // required field, not just the first. Each appendJsonName call receives the builder returned
    // by the previous one. Name2 is optional and not checked.
    StringBuilder buf1 = null;
    if (name == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "name", "Name");
    }
    if (street == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "street", "Street");
    }
    if (postalCode == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "postalCode", "PostalCode");
    }
    if (city == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "city", "City");
    }
    if (country == null) {
      buf1 = PropertyNameFormatter.appendJsonName(buf1, "country", "Country");
    }
    if (buf1 != null) {
      throw new JsonDataException(buf1.append(" (at path ").append(reader.getPath()).append(')').toString());
    }
    // These checks follow the throw above, which has already ruled out null for all five values,
    // and they satisfy the constructor's non-null parameters.
    Intrinsics.checkNotNull(name);
    Intrinsics.checkNotNull(street);
    Intrinsics.checkNotNull(postalCode);
    Intrinsics.checkNotNull(city);
    Intrinsics.checkNotNull(country);
    // Built without id and status so that the defaults Address supplies for them can be read back
    // through the getters.
    Address tmp = new Address(
      null,
      name,
      name2,
      street,
      postalCode,
      city,
      country,
      null,
      129,
      null
    );
    // AddressId and Status take the parsed value whenever the key was present, even as null, and
    // otherwise keep the default. For example "AddressId":null gives a null id, while leaving the
    // key out gives tmp.getAddressId().
    return tmp.copy(
      addressId != null || addressId_isSet ? addressId : tmp.getAddressId(),
      tmp.getName(),
      tmp.getName2(),
      tmp.getStreet(),
      tmp.getPostalCode(),
      tmp.getCity(),
      tmp.getCountry(),
      status != null || status_isSet ? status : tmp.getStatus()
    );
  }

  @Override
  public void toJson(JsonWriter writer, Address value) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value == null) {
      writer.nullValue();
    } else {
      // Every key is written, including those whose value is null. Whether null values appear in
      // the output depends on the writer's serializeNulls setting.
      writer.beginObject();
      writer.name("AddressId");
      writer.value(value.getAddressId());
      writer.name("Name");
      writer.value(value.getName());
      writer.name("Name2");
      writer.value(value.getName2());
      writer.name("Street");
      writer.value(value.getStreet());
      writer.name("PostalCode");
      writer.value(value.getPostalCode());
      writer.name("City");
      writer.value(value.getCity());
      writer.name("Country");
      writer.value(value.getCountry());
      writer.name("Status");
      writer.value(value.getStatus());
      writer.endObject();
    }
  }
}
