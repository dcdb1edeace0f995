/*
 * Turns user actions in the postcard app into named analytics events, each with a map of
 * parameters, and hands them to a pluggable EventLogger. One singleton keeps the logger, the
 * settings, the font repository and the color repository in static fields that its setters fill
 * in. Track methods read those fields directly, so each setter a method relies on must run before
 * that method is called. Most methods build a map with MapsKt.mapOf and call logEvent once. Card
 * events take the item name, category and quantity from the Postcard, and cart, checkout and
 * payment events add the cart id from settings as transaction_id.
 */
package se.zendeno.postcards.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import androidx.fragment.app.FragmentActivity;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.ImageTransform;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.Postcard;
import se.zendeno.postcards.data.PostcardFront;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.Region;
import se.zendeno.postcards.data.Sticker;
import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.FontRepository;
import se.zendeno.postcards.text.MatrixUtils;
import se.zendeno.postcards.preferences.Settings;

public final class AnalyticsTracker {
    /**
     * Sole instance, since the constructor is private. All state is static, so every setter called
     * on INSTANCE writes values that every track method shares.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * Receives every event, count, region, flag and screen this class reports. It is null until
     * setLogger runs, and each track method dereferences it without a check.
     */
    public static EventLogger logger;
    /**
     * Source of the analytics cart id sent as transaction_id by the cart, checkout, payment and
     * purchase events. It must be set before any of those methods run.
     */
    public static Settings preferences;
    /**
     * Read only by trackAddText, to compare the chosen font with the repository's default font.
     */
    public static FontRepository fontRepository;
    /**
     * Read only by trackAddText, to compare the chosen color with the palette's default color.
     */
    public static ColorPalette colorsRepository;

    private AnalyticsTracker() {

    }

    // Counts the text stickers (texts == true) or the other stickers (texts == false); no map counts as none.
    private static int countDecorations(Map<UUID, Decoration> decorations, boolean texts) {
        int count = 0;
        if (decorations != null) {
            for (Map.Entry<UUID, Decoration> entry : decorations.entrySet()) {
                // The instanceof result is compared with the flag, so one method covers both
                // groups. With 2 text stickers and 3 other stickers, texts == true returns 2 and
                // texts == false returns 3.
                if ((entry.getValue().getSticker() instanceof Sticker.TextSticker) == texts) {
                    count++;
                }
            }
        }
        return count;
    }

    public final void trackRedoCardChange(UndoRedoSource source) {
        // The source enum is reduced to its parameter string. trackUndoCardChange sends the same
        // key under its own event name.
        logger.logEvent("redo_card_change", MapsKt.mapOf(TuplesKt.to("source", source.getParamValue())));
    }

    public final void trackRemoveFromCart(Postcard postcard, InteractionType interactionType) {
        // item_name is the premade id only when the front is Premade and that id is non-null;
        // otherwise it is "". item_category is "custom" only for a UserMade front, and any other
        // front is reported as "premade". quantity is the number of recipients on the back.
        // transaction_id falls back to "" when settings hold no cart id.
        logger.logEvent("remove_from_cart", MapsKt.mapOf(TuplesKt.to(
                "item_name",
                ((postcard.getFront() instanceof PostcardFront.Premade) ? ((PostcardFront.Premade) postcard.getFront())
                        .getPremadeId() : null)
                        != null ? ((PostcardFront.Premade) postcard.getFront()).getPremadeId() :
                        ""), TuplesKt.to("item_id", postcard.getPostcardSizeName().getSizeName()), TuplesKt
                .to("item_category", postcard.getFront() instanceof PostcardFront.UserMade ? "custom" : "premade"), TuplesKt
                .to("quantity", postcard.getBack().getRecipients().size()), TuplesKt.to("card_id", postcard.getUuid().toString()), TuplesKt
                .to("interaction_type", interactionType.getParamValue()), TuplesKt.to(
                "transaction_id",
                (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : "")));
    }

    public final void trackReuseSentCard(UUID cardId) {
        logger.logEvent("reuse_sent_card", MapsKt.mapOf(TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackSelectImageFormat(PostcardFormat format, UUID cardId) {
        // The format is logged as the ratio string from formatToRatio, the same conversion the
        // continue_to_back and card_purchase events use.
        logger.logEvent("select_image_format", MapsKt.mapOf(TuplesKt.to("format", PostcardMappingsKt.formatToRatio(format)), TuplesKt
                .to("card_id", cardId.toString())));
    }

    public final void trackSelectCustomFrame(float borderSize, float cornerRadius, float spacing, UUID cardId) {
        // The frame values arrive as fractions and are logged as percentages. A borderSize of
        // 0.25F becomes 25.0, and the multiplication happens in float before widening to Double.
        logger.logEvent("select_custom_frame", MapsKt.mapOf(
                TuplesKt.to(
                        "frame_border",
                        Double.valueOf((double) (100.0F * borderSize))),
                        TuplesKt.to("frame_corner", Double.valueOf((double) (100.0F * cornerRadius))),
                        TuplesKt.to("frame_divider", Double.valueOf((double) (100.0F * spacing))),
                        TuplesKt.to("card_id", cardId.toString())
                )
        );
    }

    public final void trackSelectImage(ImageSource source, UUID cardId) {
        // The image source enum goes into content_type, the same key that trackSelectImageFrame
        // fills with a frame name.
        logger.logEvent("select_image", MapsKt.mapOf(TuplesKt.to("content_type", source.getParamValue()), TuplesKt
                .to("card_id", cardId.toString())));
    }

    public final void trackSelectImageFrame(String frameName, UUID cardId) {
        // The frame name is passed through unchanged as content_type.
        logger.logEvent("select_image_frame", MapsKt.mapOf(TuplesKt.to("content_type", frameName), TuplesKt
                .to("card_id", cardId.toString())));
    }

    public final void trackSelectNewLanguage(String language) {
        logger.logEvent("select_new_language", MapsKt.mapOf(TuplesKt.to("language", language)));
    }

    public final void trackSelectNewRegion(String region) {
        // The region string is logged under the key "market", not "region".
        logger.logEvent("select_new_region", MapsKt.mapOf(TuplesKt.to("market", region)));
    }

    public final void trackSelectImageBank(String imageName) {
        // content_type is fixed to "image_bank" and the image name goes in description.
        // trackContinuePremadeCard uses the same pair of keys.
        logger.logEvent("select_image_bank", MapsKt.mapOf(TuplesKt.to("content_type", "image_bank"), TuplesKt
                .to("description", imageName)));
    }

    public final void trackUndoCardChange(UndoRedoSource source) {
        logger.logEvent("undo_card_change", MapsKt.mapOf(TuplesKt.to("source", source.getParamValue())));
    }

    public final void trackViewProfile() {
        logger.logEvent("view_profile", MapsKt.emptyMap());
    }

    public final void trackFragmentView(FragmentActivity fragment) {
        // Passing a null name leaves the screen name to the logger. trackNamedScreen supplies an
        // explicit one.
        logger.trackScreen(fragment, null);
    }

    public final void setColorsRepository(ColorPalette colorsRepository) {
        AnalyticsTracker.colorsRepository = colorsRepository;
    }

    public final void trackPageCount(int pageCount) {
        // Counts like this one, and the card, quantity and recipient counts below, go to dedicated
        // logger methods instead of becoming logEvent events.
        logger.logPageCount(pageCount);
    }

    public final void setFontRepository(FontRepository fontRepository) {
        AnalyticsTracker.fontRepository = fontRepository;
    }

    public final void setLogger(EventLogger logger) {
        AnalyticsTracker.logger = logger;
    }

    public final void trackRegion(Region region) {
        // The Region is converted to a code string by toRegionCode before it reaches the logger.
        logger.setRegion(PostcardMappingsKt.toRegionCode(region));
    }

    public final void trackFlagValue(boolean flag) {
        // The boolean is sent as the string "true" or "false".
        logger.setFlagValue(String.valueOf(flag));
    }

    public final void trackCardCount(int cardCount) {
        logger.logCardCount(cardCount);
    }

    public final void trackQuantity(int quantity) {
        logger.logQuantity(quantity);
    }

    public final void trackRecipientCount(int recipientCount) {
        logger.logRecipients(recipientCount);
    }

    public final void setPreferences(Settings preferences) {
        AnalyticsTracker.preferences = preferences;
    }

    public final void trackNamedScreen(FragmentActivity fragment, String screenName) {
        logger.trackScreen(fragment, screenName);
    }

    public final void trackAddRecipient(RecipientSource recipientSource) {
        // Only the recipient source enum is logged. Which recipient was added is not sent.
        logger.logEvent("add_recipient", MapsKt.mapOf(TuplesKt.to("content_type", recipientSource.getParamValue())));
    }

    public final void trackAddSticker(String type, boolean front, UUID cardId) {
        // The front flag becomes "front" or "back". The sticker type string is logged as given.
        logger.logEvent("add_sticker", MapsKt.mapOf(TuplesKt.to("content_type", type), TuplesKt
                .to("side", front ? "front" : "back"), TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackAddText(boolean front, String font, int color, UUID cardId) {
        // changed_font compares font names through Kotlin's null-tolerant Intrinsics.areEqual, so
        // a null font counts as changed whenever the default font has a name. changed_color is
        // true when the int color differs from the palette default. Both repositories must already
        // be set.
        logger.logEvent("add_text", MapsKt.mapOf(TuplesKt.to("side", front ? "front" : "back"), TuplesKt
                .to("changed_font", !Intrinsics.areEqual(font, fontRepository.getDefaultFont().getFontName())), TuplesKt
                .to("changed_color", color != colorsRepository.getDefaultColor()), TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackAddToCart(Postcard postcard) {
        // Builds the same item fields as trackRemoveFromCart, but without interaction_type.
        logger.logEvent("add_to_cart", MapsKt.mapOf(TuplesKt.to(
                "item_name",
                ((postcard.getFront() instanceof PostcardFront.Premade) ? ((PostcardFront.Premade) postcard.getFront())
                        .getPremadeId() : null)
                        != null ? ((PostcardFront.Premade) postcard.getFront()).getPremadeId() :
                        ""), TuplesKt.to("item_id", postcard.getPostcardSizeName().getSizeName()), TuplesKt
                .to("item_category", postcard.getFront() instanceof PostcardFront.UserMade ? "custom" : "premade"), TuplesKt
                .to("quantity", postcard.getBack().getRecipients().size()), TuplesKt.to("card_id", postcard.getUuid().toString()), TuplesKt.to(
                "transaction_id",
                (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : "")));
    }

    public final void trackBeginCheckout(
            int quantity,
            String currency,
            BigDecimal price,
            int recipients
    ) {
        // The BigDecimal price is sent as its nearest double, so a price such as 19.99 is logged
        // as a binary approximation. transaction_id falls back to "" when no cart id is stored.
        logger.logEvent(
                "begin_checkout", MapsKt.mapOf(
                        TuplesKt.to("quantity", quantity), TuplesKt.to("currency", currency), TuplesKt
                        .to("value", Double.valueOf(price.doubleValue())), TuplesKt.to("recipients", recipients), TuplesKt.to(
                        "transaction_id",
                        (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : ""))
        );
    }

    public final void trackPaymentAborted(PaymentOptionName name) {
        // The payment option is mapped to its parameter string by getPaymentParam, as in the
        // failed, pay-and-submit and purchase events.
        logger.logEvent("payment_aborted", MapsKt.mapOf(TuplesKt.to("payment_type", PostcardMappingsKt.getPaymentParam(name)), TuplesKt.to(
                "transaction_id",
                (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : "")));
    }

    public final void trackCardPurchase(Postcard postcard) {
        // Only a UserMade front has decorations, a layout and frames. For a Premade front this is
        // null and every front-derived value below falls back to zero, empty or null.
        PostcardFront.UserMade userMade = postcard.getFront() instanceof PostcardFront.UserMade
                ? (PostcardFront.UserMade) postcard.getFront() : null;
        // With no custom frame, the three frame percentages below are logged as 0.0.
        CustomFrame customFrame = userMade != null ? userMade.getCustomFrame() : null;
        List<Decoration> decorations = new ArrayList<>();
        if (userMade != null && userMade.getDecorations() != null) {
            // Front decorations are added only when the map is present. A Premade front
            // contributes nothing.
            decorations.addAll(userMade.getDecorations().values());
        }
        // Back decorations are read without a null check, so the back must supply a map here.
        decorations.addAll(postcard.getBack().getDecorations().values());
        List<Sticker.TextSticker> textStickers = new ArrayList<>();
        // Collects text stickers from front then back, in map iteration order. Their fonts feed
        // the "fonts" parameter.
        for (Decoration decoration : decorations) {
            Sticker sticker = decoration.getSticker();
            if (sticker instanceof Sticker.TextSticker) {
                textStickers.add((Sticker.TextSticker) sticker);
            }
        }
        // Sticker and text counts are computed per side by countDecorations, which treats a
        // missing front map as zero. The fonts value joins each text sticker's font name with
        // commas, and the limit of -1 turns truncation off. Two text stickers in fonts F1 and F2
        // give "F1,F2", and a card with no text gives "".
        logger.logEvent("card_purchase", MapsKt.mapOf(
                TuplesKt.to("quantity", postcard.getBack().getRecipients().size()),
                TuplesKt.to("card_id", postcard.getUuid().toString()),
                TuplesKt.to(
                        "item_name",
                        ((postcard.getFront() instanceof PostcardFront.Premade) ? ((PostcardFront.Premade) postcard.getFront())
                                .getPremadeId() : null)
                                != null ? ((PostcardFront.Premade) postcard.getFront()).getPremadeId() :
                                ""
                ),
                TuplesKt.to("item_id", postcard.getPostcardSizeName().getSizeName()),
                TuplesKt.to(
                        "item_category",
                        postcard.getFront() instanceof PostcardFront.UserMade ? "custom" : "premade"
                ),
                TuplesKt.to(
                        "front_sticker_count",
                        countDecorations(userMade != null ? userMade.getDecorations() : null, false)
                ),
                TuplesKt.to(
                        "back_sticker_count",
                        countDecorations(postcard.getBack().getDecorations(), false)
                ),
                TuplesKt.to(
                        "front_text_count",
                        countDecorations(userMade != null ? userMade.getDecorations() : null, true)
                ),
                TuplesKt.to(
                        "back_text_count",
                        countDecorations(postcard.getBack().getDecorations(), true)
                ),
                TuplesKt.to("format", PostcardMappingsKt.formatToRatio(postcard.getFront().getSelectedFormat())),
                TuplesKt.to(
                        "premade_frame",
                        userMade != null && userMade.getSelectedFrameUri() != null ?
                                userMade.getSelectedFrameUri() : ""
                ),
                TuplesKt.to(
                        "layout_id",
                        PostcardMappingsKt.layoutCodeOf(userMade != null ? userMade.getSelectedLayoutId() : null)
                ),
                TuplesKt.to(
                        "frame_border",
                        Double.valueOf(
                                (double) (100.0F * (customFrame != null ? customFrame.getBorderSize() : 0.0F))
                        )
                ),
                TuplesKt.to(
                        "frame_corner",
                        Double.valueOf(
                                (double) (100.0F * (customFrame != null ? customFrame.getCornerRadius() : 0.0F))
                        )
                ),
                TuplesKt.to(
                        "frame_divider",
                        Double.valueOf(
                                (double) (100.0F * (customFrame != null ? customFrame.getSpacing() : 0.0F))
                        )
                ),
                TuplesKt.to(
                        "transaction_id",
                        (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : ""
                ),
                TuplesKt.to(
                        "fonts",
                        CollectionsKt.joinToString(
                                textStickers, ",", "", "", -1, "...",
                                it -> it.getFont().getFontName()
                        )
                )
        ));
    }

    /**
     * Unlike the other cart events, this one also reports both discounts and the payment type.
     * quantity and recipients are passed through unchanged.
     */
    public final void trackPurchase(
            int quantity,
            String currency,
            BigDecimal price,
            BigDecimal volumeDiscount,
            BigDecimal freeCardsDiscount,
            PaymentOptionName name,
            int recipients
    ) {
        // Discounts are logged as absolute values, so a discount of -20.00 and one of 20.00 both
        // appear as 20.0. transaction_id is passed exactly as
        // getAnalyticsShoppingCartId() returns it.
        logger.logEvent(
                "purchase", MapsKt.mapOf(
                        TuplesKt.to("quantity", quantity), TuplesKt.to("currency", currency), TuplesKt
                        .to("value", Double.valueOf(price.doubleValue())), TuplesKt
                        .to("volume_discount", Math.abs(volumeDiscount.doubleValue())), TuplesKt
                        .to("redeemed_card_discount", Math.abs(freeCardsDiscount.doubleValue())), TuplesKt
                        .to("payment_type", PostcardMappingsKt.getPaymentParam(name)), TuplesKt.to("recipients", recipients), TuplesKt
                        .to("transaction_id", preferences.getAnalyticsShoppingCartId()))
        );
    }

    public final void trackContinueDraft(UUID cardId) {
        // Carries only the card id, like the reuse, history and card-created events.
        logger.logEvent("continue_draft", MapsKt.mapOf(TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackContinuePremadeCard(String premadeCardId, UUID cardId) {
        // Sends the premade card id in description, beside a fixed "image_bank" content_type.
        logger.logEvent("continue_premade_card", MapsKt.mapOf(TuplesKt.to("content_type", "image_bank"), TuplesKt
                .to("description", premadeCardId), TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackContinueToBack(
            PostcardFormat format,
            PostcardFront.UserMade front,
            UUID cardId
    ) {
        // Becomes true as soon as any image in the selected layout is rotated noticeably. The loop
        // stops at that first image.
        boolean hasRotation = false;
        // Only transforms for the currently selected layout are checked. A null result means there
        // are no transforms and leaves hasRotation false.
        Map<Integer, ImageTransform> transforms = front.getSelectedImages().getTransforms()
                .getTransformsForLayout(front.getSelectedLayoutId());
        if (transforms != null) {
            for (Map.Entry<Integer, ImageTransform> entry : transforms.entrySet()) {
                // The rotation from MatrixUtils is converted from radians to degrees. Math.PI / 2
                // becomes 90.0, which falls in the 5 to 355 band and counts. 0.05 radians becomes
                // about 2.86 and -0.1 radians about -5.73, so the first is ignored and the second
                // counts.
                float degrees = MatrixUtils.getRotation(entry.getValue().getMatrix()) * 180.0F
                        / (float) Math.PI;
                // Rotations within five degrees of upright do not count
                if (degrees < -5.0F || (degrees >= 5.0F && degrees <= 355.0F) || degrees > 365.0F) {
                    hasRotation = true;
                    break;
                }
            }
        }
        // has_frame is true only when a frame URI is selected. Whether a custom frame counts is
        // left to hasDimensions. The counts come from the front decorations alone.
        logger.logEvent(
                "continue_to_back", MapsKt.mapOf(TuplesKt.to("format", PostcardMappingsKt.formatToRatio(format)), TuplesKt
                .to("sticker_count", countDecorations(front.getDecorations(), false)), TuplesKt
                .to("text_count", countDecorations(front.getDecorations(), true)), TuplesKt
                .to("has_frame", front.getSelectedFrameUri() != null), TuplesKt
                .to("has_custom_frame", PostcardMappingsKt.hasDimensions(front.getCustomFrame())), TuplesKt
                .to("has_rotation", hasRotation), TuplesKt
                .to("layout_id", PostcardMappingsKt.layoutCodeOf(front.getSelectedLayoutId())), TuplesKt
                .to("card_id", cardId.toString()))
        );
    }

    public final void trackCreateCard() {
        logger.logEvent("create_card", MapsKt.emptyMap());
    }

    public final void trackLayout(String layoutId, UUID cardId) {
        // The raw layout id is reduced to a layout code by layoutCodeOf before logging.
        logger.logEvent("layout", MapsKt.mapOf(TuplesKt.to("layout_id", PostcardMappingsKt.layoutCodeOf(layoutId)), TuplesKt
                .to("card_id", cardId.toString())));
    }

    public final void trackCardCreated(UUID cardId) {
        logger.logEvent("card_created", MapsKt.mapOf(TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackOnMainReady() {
        logger.logEvent("on_main_ready", MapsKt.emptyMap());
    }

    public final void trackOnboarding(boolean skipped) {
        // The status strings are capitalised, unlike the lowercase values used by other events.
        logger.logEvent("onboarding", MapsKt.mapOf(TuplesKt.to("status", skipped ? "Skipped" : "Finished")));
    }

    public final void trackOpenCartProductDetails() {
        logger.logEvent("open_cart_product_details", MapsKt.emptyMap());
    }

    public final void trackViewItemList(String collectionName) {
        // The collection name is sent under item_category, the key the cart events use for
        // "custom" or "premade".
        logger.logEvent("view_item_list", MapsKt.mapOf(TuplesKt.to("item_category", collectionName)));
    }

    public final void trackOpenContact() {
        logger.logEvent("open_contact", MapsKt.emptyMap());
    }

    public final void trackOpenDiscountsInfo(DiscountViewSource discountViewSource) {
        // The discount view source is reduced to its parameter string under "source".
        logger.logEvent("open_discounts_info", MapsKt.mapOf(TuplesKt.to("source", discountViewSource.getParamValue())));
    }

    public final void trackOpenHistoryCard(UUID cardId) {
        logger.logEvent("open_history_card", MapsKt.mapOf(TuplesKt.to("card_id", cardId.toString())));
    }

    public final void trackOpenLanguage() {
        logger.logEvent("open_language", MapsKt.emptyMap());
    }

    public final void trackPayAndSubmit(
            int quantity,
            String currency,
            BigDecimal price,
            int recipients,
            BigDecimal volumeDiscount,
            BigDecimal freeCardsDiscount,
            PaymentOptionName name,
            boolean newsAndOffers
    ) {
        // Carries the fields of trackPurchase plus news_and_offers. Both discounts are logged as
        // absolute doubles, and transaction_id falls back to "" here.
        logger.logEvent(
                "pay_and_submit", MapsKt.mapOf(TuplesKt.to("quantity", quantity), TuplesKt.to("currency", currency), TuplesKt
                        .to("value", Double.valueOf(price.doubleValue())), TuplesKt.to("recipients", recipients), TuplesKt
                        .to("volume_discount", Math.abs(volumeDiscount.doubleValue())), TuplesKt
                        .to("redeemed_card_discount", Math.abs(freeCardsDiscount.doubleValue())), TuplesKt
                        .to("payment_type", PostcardMappingsKt.getPaymentParam(name)), TuplesKt.to("news_and_offers", newsAndOffers), TuplesKt
                        .to("transaction_id", (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : ""))
        );
    }

    public final void trackPaymentFailed(String reason, PaymentOptionName name, String code) {
        // reason and code are logged exactly as given, next to the mapped payment type and the
        // cart id, or "" when no cart id is stored.
        logger.logEvent("payment_failed", MapsKt.mapOf(TuplesKt.to("payment_type", PostcardMappingsKt.getPaymentParam(name)), TuplesKt
                .to("reason", reason), TuplesKt.to("code", code), TuplesKt.to(
                "transaction_id",
                (preferences.getAnalyticsShoppingCartId()) != null ? preferences.getAnalyticsShoppingCartId() : "")));
    }

    public final void trackLoginSkip(LoginOrigin origin) {
        // The login origin enum is reduced to its parameter string. trackLoginAttempt sends the
        // same key.
        logger.logEvent("login_skip", MapsKt.mapOf(TuplesKt.to("origin", origin.getParamValue())));
    }

    public final void trackLoginAttempt(LoginOrigin origin) {
        logger.logEvent("login_attempt", MapsKt.mapOf(TuplesKt.to("origin", origin.getParamValue())));
    }

    public final void trackRedeemCode(boolean fromProfile, boolean succeeded, String code) {
        // fromProfile chooses "profile" or "checkout" as the source. The entered code is logged as
        // given under "coupon".
        logger.logEvent("redeem_code", MapsKt.mapOf(TuplesKt.to("source", fromProfile ? "profile" : "checkout"), TuplesKt
                .to("status", succeeded ? "succeeded" : "failed"), TuplesKt.to("coupon", code)));
    }

    /**
     * Sink for everything the tracker reports. Events go through logEvent, while counts, region,
     * the flag value and screens each have their own method.
     */
    public interface EventLogger {

        // Fills in logEvent's default parameters for callers that leave them out
        final class LoggerDefaults {
            /**
             * Bit value 2 in defaultsMask marks params as omitted. With mask 2 the event is logged
             * with an empty map whatever params holds, and with mask 0 the given params are used.
             * A non-null superCall is rejected before any logging happens.
             */
            public static void logEvent(EventLogger logger, String name, Map params, int defaultsMask, Object superCall) {
                if (superCall == null) {
                    Map eventParams;
                    if ((defaultsMask & 2) != 0) {
                        eventParams = MapsKt.emptyMap();
                    } else {
                        eventParams = params;
                    }

                    logger.logEvent(name, eventParams);
                } else {
                    // Thrown instead of logging, so no event is sent when a super call is
                    // requested.
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logEvent");
                }
            }
        }

        void logCardCount(int cardCount);

        /**
         * Parameter values are mixed types: strings, ints, booleans and doubles, depending on the
         * event.
         */
        void logEvent(String name, Map<String, ?> params);

        void logPageCount(int pageCount);

        void logQuantity(int quantity);

        void logRecipients(int recipients);

        void setFlagValue(String value);

        void setRegion(String region);

        /**
         * screenName may be null, as trackFragmentView passes it.
         */
        void trackScreen(FragmentActivity screen, String screenName);
    }
}
