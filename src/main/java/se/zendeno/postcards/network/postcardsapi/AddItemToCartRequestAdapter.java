/*
 * Converts the add-to-cart request body between JSON and AddItemToCartRequest using Moshi. The
 * constructor looks up nested adapters once, for the address list, the message rectangle and the
 * metadata, and also builds the option table of JSON names. fromJson and toJson both hand nested
 * values to those adapters. Reading matches keys by their position in the option table, so the
 * case numbers in fromJson must stay in step with the order of names given to Options.of. All five
 * properties are required when reading, and every missing one is gathered into a single
 * JsonDataException.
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
import java.util.List;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.postcardsapi.data.Address;
import se.zendeno.postcards.network.postcardsapi.data.MessageRect;
import se.zendeno.postcards.network.postcardsapi.data.MetaData;

public final class AddItemToCartRequestAdapter extends NamedAdapter<AddItemToCartRequest> {
   private final JsonAdapter<List<Address>> addressesAdapter;
   private final JsonAdapter<MessageRect> messageRectAdapter;
   private final JsonAdapter<MetaData> metaDataAdapter;
   /**
    * Positions in this table are the case numbers fromJson switches on: 0 CardId, 1 Format, 2
    * Addresses, 3 MessageRect, 4 MetaData.
    */
   private final Options options;

   public AddItemToCartRequestAdapter(Moshi moshi) {
      super("BotshinJsonAdapter(AddItemToCartRequest)");
      Intrinsics.checkParameterIsNotNull(moshi, "moshi");
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, Address.class));
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(Types.newP…s::class.javaObjectType))");
      this.addressesAdapter = adapter;
      adapter = moshi.adapter(MessageRect.class);
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(MessageRect::class.javaObjectType)");
      this.messageRectAdapter = adapter;
      adapter = moshi.adapter(MetaData.class);
      Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter(MetaData::class.javaObjectType)");
      this.metaDataAdapter = adapter;
      // Adding or reordering a name here shifts the indexes selectName returns, so the switch in
      // fromJson must change with it.
      Options jsonOptions = Options.of("CardId", "Format", "Addresses", "MessageRect", "MetaData");
      Intrinsics.checkExpressionValueIsNotNull(jsonOptions, "JsonReader.Options.of(\n …ct\",\n      \"MetaData\"\n  )");
      this.options = jsonOptions;
   }

   @Override
   public AddItemToCartRequest fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkParameterIsNotNull(reader, "reader");
      // A JSON null at the top level gives a null request, not an error.
      if (reader.peek() == Token.NULL) {
         return (AddItemToCartRequest)reader.nextNull();
      } else {
         reader.beginObject();
         // Format is a primitive, so a separate flag records whether it was read; the value 0
         // alone can't tell an absent Format from a real 0.
         int cardFormat = 0;
         boolean cardFormat_Set = false;
         StringBuilder errorBuilder = (StringBuilder)null;
         String cardId = (String)null;
         List addresses = (List)null;
         MessageRect messageRect = (MessageRect)null;
         MetaData metaData = (MetaData)null;

         while(true) {
            while(reader.hasNext()) {
               // An unknown key gives -1 and is skipped with its value. A known key that appears
               // twice overwrites the earlier value.
               switch(reader.selectName(this.options)) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  // An explicit null for CardId is consumed but leaves cardId null, so it is
                  // reported as missing after the loop.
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
                     cardFormat = reader.nextInt();
                     cardFormat_Set = true;
                  }
                  break;
               case 2:
                  // If the nested adapter returns null, the property stays null and is reported as
                  // missing below; the same holds for MessageRect and MetaData.
                  addresses = (List)this.addressesAdapter.fromJson(reader);
                  break;
               case 3:
                  messageRect = (MessageRect)this.messageRectAdapter.fromJson(reader);
                  break;
               case 4:
                  metaData = (MetaData)this.metaDataAdapter.fromJson(reader);
               }
            }

            reader.endObject();
            // All five checks run before anything is thrown. Each missing property goes through
            // appendJsonName on the same builder, so a single exception covers every gap.
            if (cardId == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "cardId", "CardId");
            }

            if (!cardFormat_Set) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "cardFormat", "Format");
            }

            if (addresses == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "addresses", "Addresses");
            }

            if (messageRect == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "messageRect", "MessageRect");
            }

            if (metaData == null) {
               errorBuilder = PropertyNameFormatter.appendJsonName(errorBuilder, "metaData", "MetaData");
            }

            if (errorBuilder != null) {
               // The reader's path is appended so the message points at the object that failed.
               String message = errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString();
               throw new JsonDataException(message);
            } else {
               Intrinsics.checkNotNull(cardId);
               Intrinsics.checkNotNull(addresses);
               Intrinsics.checkNotNull(messageRect);
               Intrinsics.checkNotNull(metaData);
               return new AddItemToCartRequest(cardId, cardFormat, addresses, messageRect, metaData);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, AddItemToCartRequest value) throws IOException {
      Intrinsics.checkParameterIsNotNull(writer, "writer");
      if (value == null) {
         writer.nullValue();
      } else {
         // Properties are written in a fixed order under the same JSON names that fromJson reads.
         writer.beginObject();
         writer.name("CardId");
         writer.value(value.getCardId());
         writer.name("Format");
         // The int format is widened to long for JsonWriter.value, so no value is lost.
         writer.value((long)value.getFormat());
         writer.name("Addresses");
         this.addressesAdapter.toJson(writer, value.getAddresses());
         writer.name("MessageRect");
         this.messageRectAdapter.toJson(writer, value.getMessageRect());
         writer.name("MetaData");
         this.metaDataAdapter.toJson(writer, value.getMetaData());
         writer.endObject();
      }
   }
}
