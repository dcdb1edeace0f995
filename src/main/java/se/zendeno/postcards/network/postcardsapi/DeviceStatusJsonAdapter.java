/*
 * Reads and writes the device status as JSON with Moshi. It maps server names such as EMailAddress
 * and LanguageIsoCode onto the model's email and language. fromJson fails unless LanguageIsoCode
 * and CurrencyIsoCode are non-null. The other four fields are optional, and each one given
 * replaces the default of a model first built from the constructor's defaults. toJson writes all
 * six fields back under the same names.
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
 * JsonAdapter for {@link DeviceStatus}.
 */
public final class DeviceStatusJsonAdapter extends NamedAdapter<DeviceStatus> {
    public DeviceStatusJsonAdapter() {
        super("BotshinJsonAdapter(DeviceStatus)");
    }

    /**
     * The index order is the case order in fromJson: Balance is 0 and CurrencyIsoCode is 5.
     */
    private final JsonReader.Options options = JsonReader.Options.of(
        "Balance",
        "CustomerNo",
        "EMailAddress",
        "Newsletter",
        "LanguageIsoCode",
        "CurrencyIsoCode"
  );

    @Override
    public DeviceStatus fromJson(
            JsonReader reader)
            throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // For Balance and Newsletter, a flag means a non-null value was read; for CustomerNo and
        // EMailAddress, it means the key appeared, even with null.
        boolean set$balanceNullable = false;
        boolean set$customerNoNullable = false;
        boolean set$emailNullable = false;
        boolean set$newsletterNullable = false;
        int balanceNullable = 0;
        String customerNoNullable = null;
        String emailNullable = null;
        boolean newsletterNullable = false;
        String languageNullable = null;
        String currencyNullable = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1: {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    // A null balance is skipped and keeps the model's default, because an int
                    // cannot hold null.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        balanceNullable = reader.nextInt();
                        set$balanceNullable = true;
                    }
                    break;
                }
                case 1: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        customerNoNullable = reader.nextString();
                    }

                    // This is set after a skipped null too, so an explicit null customer number
                    // overrides the default with null.
                    set$customerNoNullable = true;
                    break;
                }
                case 2: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        emailNullable = reader.nextString();
                    }

                    set$emailNullable = true;
                    break;
                }
                case 3: {
                    // As with Balance, a null here leaves the flag false and the default in place.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        newsletterNullable = reader.nextBoolean();
                        set$newsletterNullable = true;
                    }
                    break;
                }
                case 4: {
                    // A null language is skipped and leaves the variable null, so it fails the
                    // check after the loop.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        languageNullable = reader.nextString();
                    }
                    break;
                }
                case 5: {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                    } else {
                        currencyNullable = reader.nextString();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        reader.endObject();
        StringBuilder sb = null;
        // With {"LanguageIsoCode":"en","CurrencyIsoCode":"EUR","Balance":null,"CustomerNo":null}
        // this check passes, balance keeps its default and the customer number becomes null;
        // without CurrencyIsoCode the read would instead throw and name currency.
        if (languageNullable == null) {
            sb = PropertyNameFormatter.appendJsonName(sb, "language", "LanguageIsoCode");
        }

        if (currencyNullable == null) {
            sb = PropertyNameFormatter.appendJsonName(sb, "currency", "CurrencyIsoCode");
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
        String language = languageNullable;
        // These checks cannot fail, because both values were tested for null above.
        Intrinsics.checkNotNull(language);
        String currency = currencyNullable;
        Intrinsics.checkNotNull(currency);
        // Only language and currency are given; the first four fields take the model's defaults
        DeviceStatus appliedDefaults = new DeviceStatus(0,
                null,
                null,
                false,
                language,
                currency,
                15,
                null);
        // Language and currency come from appliedDefaults unchanged, because they were already
        // passed to the constructor.
        return appliedDefaults.copy(set$balanceNullable ? balanceNullable : appliedDefaults.getBalance(),
                set$customerNoNullable ? customerNoNullable : appliedDefaults.getCustomerNo(),
                set$emailNullable ? emailNullable : appliedDefaults.getEmail(),
                set$newsletterNullable ? newsletterNullable : appliedDefaults.getNewsletter(),
                appliedDefaults.getLanguage(),
                appliedDefaults.getCurrency()
        );
    }

    @Override
    public void toJson(JsonWriter writer, DeviceStatus model) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (model == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // The key names match options, so the written object reads back through fromJson.
        writer.name("Balance");
        writer.value(model.getBalance());
        writer.name("CustomerNo");
        writer.value(model.getCustomerNo());
        writer.name("EMailAddress");
        writer.value(model.getEmail());
        writer.name("Newsletter");
        writer.value(model.getNewsletter());
        writer.name("LanguageIsoCode");
        writer.value(model.getLanguage());
        writer.name("CurrencyIsoCode");
        writer.value(model.getCurrency());
        writer.endObject();
    }
}
