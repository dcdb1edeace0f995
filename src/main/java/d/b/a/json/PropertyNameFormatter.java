/*
 * Builds the message that lists null properties, one call per property, with a single
 * StringBuilder passed from each call to the next.
 */
package d.b.a.json;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyNameFormatter {

    public static final PropertyNameFormatter INSTANCE = new PropertyNameFormatter();

    private PropertyNameFormatter() {
    }

    public static StringBuilder appendJsonName$default(StringBuilder builder, String propertyName,
                                                       String jsonName, int mask, Object marker) {
        // A set bit 2 in mask means no JSON name was passed, so it equals the property name and no
        // suffix is written.
        if ((mask & 2) != 0) {
            jsonName = propertyName;
        }
        return appendJsonName(builder, propertyName, jsonName);
    }

    public static final StringBuilder appendJsonName(StringBuilder builder, String propertyName, String jsonName) {
        StringBuilder stringBuilder;
        Intrinsics.checkNotNullParameter(propertyName, "propertyName");
        Intrinsics.checkNotNullParameter(jsonName, "jsonName");
        // A null builder starts the message; otherwise ", " separates entries and the same builder
        // is changed and returned. For example, null, "userId", "user_id" gives "The following
        // properties were null: userId (JSON name user_id)", and a second call with "name", "name"
        // appends ", name".
        if (builder == null) {
            stringBuilder = new StringBuilder("The following properties were null: ");
        } else {
            stringBuilder = builder;
            stringBuilder.append(", ");
        }
        stringBuilder.append(propertyName);
        if (!Intrinsics.areEqual(jsonName, propertyName)) {
            stringBuilder.append(" (JSON name ");
            stringBuilder.append(jsonName);
            stringBuilder.append(')');
        }
        Intrinsics.checkNotNullExpressionValue(stringBuilder, "(if (this == null) Strin\u2026          }\n            }");
        return stringBuilder;
    }
}
