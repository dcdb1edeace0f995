package se.zendeno.postcards.cache;

import app.support.JsonReaderKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.d_2;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Reads and writes dates as strings or JSON null, using a shared formatter in both directions.
 */
public final class LocalDateAdapter extends JsonAdapter<d_2> {
    public static final LocalDateAdapter INSTANCE = new LocalDateAdapter();

    private LocalDateAdapter() {
    }

    @Override
    public d_2 fromJson(JsonReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // A JSON null yields a null date instead of an error.
        String text = JsonReaderKt.nextStringOrNull(reader);
        if (text != null) {
            return d_2.f0(text, DateTimeFormatter.a);
        }
        return null;
    }

    @Override
    public void toJson(JsonWriter writer, d_2 date) throws IOException {
        String formatted;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null date is written as a JSON null.
        if (date == null || (formatted = date.p(DateTimeFormatter.a)) == null) {
            formatted = null;
        }
        writer.value(formatted);
    }
}
