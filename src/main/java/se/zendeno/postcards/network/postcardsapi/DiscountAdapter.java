/*
 * Maps one cart discount entry between JSON and Discount with Moshi: a type string under Type, an
 * int count under Quantity and a BigDecimal amount under DiscountAmount. The constructor fetches
 * the decimal adapter and the option table once. fromJson switches on the option index and then
 * requires all three properties. toJson writes them back under the same names.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.math.BigDecimal;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse.CardPriceResponse.Discount;

public final class DiscountAdapter extends NamedAdapter<Discount> {
   private final JsonAdapter<BigDecimal> decimalAdapter;
   private final Options options;

   public DiscountAdapter(Moshi moshi) {
      super("BotshinJsonAdapter(ShoppingCartPriceResponse.CardPriceResponse.Discount)");
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      JsonAdapter adapter = moshi.adapter(BigDecimal.class);
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(BigDecimal::class.javaObjectType)");
      this.decimalAdapter = adapter;
      // Indexes 0, 1 and 2 here are the cases in fromJson, so the two must change together.
      Options jsonOptions = Options.of("Type", "Quantity", "DiscountAmount");
      Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\n …     \"DiscountAmount\"\n  )");
      this.options = jsonOptions;
   }

   @Override
   public Discount fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      if (reader.peek() == Token.NULL) {
         return (Discount)reader.nextNull();
      } else {
         reader.beginObject();
         int quantity = 0;
         // quantity needs its own flag, since 0 is both the default and a valid count.
         boolean quantity_Set = false;
         StringBuilder errorBuilder = (StringBuilder)null;
         String discountType = (String)null;
         BigDecimal discount = null;

         while(true) {
            while(reader.hasNext()) {
               // Unknown keys give -1 and are skipped with their values. An explicit null for Type
               // or Quantity is skipped too and later reported as missing. A repeated key keeps
               // its last value.
               switch(reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  if (reader.peek() == Token.NULL) {
                     reader.skipValue();
                  } else {
                     discountType = reader.nextString();
                  }
                  break;
               case 1:
                  if (reader.peek() == Token.NULL) {
                     reader.skipValue();
                  } else {
                     quantity = reader.nextInt();
                     quantity_Set = true;
                  }
                  break;
               case 2:
                  // If the decimal adapter returns null, the amount stays missing.
                  discount = (BigDecimal)this.decimalAdapter.fromJson(reader);
               }
            }

            reader.endObject();
            // All three checks run before anything is thrown. For an object holding only Quantity,
            // both Type and DiscountAmount go through appendJsonName on one builder, and a single
            // exception is thrown.
            if (discountType == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "discountType", "Type");
            }

            if (!quantity_Set) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "quantity", "Quantity");
            }

            if (discount == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "discount", "DiscountAmount");
            }

            if (errorBuilder != null) {
               // The reader's path locates the failing discount within the surrounding response.
               String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
               throw new JsonDataException(message);
            } else {
               Intrinsics.checkNotNull(discountType);
               Intrinsics.checkNotNull(discount);
               return new Discount(discountType, quantity, discount);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Discount value) throws IOException {
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      if (value == null) {
         writer.nullValue();
      } else {
         writer.beginObject();
         writer.name("Type");
         writer.value(value.getDiscountType());
         writer.name("Quantity");
         // Quantity is widened from int to long for JsonWriter.value.
         writer.value((long)value.getQuantity());
         writer.name("DiscountAmount");
         this.decimalAdapter.toJson(writer, value.getDiscount());
         writer.endObject();
      }
   }
}
