/*
 * Moshi adapter that reads and writes a PostalCodeRestriction as a JSON object with one member,
 * whose name gives the restriction kind. Single-value kinds store one integer, and min/max kinds
 * store a two-integer array. Both directions take their member names from FormatType: fromJson
 * dispatches on the name it reads, and toJson picks the name from the subtype it matches with
 * instanceof.
 */
package se.zendeno.postcards.cache.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class PostalCodeRestrictionJsonAdapter extends JsonAdapter<PostalCodeRestriction> {
	/**
	 * Single shared adapter; the constructor is private, and toJson calls the helpers through this
	 * instance.
	 */
	public static final PostalCodeRestrictionJsonAdapter instance = new PostalCodeRestrictionJsonAdapter();

	private PostalCodeRestrictionJsonAdapter() {
	}

	/**
	 * Member names used for both reading and writing; renaming one makes previously written JSON
	 * that uses the old name read back as null.
	 */
	private enum FormatType {
		NUMERIC("numeric"),
		ALPHA_NUMERIC("alphanumeric"),
		NUMERIC_MIN_MAX("numericMinMax"),
		ALPHA_NUMERIC_MIN_MAX("alphanumericMinMax");
		
		private final String type;

		FormatType(String type) {
			this.type = type;
		}

		public final String getType() {
			return this.type;
		}
	}

	/**
	 * Writes the member name and a bare integer, e.g. Numeric with count 5 becomes "numeric": 5.
	 */
	private final JsonWriter writeSingle(JsonWriter writer, FormatType formatType, int count) throws java.io.IOException {
		writer.name(formatType.getType());
		writer.value(count);
		return writer;
	}

	/**
	 * Writes the member name and a [min, max] array, e.g. NumericMinMax with min 3 and max 5
	 * becomes "numericMinMax": [3, 5].
	 */
	private final void writeMinMax(JsonWriter writer, FormatType formatType, int min, int max) throws java.io.IOException {
		writer.name(formatType.getType());
		writer.beginArray();
		try {
			writer.value(min);
			writer.value(max);
			writer.endArray();
		} catch (Throwable th) {
			throw th;
		}
	}

	@Override // com.squareup.moshi.JsonAdapter
	public PostalCodeRestriction fromJson(JsonReader jsonReader) throws java.io.IOException {
		Intrinsics.checkNotNullParameter(jsonReader, "reader");
		PostalCodeRestriction postalCodeRestriction = null;
		// A JSON null is consumed and null is returned.
		if (jsonReader.peek() == JsonReader.Token.NULL) {
			jsonReader.nextNull();
		} else {
			jsonReader.beginObject();
			try {
				// Only the object's first member name is read and matched.
				String name = jsonReader.nextName();
				if (Intrinsics.areEqual(name, FormatType.NUMERIC.getType())) {
					postalCodeRestriction = new PostalCodeRestriction.Numeric(jsonReader.nextInt());
				} else if (Intrinsics.areEqual(name, FormatType.ALPHA_NUMERIC.getType())) {
					postalCodeRestriction = new PostalCodeRestriction.AlphaNumeric(jsonReader.nextInt());
				} else if (Intrinsics.areEqual(name, FormatType.NUMERIC_MIN_MAX.getType())) {
					jsonReader.beginArray();
					// Java evaluates arguments left to right, so the first array element becomes
					// the first constructor argument, matching toJson, which writes min before
					// max.
					postalCodeRestriction = new PostalCodeRestriction.NumericMinMax(jsonReader.nextInt(), jsonReader.nextInt());
					jsonReader.endArray();
				} else if (Intrinsics.areEqual(name, FormatType.ALPHA_NUMERIC_MIN_MAX.getType())) {
					jsonReader.beginArray();
					postalCodeRestriction = new PostalCodeRestriction.AlphaNumericMinMax(jsonReader.nextInt(), jsonReader.nextInt());
					jsonReader.endArray();
				} else {
					// An unknown name has its value skipped, and null is returned.
					jsonReader.skipValue();
				}
				jsonReader.endObject();
			} catch (Throwable th) {
				throw th;
			}
		}
		return postalCodeRestriction;
	}

	@Override // com.squareup.moshi.JsonAdapter
	public void toJson(JsonWriter writer, PostalCodeRestriction postalCodeRestriction) throws java.io.IOException {
		Intrinsics.checkNotNullParameter(writer, "writer");
		writer.beginObject();
		try {
			// Each subtype is matched with instanceof and written under its FormatType name by the
			// matching helper.
			if (postalCodeRestriction instanceof PostalCodeRestriction.Numeric) {
				instance.writeSingle(writer, FormatType.NUMERIC, ((PostalCodeRestriction.Numeric) postalCodeRestriction).getCount());
			} else if (postalCodeRestriction instanceof PostalCodeRestriction.AlphaNumeric) {
				instance.writeSingle(writer, FormatType.ALPHA_NUMERIC, ((PostalCodeRestriction.AlphaNumeric) postalCodeRestriction).getCount());
			} else if (postalCodeRestriction instanceof PostalCodeRestriction.NumericMinMax) {
				instance.writeMinMax(writer, FormatType.NUMERIC_MIN_MAX, ((PostalCodeRestriction.NumericMinMax) postalCodeRestriction).getMin(), ((PostalCodeRestriction.NumericMinMax) postalCodeRestriction).getMax());
				Unit unit = Unit.INSTANCE;
			} else if (postalCodeRestriction instanceof PostalCodeRestriction.AlphaNumericMinMax) {
				instance.writeMinMax(writer, FormatType.ALPHA_NUMERIC_MIN_MAX, ((PostalCodeRestriction.AlphaNumericMinMax) postalCodeRestriction).getMin(), ((PostalCodeRestriction.AlphaNumericMinMax) postalCodeRestriction).getMax());
				Unit unit2 = Unit.INSTANCE;
			} else {
				writer.nullValue();
			}
			writer.endObject();
		} catch (Throwable th) {
			throw th;
		}
	}
}
