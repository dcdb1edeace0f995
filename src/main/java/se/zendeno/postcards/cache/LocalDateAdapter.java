/*
 * Single shared adapter that converts between LocalDate and ISO_LOCAL_DATE text (year-month-day
 * with dashes) in both directions. When JsonReaderKt.nextStringOrNull yields null, fromJson
 * returns null.
 */
package se.zendeno.postcards.cache;

import app.support.JsonReaderKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public final class LocalDateAdapter extends JsonAdapter<LocalDate> {
    public static final LocalDateAdapter INSTANCE = new LocalDateAdapter();

    private LocalDateAdapter() {
    }

    @Override
    public LocalDate fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String text = JsonReaderKt.nextStringOrNull(reader);
        if (text != null) {
            // Text not in that form makes LocalDate.parse throw DateTimeParseException, which
            // propagates out of fromJson.
            return LocalDate.parse(text, DateTimeFormatter.ISO_LOCAL_DATE);
        }
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, LocalDate date) throws IOException {
        String formatted;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null date is written as a JSON null value, not omitted.
        if (date == null || (formatted = date.format(DateTimeFormatter.ISO_LOCAL_DATE)) == null) {
            formatted = null;
        }
        writer.value(formatted);
    }
}
