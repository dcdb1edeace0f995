/*
 * Closes a Closeable and swallows IOException; it returns null for a null argument and Unit
 * otherwise, and other exception types still propagate.
 */
package d.b.a.closing;

import java.io.Closeable;
import java.io.IOException;

import kotlin.Unit;

public final class CloseableKt {
    public static final Unit closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return null;
        }
        try {
            closeable.close();
            return Unit.INSTANCE;
        } catch (IOException unused) {
            return Unit.INSTANCE;
        }
    }
}
