/*
 * Reads and writes a customer as JSON with Moshi. Only email is required. For the other three
 * names, fromJson records whether the key appeared at all. It builds a model with the
 * constructor's defaults and copies in each name that did appear. So a present key, even with a
 * null value, replaces the default, while an absent key keeps it. toJson writes all four fields
 * under the names it reads.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonEncodingException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.EOFException;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * JsonAdapter for {@link Customer}.
 */
public final class CustomerJsonAdapter extends NamedAdapter<Customer> {
    public CustomerJsonAdapter() {
        super("BotshinJsonAdapter(Customer)");
    }

    /**
     * Positions 0 to 3 are the case numbers in fromJson's switch, so reordering here means
     * reordering the cases.
     */
    private final JsonReader.Options options = JsonReader.Options.of(
        "email",
        "firstName",
        "lastName",
        "telephoneNo"
  );

    @Override
    public Customer fromJson(
            JsonReader reader)
            throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // These flags mean the key was seen, not that its value was non-null.
        boolean set$firstNameNullable = false;
        boolean set$lastNameNullable = false;
        boolean set$telephoneNoNullable = false;
        String emailNullable = null;
        String firstNameNullable = null;
        String lastNameNullable = null;
        String telephoneNoNullable = null;
        while (reader.hasNext()) {
            // A name not in options gives -1, and the two skips drop it together with its value.
            switch (reader.selectName(options)) {
                case -1: {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    // A null email is skipped and leaves emailNullable null, which later counts as
                    // missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        emailNullable = reader.nextString();
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        firstNameNullable = reader.nextString();
                    }

                    // This is set even after a skipped null, so {"email":"a","firstName":null}
                    // gives a null first name rather than the default.
                    set$firstNameNullable = true;
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        lastNameNullable = reader.nextString();
                    }

                    set$lastNameNullable = true;
                    break;
                }
                case 3: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        telephoneNoNullable = reader.nextString();
                    }

                    set$telephoneNoNullable = true;
                    break;
                }
                default: {
                    break;
                }
            }
        }
        reader.endObject();
        StringBuilder sb = null;
        // Email is the only field that can make the read fail; an absent or null email throws
        // JsonDataException with the reader's path.
        if (emailNullable == null) {
            sb = PropertyNameFormatter.appendJsonName$default(sb, "email", null, 2, null);
        }

        if (sb != null) {
            String sb2 = sb
                    .append(" (at path ")
                    .append(reader.getPath())
                    .append(')')
                    .toString();
            String message = sb2;
            throw new JsonDataException(message);
        }
        String email = emailNullable;
        Intrinsics.checkNotNull(email);
        // Only the email is given; the other fields take the model's defaults
        Customer appliedDefaults = new Customer(email,
                null,
                null,
                null,
                14,
                null);
        // Email is taken from appliedDefaults, which already holds the parsed value; an object
        // with only email returns the defaults for the other three fields.
        return appliedDefaults.copy(appliedDefaults.getEmail(),
                set$firstNameNullable ? firstNameNullable : appliedDefaults.getFirstName(),
                set$lastNameNullable ? lastNameNullable : appliedDefaults.getLastName(),
                set$telephoneNoNullable ? telephoneNoNullable : appliedDefaults.getTelephoneNo()
        );
    }

    @Override
    public void toJson(JsonWriter writer, Customer model) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null model becomes JSON null.
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("email");
        writer.value(model.getEmail());
        writer.name("firstName");
        writer.value(model.getFirstName());
        writer.name("lastName");
        writer.value(model.getLastName());
        writer.name("telephoneNo");
        writer.value(model.getTelephoneNo());
        writer.endObject();
    }
}
