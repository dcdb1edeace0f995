/*
 * Maps each network model class to its own Moshi adapter, so one factory registration covers the
 * auth, search and postcards models. Moshi passes the requested type, its qualifier annotations
 * and itself to create. The method reduces the type to its raw class, compares it with each known
 * model in turn, and builds a new adapter for the first match. Some adapters take the calling
 * Moshi instance and others take no arguments. An annotated request, or a type that is not listed,
 * yields null so that Moshi can try its other factories.
 */
package se.zendeno.postcards.network;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.network.authapi.TokenResponse;
import se.zendeno.postcards.network.authapi.TokenResponseJsonAdapter;
import se.zendeno.postcards.network.hittadotseapi.AddressJsonAdapter;
import se.zendeno.postcards.network.hittadotseapi.HittaDotSePersonJsonAdapter;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchResponse;
import se.zendeno.postcards.network.hittadotseapi.HittaSearchResponseJsonAdapter;
import se.zendeno.postcards.network.hittadotseapi.PersonsJsonAdapter;
import se.zendeno.postcards.network.hittadotseapi.ResultJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.AddItemToCartRequest;
import se.zendeno.postcards.network.postcardsapi.AddItemToCartRequestAdapter;
import se.zendeno.postcards.network.postcardsapi.AvailablePaymentMethodsAdapter;
import se.zendeno.postcards.network.postcardsapi.CardPriceResponseAdapter;
import se.zendeno.postcards.network.postcardsapi.CardSizeJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CartItem;
import se.zendeno.postcards.network.postcardsapi.CartItemJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CartStatus;
import se.zendeno.postcards.network.postcardsapi.CartStatusJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CheckoutError;
import se.zendeno.postcards.network.postcardsapi.CheckoutErrorDetailsJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CheckoutErrorJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CheckoutRequest;
import se.zendeno.postcards.network.postcardsapi.CheckoutRequestJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.CheckoutResponse;
import se.zendeno.postcards.network.postcardsapi.CheckoutResponseAdapter;
import se.zendeno.postcards.network.postcardsapi.CompleteOrderRequest;
import se.zendeno.postcards.network.postcardsapi.CompleteOrderRequestAdapter;
import se.zendeno.postcards.network.postcardsapi.ConsumePromotionCodeRequest;
import se.zendeno.postcards.network.postcardsapi.ConsumePromotionCodeRequestAdapter;
import se.zendeno.postcards.network.postcardsapi.ConsumePromotionCodeResponse;
import se.zendeno.postcards.network.postcardsapi.ConsumePromotionCodeResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.Customer;
import se.zendeno.postcards.network.postcardsapi.CustomerJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.DeviceStatus;
import se.zendeno.postcards.network.postcardsapi.DeviceStatusJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.DiscountAdapter;
import se.zendeno.postcards.network.postcardsapi.MoveCreditsRequest;
import se.zendeno.postcards.network.postcardsapi.MoveCreditsRequestAdapter;
import se.zendeno.postcards.network.postcardsapi.MoveCreditsResponse;
import se.zendeno.postcards.network.postcardsapi.MoveCreditsResponseAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRequest;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodRequestJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponse;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentMethodsResultJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.PaymentStatus;
import se.zendeno.postcards.network.postcardsapi.PaymentStatusAdapter;
import se.zendeno.postcards.network.postcardsapi.PriceJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.PriceResponse;
import se.zendeno.postcards.network.postcardsapi.PriceResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.Receiver;
import se.zendeno.postcards.network.postcardsapi.ReceiverJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.RegisterDeviceRequest;
import se.zendeno.postcards.network.postcardsapi.RegisterDeviceRequestJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.RemovePostcardResponse;
import se.zendeno.postcards.network.postcardsapi.RemovePostcardResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponse;
import se.zendeno.postcards.network.postcardsapi.ShoppingCartPriceResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.StampResponse;
import se.zendeno.postcards.network.postcardsapi.StampResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.SupportedCardSizesResponse;
import se.zendeno.postcards.network.postcardsapi.SupportedCardSizesResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.UpdateDeviceRequest;
import se.zendeno.postcards.network.postcardsapi.UpdateDeviceRequestJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.UploadRequest;
import se.zendeno.postcards.network.postcardsapi.UploadRequestJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.Address;
import se.zendeno.postcards.network.postcardsapi.data.Frame;
import se.zendeno.postcards.network.postcardsapi.data.FrameJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.Image;
import se.zendeno.postcards.network.postcardsapi.data.ImageJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponse;
import se.zendeno.postcards.network.postcardsapi.data.ImageBankResponseJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.MessageRect;
import se.zendeno.postcards.network.postcardsapi.data.MessageRectJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.MetaData;
import se.zendeno.postcards.network.postcardsapi.data.MetaDataJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.PartnerCategory;
import se.zendeno.postcards.network.postcardsapi.data.PartnerCategoryJsonAdapter;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse;
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponseAdapter;
import se.zendeno.postcards.network.postcardsapi.data.SelectImageRequest;
import se.zendeno.postcards.network.postcardsapi.data.SelectImageRequestAdapter;

/**
 * Subclass of AdapterFactory, whose static block builds one of these for AdapterFactory.factory,
 * so loading either class gives a usable factory.
 */
public final class ApiModelAdapterFactory extends AdapterFactory {

  /**
   * Shared instance; the factory is stateless, so it and AdapterFactory.factory serve alike.
   */
  public static final ApiModelAdapterFactory instance = new ApiModelAdapterFactory();

  /**
   * Package-private, so code outside the package can only use instance or AdapterFactory.factory.
   * The class has no fields, so the two instances share no state and behave alike.
   */
  ApiModelAdapterFactory() {
  }

  /** Returns the adapter of the API model matching the raw type, or null for unknown types. */
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // A type requested with any qualifier annotation is not handled here. Returning null lets
    // Moshi look for an adapter matching that qualifier elsewhere, so only an unannotated request
    // reaches the lookup.
    if (!annotations.isEmpty()) return null;
    JsonAdapter<?> adapter = null;
    // getRawType strips type arguments and resolves wildcards to their bound, so a parameterized
    // or wildcard form of a model class still matches its class. List<CartItem>, by contrast,
    // reduces to List and falls through to null; Moshi's collection adapter then asks again for
    // CartItem.
    Class rawType = Types.getRawType(type);
    // Intrinsics.areEqual is a null-safe equals, and on Class objects it is identity, so only the
    // exact class matches and a subclass of a model falls through to null. Each class appears in
    // only one branch, so the order of the branches does not change the result, but an unlisted
    // type is compared with every branch before null is returned.
    if (Intrinsics.areEqual(rawType, ApiError.class)) {
      // ApiError is in this package and needs no import. When this factory is registered on that
      // Moshi, this adapter is the one createErrorConverter in NetworkModule gets through
      // moshi.adapter(ApiError.class).
      adapter = new ApiErrorAdapter();
    } else if (Intrinsics.areEqual(rawType, TokenResponse.class)) {
      adapter = new TokenResponseJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, HittaSearchResponse.class)) {
      // The search response and its nested Result, Persons, HittaDotSePerson and Address types
      // each get their own branch, because getRawType returns the nested class itself and never
      // its enclosing one. Without a branch, that nested type would be left to whatever other
      // adapter Moshi finds.
      adapter = new HittaSearchResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, HittaSearchResponse.Result.class)) {
      adapter = new ResultJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, HittaSearchResponse.Result.Persons.class)) {
      adapter = new PersonsJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, HittaSearchResponse.Result.Persons.HittaDotSePerson.class)) {
      adapter = new HittaDotSePersonJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, HittaSearchResponse.Result.Persons.HittaDotSePerson.Address.class)) {
      // This AddressJsonAdapter is the imported hitta one; it shares its simple name with the
      // postcards data Address adapter built further down.
      adapter = new AddressJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, AddItemToCartRequest.class)) {
      // Adapters built with moshi receive the same Moshi that called create. Moshi caches the
      // adapter it gets for a type, so the instance built here is normally reused for later
      // requests of that type rather than rebuilt.
      adapter = new AddItemToCartRequestAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CartItem.class)) {
      adapter = new CartItemJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CartStatus.class)) {
      adapter = new CartStatusJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CheckoutError.class)) {
      adapter = new CheckoutErrorJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CheckoutError.ErrorDetails.class)) {
      adapter = new CheckoutErrorDetailsJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, CheckoutRequest.class)) {
      adapter = new CheckoutRequestJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CheckoutResponse.class)) {
      adapter = new CheckoutResponseAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, CompleteOrderRequest.class)) {
      adapter = new CompleteOrderRequestAdapter();
    } else if (Intrinsics.areEqual(rawType, ConsumePromotionCodeRequest.class)) {
      adapter = new ConsumePromotionCodeRequestAdapter();
    } else if (Intrinsics.areEqual(rawType, ConsumePromotionCodeResponse.class)) {
      adapter = new ConsumePromotionCodeResponseJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, Customer.class)) {
      adapter = new CustomerJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, DeviceStatus.class)) {
      adapter = new DeviceStatusJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, MoveCreditsRequest.class)) {
      adapter = new MoveCreditsRequestAdapter();
    } else if (Intrinsics.areEqual(rawType, MoveCreditsResponse.class)) {
      adapter = new MoveCreditsResponseAdapter();
    } else if (Intrinsics.areEqual(rawType, PaymentMethodRequest.class)) {
      adapter = new PaymentMethodRequestJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, PaymentMethodResponse.class)) {
      adapter = new PaymentMethodResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, PaymentMethodResponse.PaymentMethodsResult.class)) {
      // The payment method response nests three levels deep: PaymentMethodsResult, then
      // AvailablePaymentMethods, then PaymentMethod. Each level is matched by its full nested path
      // in its own branch.
      adapter = new PaymentMethodsResultJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType,
        PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.class)) {
      adapter = new AvailablePaymentMethodsAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType,
        PaymentMethodResponse.PaymentMethodsResult.AvailablePaymentMethods.PaymentMethod.class)) {
      adapter = new PaymentMethodAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, PaymentStatus.class)) {
      adapter = new PaymentStatusAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, PriceResponse.class)) {
      adapter = new PriceResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, PriceResponse.Price.class)) {
      adapter = new PriceJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, Receiver.class)) {
      adapter = new ReceiverJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, RegisterDeviceRequest.class)) {
      adapter = new RegisterDeviceRequestJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, RemovePostcardResponse.class)) {
      adapter = new RemovePostcardResponseJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, ShoppingCartPriceResponse.class)) {
      adapter = new ShoppingCartPriceResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, ShoppingCartPriceResponse.CardPriceResponse.class)) {
      // CardPriceResponse and its Discount are nested in ShoppingCartPriceResponse and match only
      // through that path; a top-level class with the same simple name would not match.
      adapter = new CardPriceResponseAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, ShoppingCartPriceResponse.CardPriceResponse.Discount.class)) {
      adapter = new DiscountAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, StampResponse.class)) {
      adapter = new StampResponseJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, SupportedCardSizesResponse.class)) {
      adapter = new SupportedCardSizesResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, SupportedCardSizesResponse.CardSize.class)) {
      adapter = new CardSizeJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, UpdateDeviceRequest.class)) {
      adapter = new UpdateDeviceRequestJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, UploadRequest.class)) {
      adapter = new UploadRequestJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, Address.class)) {
      // Written fully qualified because the imported AddressJsonAdapter is the hitta one. The
      // Address imported at the top is this postcards data model, not the nested hitta Address
      // matched earlier.
      adapter = new se.zendeno.postcards.network.postcardsapi.data.AddressJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, Frame.class)) {
      adapter = new FrameJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, ImageBankResponse.class)) {
      // ImageBankResponse is checked before Image, and this order does no harm because the test is
      // exact class equality, not assignability.
      adapter = new ImageBankResponseJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, Image.class)) {
      adapter = new ImageJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, MessageRect.class)) {
      adapter = new MessageRectJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, MetaData.class)) {
      adapter = new MetaDataJsonAdapter();
    } else if (Intrinsics.areEqual(rawType, PartnerCategory.class)) {
      adapter = new PartnerCategoryJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(rawType, PostcardResponse.class)) {
      adapter = new PostcardResponseAdapter();
    } else if (Intrinsics.areEqual(rawType, SelectImageRequest.class)) {
      adapter = new SelectImageRequestAdapter();
    }
    // adapter stays null when no branch matched, and Moshi takes that as this factory declining
    // the type. It then tries its later factories and, for a plain class, its built-in reflective
    // adapter.
    return adapter;
  }
}
