/*
 * Converts CheckoutRequest objects to and from JSON with Moshi. fromJson walks the object's fields
 * once and matches each name against a fixed options table by index. It collects the values in
 * locals, then lists every required field still unset in one JsonDataException before it builds
 * the request. Customer and the CartItem list are read and written through nested adapters taken
 * from the Moshi instance at construction, so that Moshi must be able to resolve those types.
 * toJson writes the same fourteen names in the same order as the options table.
 */
package se.zendeno.postcards.network.postcardsapi;

import d.b.a.json.NamedAdapter;
import d.b.a.json.PropertyNameFormatter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

public final class CheckoutRequestJsonAdapter
    extends NamedAdapter<CheckoutRequest>
{
  /**
   * Name table for selectName; the position of each name is the case number used in fromJson, so
   * reordering it requires renumbering the switch.
   */
  private final JsonReader.Options options;
  private final JsonAdapter<Customer> customerAdapter;
  private final JsonAdapter<List<CartItem>> cartItemsAdapter;

  /**
   * Adapters for the nested types are looked up once here and reused for every read and write.
   */
  public CheckoutRequestJsonAdapter(Moshi moshi) {
    super("BotshinJsonAdapter(CheckoutRequest)");
    JsonAdapter<Customer> customerJsonAdapter = moshi.adapter(Customer.class);
    this.customerAdapter = customerJsonAdapter;
    // Types.newParameterizedType builds the List<CartItem> type, so Moshi returns an adapter for
    // the whole list rather than for a single item.
    JsonAdapter<List<CartItem>> itemsJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, CartItem.class));
    this.cartItemsAdapter = itemsJsonAdapter;
    JsonReader.Options names = JsonReader.Options.of("cartId", "channel", "platform", "appId", "udId", "countryCode", "currencyCode", "paymentMethod", "customer", "items", "language", "redirectUrl", "hasPromotion", "promotionCode");
    this.options = names;
  }

  @Override
  public CheckoutRequest fromJson(JsonReader reader) throws IOException {
    if(reader.peek() == JsonReader.Token.NULL) {
      return (CheckoutRequest)reader.nextNull();
    }
    reader.beginObject();
    String cartId = null;
    String channel = null;
    String platform = null;
    String appId = null;
    String udId = null;
    String countryCode = null;
    String currencyCode = null;
    String paymentMethod = null;
    Customer customer = null;
    List items = null;
    String language = null;
    String redirectUrl = null;
    boolean hasPromotion = false;
    String promotionCode = null;
    boolean hasPromotionSet = false;

    // The outer loop runs only once: after the fields are consumed it always either returns or
    // throws.
    while(true) {
      while(reader.hasNext()) {
        switch(reader.selectName(this.options)) {
          // Unknown names are skipped together with their values, so extra fields do not fail
          // parsing.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            // An explicit null is skipped and leaves the field null; for a required field this
            // counts as missing, the same as an absent key.
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              cartId = reader.nextString();
            }
            break;
          case 1:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              channel = reader.nextString();
            }
            break;
          case 2:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              platform = reader.nextString();
            }
            break;
          case 3:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              appId = reader.nextString();
            }
            break;
          case 4:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              udId = reader.nextString();
            }
            break;
          case 5:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              countryCode = reader.nextString();
            }
            break;
          case 6:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              currencyCode = reader.nextString();
            }
            break;
          case 7:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              paymentMethod = reader.nextString();
            }
            break;
          case 8:
            // The nested adapter decides how the customer value is read; a null result is reported
            // as missing below.
            customer = (Customer)this.customerAdapter.fromJson(reader);
            break;
          case 9:
            items = (List)this.cartItemsAdapter.fromJson(reader);
            break;
          case 10:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              language = reader.nextString();
            }
            break;
          case 11:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              redirectUrl = reader.nextString();
            }
            break;
          case 12:
            // A null value leaves hasPromotion unset, so it is reported as missing.
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              hasPromotion = reader.nextBoolean();
              hasPromotionSet = true;
            }
            break;
          // promotionCode is the only field that may stay null without an error; it is not checked
          // after the loop.
          case 13:
            if(reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue();
            } else {
              promotionCode = reader.nextString();
            }
        }
      }

      reader.endObject();
      // Missing names accumulate in one builder that starts as null and is replaced by each
      // returned builder, so a single exception names all of them; for example, with cartId and
      // items absent, both names are appended in that order, followed by the reader path.
      StringBuilder errors = null;
      if(cartId == null) {
        errors = PropertyNameFormatter.appendJsonName$default((StringBuilder)null, "cartId", (String)null, 2, (Object)null);
      }

      if(channel == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "channel", (String)null, 2, (Object)null);
      }

      if(platform == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "platform", (String)null, 2, (Object)null);
      }

      if(appId == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "appId", (String)null, 2, (Object)null);
      }

      if(udId == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "udId", (String)null, 2, (Object)null);
      }

      if(countryCode == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "countryCode", (String)null, 2, (Object)null);
      }

      if(currencyCode == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "currencyCode", (String)null, 2, (Object)null);
      }

      if(paymentMethod == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "paymentMethod", (String)null, 2, (Object)null);
      }

      if(customer == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "customer", (String)null, 2, (Object)null);
      }

      if(items == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "items", (String)null, 2, (Object)null);
      }

      if(language == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "language", (String)null, 2, (Object)null);
      }

      if(redirectUrl == null) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "redirectUrl", (String)null, 2, (Object)null);
      }

      // hasPromotion is a primitive, so its default false cannot signal absence; the separate flag
      // does that instead.
      if(!hasPromotionSet) {
        errors = PropertyNameFormatter.appendJsonName$default(errors, "hasPromotion", (String)null, 2, (Object)null);
      }

      if(errors != null) {
        // The message ends with the reader's current path in parentheses, so the failing location
        // can be found.
        String message = errors.append(" (at path ").append(reader.getPath()).append(')').toString();
        throw new JsonDataException(message);
      }

      // This is reached only when every required value was found, so all arguments except
      // promotionCode are non-null here.
      return new CheckoutRequest(cartId, channel, platform, appId, udId, countryCode, currencyCode, paymentMethod, customer, items, language, redirectUrl, hasPromotion, promotionCode);
    }
  }

  @Override
  public void toJson(JsonWriter writer, CheckoutRequest value) throws IOException {
    if(value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("cartId");
      writer.value(value.getCartId());
      writer.name("channel");
      writer.value(value.getChannel());
      writer.name("platform");
      writer.value(value.getPlatform());
      writer.name("appId");
      writer.value(value.getAppId());
      writer.name("udId");
      writer.value(value.getUdId());
      writer.name("countryCode");
      writer.value(value.getCountryCode());
      writer.name("currencyCode");
      writer.value(value.getCurrencyCode());
      writer.name("paymentMethod");
      writer.value(value.getPaymentMethod());
      writer.name("customer");
      this.customerAdapter.toJson(writer, value.getCustomer());
      writer.name("items");
      this.cartItemsAdapter.toJson(writer, value.getItems());
      writer.name("language");
      writer.value(value.getLanguage());
      writer.name("redirectUrl");
      writer.value(value.getRedirectUrl());
      writer.name("hasPromotion");
      writer.value(value.getHasPromotion());
      writer.name("promotionCode");
      writer.value(value.getPromotionCode());
      writer.endObject();
    }
  }
}
