package app.support;

import com.squareup.moshi.JsonReader;

import kotlin.jvm.internal.Intrinsics;

public final class JsonReaderKt {

    /**
     * Reads the next string value, or returns null if the next token is JSON null.
     */
    public static final String nextStringOrNull(JsonReader $receiver) throws java.io.IOException {
        Intrinsics.checkNotNullParameter($receiver, "$this$nextStringOrNull");
        // The null token is consumed here as well, so the reader moves past it either way.
        if ($receiver.peek() == JsonReader.Token.NULL) {
            return (String) $receiver.nextNull();
        }
        return $receiver.nextString();
    }
}
