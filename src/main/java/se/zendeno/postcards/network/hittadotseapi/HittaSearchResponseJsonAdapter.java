/*
 * Top-level Moshi adapter for the search body. It reads the outer object and hands the "result"
 * and "error" values to the Result and Error adapters fetched from Moshi in the constructor, then
 * wraps both in a HittaSearchResponse. Unknown keys are skipped. Writing emits both keys in fixed
 * order, each through its own adapter.
 */
package se.zendeno.postcards.network.hittadotseapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import d.b.a.json.NamedAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the "result" and "error" objects of a search response; both may be absent.
 */
public final class HittaSearchResponseJsonAdapter extends NamedAdapter<HittaSearchResponse> {
    /**
     * Option indices 0 and 1 map to the switch cases below; reordering the names would swap result
     * and error.
     */
    private final JsonReader.Options options = JsonReader.Options.of("result", "error");
    private final JsonAdapter<HittaSearchResponse.Result> resultAdapter;
    private final JsonAdapter<HittaSearchResponse.Error> errorAdapter;

    public HittaSearchResponseJsonAdapter(Moshi moshi) {
        super("BotshinJsonAdapter(HittaSearchResponse)");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.resultAdapter = moshi.adapter(HittaSearchResponse.Result.class);
        this.errorAdapter = moshi.adapter(HittaSearchResponse.Error.class);
    }

    @Override
    public HittaSearchResponse fromJson(JsonReader reader) throws IOException {
        // A null body value gives a null response instead of an object with two null fields.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        HittaSearchResponse.Result result = null;
        HittaSearchResponse.Error error = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case 0:
                    // If a key repeats, the last value read wins.
                    result = this.resultAdapter.fromJson(reader);
                    continue;
                case 1:
                    error = this.errorAdapter.fromJson(reader);
                    continue;
                case -1:
                    // For an unknown key, its name and then its whole value are skipped.
                    reader.skipName();
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        return new HittaSearchResponse(result, error);
    }

    @Override
    public void toJson(JsonWriter writer, HittaSearchResponse value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("result");
        // A null result or error is passed on to the delegate adapter, which decides how it is
        // written.
        this.resultAdapter.toJson(writer, value.getResult());
        writer.name("error");
        this.errorAdapter.toJson(writer, value.getError());
        writer.endObject();
    }
}
