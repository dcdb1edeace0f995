/*
 * Reads and writes one card's price line of the shopping-cart price response as JSON with Moshi.
 * The constructor gets a BigDecimal adapter, shared by all four money properties, an adapter for
 * the list of discounts, and an option table of nine JSON names. fromJson fills local variables by
 * the index that selectName returns. It then checks that all nine properties were present before
 * it builds the CardPriceResponse. toJson writes the same nine names back in table order. Several
 * JSON names differ from the model names: TotalAmount is totalPrice, NormalPrice is piecePrice,
 * VolumePrice is volumePiecePrice, Price is amountToPay, FreeCards is freePrints and PaidCards is
 * nonFreePrints.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonReader.Token;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse.CardPriceResponse;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse.CardPriceResponse.Discount;

public final class CardPriceResponseAdapter extends NamedAdapter<CardPriceResponse> {
   /**
    * One BigDecimal adapter serves TotalAmount, NormalPrice, VolumePrice and Price, so money
    * values are kept as decimals, not doubles.
    */
   private final JsonAdapter<BigDecimal> decimalAdapter;
   private final JsonAdapter<List<Discount>> discountsAdapter;
   private final Options options;

   public CardPriceResponseAdapter(Moshi moshi) {
      super("BotshinJsonAdapter(ShoppingCartPriceResponse.CardPriceResponse)");
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      JsonAdapter adapter = moshi.adapter(BigDecimal.class);
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(BigDecimal::class.javaObjectType)");
      this.decimalAdapter = adapter;
      adapter = moshi.adapter(Types.newParameterizedType(List.class, Discount.class));
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(Types.newP…t::class.javaObjectType))");
      this.discountsAdapter = adapter;
      // The index order here drives the switch in fromJson, from 0 for CardID to 8 for Discounts.
      // This key is CardID with a capital D, unlike the CardId used by the add-to-cart request
      // adapter.
      Options jsonOptions = Options.of("CardID", "Quantity", "TotalAmount", "NormalPrice", "VolumePrice", "Price", "FreeCards", "PaidCards", "Discounts");
      Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\n …s\",\n      \"Discounts\"\n  )");
      this.options = jsonOptions;
   }

   @Override
   public CardPriceResponse fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      if (reader.peek() == Token.NULL) {
         return (CardPriceResponse)reader.nextNull();
      } else {
         reader.beginObject();
         // Each of the three int properties has a _Set flag, because the default 0 can't tell an
         // absent count from a real zero. For example, FreeCards 0 is valid and sets
         // freePrints_Set.
         int freePrints = 0;
         boolean freePrints_Set = false;
         int nonFreePrints = 0;
         boolean nonFreePrints_Set = false;
         int quantity = 0;
         boolean quantity_Set = false;
         String cardId = null;
         BigDecimal totalPrice = null;
         BigDecimal piecePrice = null;
         BigDecimal volumePiecePrice = null;
         BigDecimal amountToPay = null;
         List discounts = null;

         while(reader.hasNext()) {
            // -1 means the key is not in the table; the key and its value are skipped, so extra
            // server fields are ignored. A key seen twice keeps its last value.
            switch(reader.selectName(this.options)) {
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               // A null CardID is consumed without setting cardId, so the required check after the
               // loop fails for it.
               if (reader.peek() == Token.NULL) {
                  reader.skipValue();
               } else {
                  cardId = reader.nextString();
               }
               break;
            case 1:
               if (reader.peek() == Token.NULL) {
                  reader.skipValue();
               } else {
                  // nextInt fails with an exception on a number that isn't a whole int, such as
                  // 2.5. An explicit null only skips the value and leaves the flag unset.
                  quantity = reader.nextInt();
                  quantity_Set = true;
               }
               break;
            case 2:
               // If the decimal adapter returns null, the amount stays null and is reported as
               // missing after the loop.
               totalPrice = (BigDecimal)this.decimalAdapter.fromJson(reader);
               break;
            case 3:
               piecePrice = (BigDecimal)this.decimalAdapter.fromJson(reader);
               break;
            case 4:
               volumePiecePrice = (BigDecimal)this.decimalAdapter.fromJson(reader);
               break;
            case 5:
               amountToPay = (BigDecimal)this.decimalAdapter.fromJson(reader);
               break;
            case 6:
               if (reader.peek() == Token.NULL) {
                  reader.skipValue();
               } else {
                  freePrints = reader.nextInt();
                  freePrints_Set = true;
               }
               break;
            case 7:
               if (reader.peek() == Token.NULL) {
                  reader.skipValue();
               } else {
                  nonFreePrints = reader.nextInt();
                  nonFreePrints_Set = true;
               }
               break;
            case 8:
               // If the list adapter returns null, discounts counts as missing. An empty list is
               // non-null, so it is accepted.
               discounts = (List)this.discountsAdapter.fromJson(reader);
            }
         }

         reader.endObject();
         // The builder stays null while nothing is missing. Each missing property goes through
         // appendJsonName before the single throw, so one error lists every gap.
         StringBuilder errorBuilder = (StringBuilder)null;
         if (cardId == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "cardId", "CardID");
         }

         if (!quantity_Set) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "quantity", "Quantity");
         }

         if (totalPrice == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "totalPrice", "TotalAmount");
         }

         if (piecePrice == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "piecePrice", "NormalPrice");
         }

         if (volumePiecePrice == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "volumePiecePrice", "VolumePrice");
         }

         if (amountToPay == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "amountToPay", "Price");
         }

         if (!freePrints_Set) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "freePrints", "FreeCards");
         }

         if (!nonFreePrints_Set) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "nonFreePrints", "PaidCards");
         }

         if (discounts == null) {
            errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "discounts", "Discounts");
         }

         if (errorBuilder != null) {
            // The reader's path is added so the message locates the failing object within the
            // response.
            String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
            throw new JsonDataException(message);
         } else {
            Intrinsics.checkNotNull(cardId);
            Intrinsics.checkNotNull(totalPrice);
            Intrinsics.checkNotNull(piecePrice);
            Intrinsics.checkNotNull(volumePiecePrice);
            Intrinsics.checkNotNull(amountToPay);
            Intrinsics.checkNotNull(discounts);
            // Arguments are passed by position. Swapping two ints such as freePrints and
            // nonFreePrints, or two amounts, would compile without warning.
            return new CardPriceResponse(cardId, quantity, totalPrice, piecePrice, volumePiecePrice, amountToPay, freePrints, nonFreePrints, discounts);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CardPriceResponse value) throws IOException {
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      if (value == null) {
         writer.nullValue();
      } else {
         // Writes the same nine names that fromJson reads, in table order. The int counts are
         // widened to long for JsonWriter.value.
         writer.beginObject();
         writer.name("CardID");
         writer.value(value.getCardId());
         writer.name("Quantity");
         writer.value((long)value.getQuantity());
         writer.name("TotalAmount");
         this.decimalAdapter.toJson(writer, value.getTotalPrice());
         writer.name("NormalPrice");
         this.decimalAdapter.toJson(writer, value.getPiecePrice());
         writer.name("VolumePrice");
         this.decimalAdapter.toJson(writer, value.getVolumePiecePrice());
         writer.name("Price");
         this.decimalAdapter.toJson(writer, value.getAmountToPay());
         writer.name("FreeCards");
         writer.value((long)value.getFreePrints());
         writer.name("PaidCards");
         writer.value((long)value.getNonFreePrints());
         writer.name("Discounts");
         this.discountsAdapter.toJson(writer, value.getDiscounts());
         writer.endObject();
      }
   }
}
