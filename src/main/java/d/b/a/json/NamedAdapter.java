/*
 * Moshi JsonAdapter base whose toString returns the name given at construction; the method is
 * final, so subclasses cannot change it.
 */
package d.b.a.json;

import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.internal.Intrinsics;

public abstract class NamedAdapter<T> extends JsonAdapter<T> {
    private final String name;

    protected NamedAdapter(String str) {
        Intrinsics.checkNotNullParameter(str, "toString");
        this.name = str;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
