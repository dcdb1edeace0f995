/*
 * Immutable request body for checking out a cart: the cart id, client identity strings (channel,
 * platform, appId, udId), country, currency and language settings, a payment method, a Customer,
 * the CartItem list, a redirect URL and optional promotion data. Twelve reference fields are
 * null-checked in the constructor and copy, promotionCode may be null, and hasPromotion is a
 * primitive boolean. equals, hashCode and toString cover all fourteen fields in declaration order,
 * so adding a field means updating those three, the constructor, copy and a getter together.
 */
package se.zendeno.postcards.network.postcardsapi;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutRequest {
    private final String cartId;
    private final String channel;
    private final String platform;
    private final String appId;
    /**
     * udId is written under the JSON key udId and is required like the other identity strings.
     */
    private final String udId;
    private final String countryCode;
    private final String currencyCode;
    private final String paymentMethod;
    private final Customer customer;
    /**
     * The items list reference is stored without copying, so changes made through the caller's
     * list are seen by equals, hashCode and toString of this request.
     */
    private final List<CartItem> items;
    private final String language;
    private final String redirectUrl;
    /**
     * Nothing here links hasPromotion to promotionCode: a true flag with a null code, or a false
     * flag with a code, are both accepted.
     */
    private final boolean hasPromotion;
    /**
     * promotionCode is the only reference field without a null check; when null it adds 0 to
     * hashCode and prints as null.
     */
    private final String promotionCode;

    public CheckoutRequest(@Json(name = "cartId") String cartId,
                           @Json(name = "channel") String channel,
                           @Json(name = "platform") String platform,
                           @Json(name = "appId") String appId,
                           @Json(name = "udId") String udId,
                           @Json(name = "countryCode") String countryCode,
                           @Json(name = "currencyCode") String currencyCode,
                           @Json(name = "paymentMethod") String paymentMethod,
                           @Json(name = "customer") Customer customer,
                           @Json(name = "items") List<CartItem> items,
                           @Json(name = "language") String language,
                           @Json(name = "redirectUrl") String redirectUrl,
                           @Json(name = "hasPromotion") boolean hasPromotion,
                           @Json(name = "promotionCode") String promotionCode) {
        // Twelve checks run in parameter order before any assignment; the first null argument
        // throws naming itself, and no partially built request exists. hasPromotion needs no
        // check, and promotionCode is left unchecked.
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(udId, "udId");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(customer, "customer");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        this.cartId = cartId;
        this.channel = channel;
        this.platform = platform;
        this.appId = appId;
        this.udId = udId;
        this.countryCode = countryCode;
        this.currencyCode = currencyCode;
        this.paymentMethod = paymentMethod;
        this.customer = customer;
        this.items = items;
        this.language = language;
        this.redirectUrl = redirectUrl;
        this.hasPromotion = hasPromotion;
        this.promotionCode = promotionCode;
    }

    /**
     * Getters return the stored values directly; getItems gives back the same list instance that
     * was passed in.
     */
    public final String getAppId() {
        return appId;
    }

    public final String getCartId() {
        return cartId;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final Customer getCustomer() {
        return customer;
    }

    /**
     * Boolean getter uses a get prefix rather than is, which is the name callers must use.
     */
    public final boolean getHasPromotion() {
        return hasPromotion;
    }

    public final List<CartItem> getItems() {
        return items;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getPromotionCode() {
        return promotionCode;
    }

    public final String getRedirectUrl() {
        return redirectUrl;
    }

    public final String getUdId() {
        return udId;
    }

    /**
     * copy needs all fourteen values passed explicitly and repeats the same twelve null checks, so
     * changing one field still means supplying every other one.
     */
    public final CheckoutRequest copy(@Json(name = "cartId") String cartId,
                                      @Json(name = "channel") String channel,
                                      @Json(name = "platform") String platform,
                                      @Json(name = "appId") String appId,
                                      @Json(name = "udId") String udId,
                                      @Json(name = "countryCode") String countryCode,
                                      @Json(name = "currencyCode") String currencyCode,
                                      @Json(name = "paymentMethod") String paymentMethod,
                                      @Json(name = "customer") Customer customer,
                                      @Json(name = "items") List<CartItem> items,
                                      @Json(name = "language") String language,
                                      @Json(name = "redirectUrl") String redirectUrl,
                                      @Json(name = "hasPromotion") boolean hasPromotion,
                                      @Json(name = "promotionCode") String promotionCode) {
        Intrinsics.checkNotNullParameter(cartId, "cartId");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(udId, "udId");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
        Intrinsics.checkNotNullParameter(customer, "customer");
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(redirectUrl, "redirectUrl");
        CheckoutRequest checkoutRequest = new CheckoutRequest(cartId, channel, platform, appId, udId, countryCode, currencyCode, paymentMethod, customer, items, language, redirectUrl, hasPromotion, promotionCode);
        return checkoutRequest;
    }

    @Override
    public boolean equals(Object object) {
        // Identity returns true at once; null or another type fails instanceof. Otherwise the
        // strings, customer and items use null-safe equality, hasPromotion uses ==, and two null
        // promotion codes count as equal.
        if (this != object) {
            if (object instanceof CheckoutRequest) {
                CheckoutRequest checkoutRequest = (CheckoutRequest) object;
                if (Intrinsics.areEqual(this.cartId, checkoutRequest.cartId) && Intrinsics.areEqual(this.channel, checkoutRequest.channel) && Intrinsics.areEqual(this.platform, checkoutRequest.platform) && Intrinsics.areEqual(this.appId, checkoutRequest.appId) && Intrinsics.areEqual(this.udId, checkoutRequest.udId) && Intrinsics.areEqual(this.countryCode, checkoutRequest.countryCode) && Intrinsics.areEqual(this.currencyCode, checkoutRequest.currencyCode) && Intrinsics.areEqual(this.paymentMethod, checkoutRequest.paymentMethod) && Intrinsics.areEqual(this.customer, checkoutRequest.customer) && Intrinsics.areEqual(this.items, checkoutRequest.items) && Intrinsics.areEqual(this.language, checkoutRequest.language) && Intrinsics.areEqual(this.redirectUrl, checkoutRequest.redirectUrl) && this.hasPromotion == checkoutRequest.hasPromotion && Intrinsics.areEqual(this.promotionCode, checkoutRequest.promotionCode)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded as h = h*31 + fieldHash in the same order as equals, so equal
        // requests always hash equally; reference fields use a null guard that gives 0.
        String string = this.cartId;
        int n10 = string != null ? string.hashCode() : 0;
        int n11 = n10 * 31;
        String string2 = this.channel;
        n11 = (n11 + (string2 != null ? string2.hashCode() : 0)) * 31;
        String string3 = this.platform;
        n11 = (n11 + (string3 != null ? string3.hashCode() : 0)) * 31;
        String string4 = this.appId;
        n11 = (n11 + (string4 != null ? string4.hashCode() : 0)) * 31;
        String string5 = this.udId;
        n11 = (n11 + (string5 != null ? string5.hashCode() : 0)) * 31;
        String string6 = this.countryCode;
        n11 = (n11 + (string6 != null ? string6.hashCode() : 0)) * 31;
        String string7 = this.currencyCode;
        n11 = (n11 + (string7 != null ? string7.hashCode() : 0)) * 31;
        String string8 = this.paymentMethod;
        n11 = (n11 + (string8 != null ? string8.hashCode() : 0)) * 31;
        Customer customer = this.customer;
        n11 = (n11 + (customer != null ? customer.hashCode() : 0)) * 31;
        List<CartItem> list = this.items;
        n11 = (n11 + (list != null ? list.hashCode() : 0)) * 31;
        String string9 = this.language;
        n11 = (n11 + (string9 != null ? string9.hashCode() : 0)) * 31;
        String string10 = this.redirectUrl;
        n11 = (n11 + (string10 != null ? string10.hashCode() : 0)) * 31;
        // The boolean adds 1 or 0 without its own *31; that multiply happens at the return
        // instead, so the pattern still holds. For example a running value of 10 with hasPromotion
        // true and a null promotionCode gives (10+1)*31 + 0 = 341.
        int n12 = this.hasPromotion ? 1 : 0;
        int n13 = n11 + n12;
        String string11 = this.promotionCode;
        return n13 * 31 + (string11 != null ? string11.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Every field is printed, including udId and redirectUrl; customer and each item appear
        // through their own toString, and promotionCode prints as null when absent.
        return "CheckoutRequest(cartId=" + this.cartId + ", channel=" + this.channel + ", platform=" + this.platform + ", appId=" + this.appId + ", udId=" + this.udId + ", countryCode=" + this.countryCode + ", currencyCode=" + this.currencyCode + ", paymentMethod=" + this.paymentMethod + ", customer=" + this.customer + ", items=" + this.items + ", language=" + this.language + ", redirectUrl=" + this.redirectUrl + ", hasPromotion=" + this.hasPromotion + ", promotionCode=" + this.promotionCode + ")";
    }
}
