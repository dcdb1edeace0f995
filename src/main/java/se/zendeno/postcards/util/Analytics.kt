/*
 * Turns app actions such as browsing lists, cart and checkout steps, payments, card editing, login
 * and settings into named analytics events, and hands them to the injected Logger. There are two
 * output paths. logEvent takes a flat key/value map. logGaBundle takes a ParamsBuilder lambda, and
 * its item lists become arrays of Bundles made by buildItemBundle from AnalyticsItem values. The
 * font and color repositories supply defaults for judging whether text was customised. Preferences
 * supplies the transaction id for payment and purchase events, with an empty string when none is
 * stored. The class has no mutable fields, so its methods need no particular call order.
 */
package se.zendeno.postcards.util

import android.os.Bundle
import androidx.fragment.app.h_2
import catalog.CatalogCard
import geometry.Angles
import model.CardFront
import model.Draft
import model.Postcard
import model.PriceInfo
import model.SentCard
import params.ParamsBuilder
import prefs.Preferences
import repository.ColorsRepository
import repository.FontRepository
import se.zendeno.postcards.data.PaymentOptionName
import se.zendeno.postcards.data.PostcardFormat
import se.zendeno.postcards.data.Region
import se.zendeno.postcards.data.Sticker
import se.zendeno.postcards.network.postcardsapi.PromotionCodeStatus
import tracking.AnalyticsMapper
import java.math.BigDecimal
import java.util.UUID
import kotlin.math.abs

/**
 * Holds only injected collaborators; every method builds its event from its arguments plus, for
 * some events, the stored transaction id or repository defaults.
 */
class Analytics(
    private val logger: Logger,
    private val fontRepository: FontRepository,
    private val colorsRepository: ColorsRepository,
    private val preferences: Preferences
) {

    /**
     * Shared by the three logSelectItem variants. It sends select_item with an "items" array of
     * exactly one bundle. item_list_id is added only when listId is non-null, and only the catalog
     * variant can pass one.
     */
    private fun logItemSelection(item: AnalyticsItem, listName: String, listId: String?) {
        logger.logGaBundle("select_item") {
            putBundles("items", arrayOf(buildItemBundle(item)))
            putString("item_list_name", listName)
            listId?.let { id ->
                putString("item_list_id", id)
            }
        }
    }

    /**
     * The mapper turns the catalog card, its position and optional price details into an
     * AnalyticsItem. The same list name and id are then used for the event-level fields.
     */
    fun logSelectItem(listName: String, index: Int, card: CatalogCard, details: PriceInfo?, listId: String? = null) {
        logItemSelection(AnalyticsMapper.catalogCardItem(card, index, listName, listId, details), listName, listId)
    }

    /**
     * Drafts have no list id, so null is passed and the event omits item_list_id.
     */
    fun logSelectItemFromDraft(listName: String, index: Int, draft: Draft, details: PriceInfo?) {
        logItemSelection(AnalyticsMapper.draftItem(draft, index, listName, details), listName, null)
    }

    /**
     * Same as the draft variant but for an already sent card; item_list_id is likewise omitted.
     */
    fun logSelectItemFromCard(listName: String, index: Int, card: SentCard, details: PriceInfo?) {
        logItemSelection(AnalyticsMapper.sentCardItem(card, index, listName, details), listName, null)
    }

    /**
     * Currency and value come from the item itself, and each is left out when null. So an item
     * without a price yields a view_item event with no value key.
     */
    private fun logItemView(item: AnalyticsItem) {
        logger.logGaBundle("view_item") {
            putBundles("items", arrayOf(buildItemBundle(item)))
            item.currency?.let { currency ->
                putString("currency", currency)
            }
            item.price?.let { price ->
                putDouble("value", price)
            }
        }
    }

    /**
     * Catalog cards are the only view source that can pass a list id through to the item bundle.
     */
    fun logViewItem(card: CatalogCard, index: Int, listName: String, listId: String?, details: PriceInfo?) {
        logItemView(AnalyticsMapper.catalogCardItem(card, index, listName, listId, details))
    }

    fun logViewItemFromDraft(draft: Draft, index: Int, listName: String, details: PriceInfo?) {
        logItemView(AnalyticsMapper.draftItem(draft, index, listName, details))
    }

    fun logViewItemFromCard(card: SentCard, index: Int, listName: String, details: PriceInfo?) {
        logItemView(AnalyticsMapper.sentCardItem(card, index, listName, details))
    }

    /**
     * The coupon is lowercased, so "SUMMER" and "summer" report the same value. A null status puts
     * a null "status" entry in the map, and how that is sent is left to the Logger.
     */
    fun logPromotionCodeAdd(status: PromotionCodeStatus?, code: String) {
        logger.logEvent("promotion_code_add", mapOf("status" to status?.analyticsName, "coupon" to code.lowercase()))
    }

    fun logPromotionCodeRemove(code: String) {
        logger.logEvent("promotion_code_remove", mapOf("coupon" to code.lowercase()))
    }

    /**
     * Unlike logAddToCart, the total is given by the caller rather than summed here. Currency
     * comes from the first item only, so an empty list produces items and value but no currency
     * key.
     */
    fun logRemoveFromCart(items: List<AnalyticsItem>, value: Double) {
        logger.logGaBundle("remove_from_cart") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            putDouble("value", value)
        }
    }

    /**
     * The four discounts pass through unchanged, with no sign change, unlike logPayAndSubmit,
     * which takes absolute values. payment_type is the mapper's name for the chosen option.
     */
    fun logAddPaymentInfo(
        items: List<AnalyticsItem>,
        value: Double,
        paymentOption: PaymentOptionName,
        couponDiscount: Double,
        volumeDiscount: Double,
        balanceDiscount: Double,
        otherDiscount: Double,
        coupon: String?
    ) {
        logger.logGaBundle("add_payment_info") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            putDouble("value", value)
            putString("payment_type", AnalyticsMapper.paymentTypeName(paymentOption))
            putDouble("coupon_discount", couponDiscount)
            putDouble("volume_discount", volumeDiscount)
            putDouble("balance_discount", balanceDiscount)
            putDouble("other_discount", otherDiscount)
            coupon?.let { code ->
                putString("coupon", code.lowercase())
            }
        }
    }

    /**
     * Value is computed here as each item's quantity times its price, with a missing price
     * counting as 0. Example: items (quantity 3, price 1.5) and (quantity 1, price null) give 3 ×
     * 1.5 + 1 × 0 = 4.5.
     */
    fun logAddToCart(items: List<AnalyticsItem>) {
        logger.logGaBundle("add_to_cart") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            val value = items.sumOf {
                it.quantity * (it.price ?: 0.0)
            }
            putDouble("value", value)
        }
    }

    fun logSelectNewLanguage(language: String) {
        logger.logEvent("select_new_language", mapOf("language" to language))
    }

    fun logAddRecipient(recipientSource: RecipientSource) {
        logger.logEvent("add_recipient", mapOf("content_type" to recipientSource.paramValue))
    }

    fun logSelectNewRegion(region: String) {
        logger.logEvent("select_new_region", mapOf("market" to region))
    }

    /**
     * Carries the same fields as logViewCart. The caller computes the total and every discount;
     * currency is again read from the first item only.
     */
    fun logBeginCheckout(
        items: List<AnalyticsItem>,
        value: Double,
        couponDiscount: Double,
        volumeDiscount: Double,
        balanceDiscount: Double,
        otherDiscount: Double,
        coupon: String?
    ) {
        logger.logGaBundle("begin_checkout") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            putDouble("coupon_discount", couponDiscount)
            putDouble("volume_discount", volumeDiscount)
            putDouble("balance_discount", balanceDiscount)
            putDouble("other_discount", otherDiscount)
            coupon?.let { code ->
                putString("coupon", code.lowercase())
            }
            putDouble("value", value)
        }
    }

    /**
     * Same bundle as logBeginCheckout, sent under the view_cart event name.
     */
    fun logViewCart(
        items: List<AnalyticsItem>,
        value: Double,
        couponDiscount: Double,
        volumeDiscount: Double,
        balanceDiscount: Double,
        otherDiscount: Double,
        coupon: String?
    ) {
        logger.logGaBundle("view_cart") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            putDouble("coupon_discount", couponDiscount)
            putDouble("volume_discount", volumeDiscount)
            putDouble("balance_discount", balanceDiscount)
            putDouble("other_discount", otherDiscount)
            coupon?.let { code ->
                putString("coupon", code.lowercase())
            }
            putDouble("value", value)
        }
    }

    /**
     * The four save-receivers methods share one payload: the mapper's name for where the toggle or
     * prompt was shown.
     */
    fun logSaveReceiversDisabled(source: SaveReceiverSource) {
        logger.logEvent("save_receivers_disabled", mapOf("source" to AnalyticsMapper.sourceName(source)))
    }

    fun logSaveReceiversEnabled(source: SaveReceiverSource) {
        logger.logEvent("save_receivers_enabled", mapOf("source" to AnalyticsMapper.sourceName(source)))
    }

    /**
     * Sends exactly the same event name and parameter as logSaveReceiversEnabled, so the two calls
     * produce identical events.
     */
    fun logSaveReceiversEnabledAgain(source: SaveReceiverSource) {
        logger.logEvent("save_receivers_enabled", mapOf("source" to AnalyticsMapper.sourceName(source)))
    }

    fun logSaveReceiversDismissed(source: SaveReceiverSource) {
        logger.logEvent("save_receivers_dismissed", mapOf("source" to AnalyticsMapper.sourceName(source)))
    }

    /**
     * The only payload is the stored transaction id, or an empty string when Preferences has none.
     */
    fun logChangeInCart() {
        logger.logGaBundle("change_in_cart") {
            putString("transaction_id", preferences.transactionId() ?: "")
        }
    }

    /**
     * Sent through logEvent rather than a bundle. BigDecimal amounts become Doubles, which can
     * round values with many decimal places. Both discounts are reported as absolute values, so a
     * discount held as -10 is sent as 10.
     */
    fun logPayAndSubmit(
        quantity: Int,
        currency: String,
        price: BigDecimal,
        recipients: Int,
        volumeDiscount: BigDecimal,
        freeCardsDiscount: BigDecimal,
        name: PaymentOptionName?,
        newsAndOffers: Boolean
    ) {
        logger.logEvent(
            "pay_and_submit",
            mapOf(
                "quantity" to quantity,
                "currency" to currency,
                "value" to price.toDouble(),
                "recipients" to recipients,
                "volume_discount" to abs(volumeDiscount.toDouble()),
                "redeemed_card_discount" to abs(freeCardsDiscount.toDouble()),
                "payment_type" to AnalyticsMapper.paymentTypeName(name),
                "news_and_offers" to newsAndOffers,
                "transaction_id" to (preferences.transactionId() ?: ""),
            )
        )
    }

    /**
     * code may be null and stays null in the map. The transaction id falls back to an empty
     * string, as in every event that carries it.
     */
    fun logPaymentFailed(reason: String, name: PaymentOptionName?, code: String?) {
        logger.logEvent(
            "payment_failed",
            mapOf(
                "payment_type" to AnalyticsMapper.paymentTypeName(name),
                "reason" to reason,
                "code" to code,
                "transaction_id" to (preferences.transactionId() ?: "")
            )
        )
    }

    /**
     * Carries only the payment type and transaction id; no reason or amount is known at this
     * point.
     */
    fun logPaymentAborted(name: PaymentOptionName?) {
        logger.logEvent(
            "payment_aborted",
            mapOf(
                "payment_type" to AnalyticsMapper.paymentTypeName(name),
                "transaction_id" to (preferences.transactionId() ?: ""),
            )
        )
    }

    /**
     * Adds transaction_id and the fixed "Postcards app" affiliation on top of the checkout fields.
     * Value is the caller's total, not a sum over items.
     */
    fun logPurchase(
        items: List<AnalyticsItem>,
        value: Double,
        couponDiscount: Double,
        volumeDiscount: Double,
        balanceDiscount: Double,
        otherDiscount: Double,
        coupon: String?
    ) {
        logger.logGaBundle("purchase") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            items.firstOrNull()?.currency?.let { currency ->
                putString("currency", currency)
            }
            putDouble("value", value)
            putString("transaction_id", preferences.transactionId() ?: "")
            putString("affiliation", "Postcards app")
            putDouble("coupon_discount", couponDiscount)
            putDouble("volume_discount", volumeDiscount)
            putDouble("balance_discount", balanceDiscount)
            putDouble("other_discount", otherDiscount)
            coupon?.let { code ->
                putString("coupon", code.lowercase())
            }
        }
    }

    /**
     * skipped = true reports "Skipped"; anything else reports "Finished".
     */
    fun logOnboarding(skipped: Boolean) {
        logger.logEvent("onboarding", mapOf("status" to if (skipped) "Skipped" else "Finished"))
    }

    fun logOpenDiscountsInfo(discountViewSource: DiscountViewSource) {
        logger.logEvent("open_discounts_info", mapOf("source" to discountViewSource.paramValue))
    }

    fun logOpenHistoryCard(cardId: UUID) {
        logger.logEvent("open_history_card", mapOf("card_id" to cardId.toString()))
    }

    fun logUndoCardChange(source: UndoRedoSource) {
        logger.logEvent("undo_card_change", mapOf("source" to source.paramValue))
    }

    fun logRedoCardChange(source: UndoRedoSource) {
        logger.logEvent("redo_card_change", mapOf("source" to source.paramValue))
    }

    /**
     * All listed items go into one event. Unlike the single-item events, no currency or value is
     * added.
     */
    fun logViewItemList(items: List<AnalyticsItem>, listName: String, listId: String?) {
        logger.logGaBundle("view_item_list") {
            putBundles("items", items.map { item -> buildItemBundle(item) }.toTypedArray())
            putString("item_list_name", listName)
            listId?.let { id ->
                putString("item_list_id", id)
            }
        }
    }

    /**
     * Describes a finished postcard in one flat event. Each field branches on the front's type: a
     * premade front contributes its name, and a custom front contributes frame name, layout and
     * frame geometry. The other type falls back to empty strings, null or 0.
     */
    fun logCardPurchase(postcard: Postcard) {
        val share = when (val content = postcard.front()) {
            is CardFront.Premade -> content.name() ?: ""
            else -> ""
        }

        // The when has no else, so it relies on Custom and Premade covering every CardFront; a new
        // subtype would stop this from compiling.
        val format = when (postcard.front()) {
            is CardFront.Custom -> "custom"
            is CardFront.Premade -> "premade"
        }

        val frame = when (val content = postcard.front()) {
            is CardFront.Custom -> content.frameName() ?: ""
            else -> ""
        }

        val layoutId = when (val content = postcard.front()) {
            is CardFront.Custom -> content.layoutId()
            else -> null
        }

        // Frame values are scaled by 100: a border of 0.04 becomes about 4.0, subject to Float
        // rounding. A custom front with no custom frame, and every premade front, reports 0.
        val frameBorder = when (val content = postcard.front()) {
            is CardFront.Custom -> content.customFrame()?.border() ?: 0f
            else -> 0f
        } * 100f

        val frameCorner = when (val content = postcard.front()) {
            is CardFront.Custom -> content.customFrame()?.corner() ?: 0f
            else -> 0f
        } * 100f

        val frameDivider = when (val content = postcard.front()) {
            is CardFront.Custom -> content.customFrame()?.divider() ?: 0f
            else -> 0f
        } * 100f

        // Only custom fronts have front stickers. Premade fronts contribute an empty list, so the
        // back stickers are still collected.
        val customStickers = (postcard.front() as? CardFront.Custom)?.stickers()?.values?.toMutableList()
            ?: mutableListOf()
        val otherStickers = (customStickers + postcard.back().stickers().values)
        // Fonts from text stickers on both sides are joined by commas, front stickers first, with
        // duplicates kept. Two front texts in font A and one back text in font B give "A,A,B".
        val fonts = otherStickers
            .mapNotNull { it.sticker() as? Sticker.TextSticker }
            .joinToString(",") { it.font().name() }
        // quantity is the number of recipients on the back. Sticker counts split each side into
        // text and non-text stickers, and a premade front counts 0 for both.
        logger.logEvent(
            "card_purchase",
            mapOf(
                "quantity" to postcard.back().recipients().size,
                "card_id" to postcard.id().toString(),
                "item_name" to share,
                "item_id" to postcard.size().sizeName,
                "item_category" to format,

                "front_sticker_count" to ((postcard.front() as? CardFront.Custom)?.stickers()
                    ?.count { it.value.sticker() !is Sticker.TextSticker } ?: 0),
                "back_sticker_count" to postcard.back().stickers().count { it.value.sticker() !is Sticker.TextSticker },
                "front_text_count" to ((postcard.front() as? CardFront.Custom)?.stickers()
                    ?.count { it.value.sticker() is Sticker.TextSticker } ?: 0),
                "back_text_count" to postcard.back().stickers().count { it.value.sticker() is Sticker.TextSticker },
                "format" to AnalyticsMapper.formatName(postcard.front().format()),

                "premade_frame" to frame,
                "layout_id" to AnalyticsMapper.analyticsLayoutId(layoutId),
                "frame_border" to frameBorder.toDouble(),
                "frame_corner" to frameCorner.toDouble(),
                "frame_divider" to frameDivider.toDouble(),

                "transaction_id" to (preferences.transactionId() ?: ""),
                "fonts" to fonts,
            )
        )
    }

    fun logContinueDraft(cardId: UUID) {
        logger.logEvent("continue_draft", mapOf("card_id" to cardId.toString()))
    }

    /**
     * content_type is always "image_bank"; the premade card id travels in description.
     */
    fun logContinuePremadeCard(premadeCardId: String, cardId: UUID) {
        logger.logEvent(
            "continue_premade_card", mapOf(
                "content_type" to "image_bank",
                "description" to premadeCardId,
                "card_id" to cardId.toString()
            )
        )
    }

    /**
     * has_frame only checks that a frame name is set. has_custom_frame is decided by the mapper
     * from the front's custom frame values.
     */
    fun logContinueToBack(format: PostcardFormat, front: CardFront.Custom, cardId: UUID) {
        logger.logEvent(
            "continue_to_back", mapOf(
                "format" to AnalyticsMapper.formatName(format),
                "sticker_count" to front.stickers().count { it.value.sticker() !is Sticker.TextSticker },
                "text_count" to front.stickers().count { it.value.sticker() is Sticker.TextSticker },
                "has_frame" to (front.frameName() != null),
                "has_custom_frame" to AnalyticsMapper.hasCustomFrame(front.customFrame()),
                // An image counts as rotated when its angle lies outside roughly ±5 degrees of upright
                "has_rotation" to (front.images().layouts().placementsFor(front.layoutId())?.any {
                    // The value from Angles.radians is scaled by 180/π into degrees before the
                    // range test. If the layout has no placements, the trailing == true turns the
                    // null result into false.
                    val degrees = Angles.radians(it.value.rotation()) * 180f / Math.PI.toFloat()
                    // Upright means -5 ≤ degrees < 5 or 355 < degrees ≤ 365. So 4.9 and 360 count
                    // as unrotated, while 5, 200 and 370 count as rotated.
                    degrees < -5f || degrees in 5f..355f || degrees > 365f
                } == true),
                "layout_id" to AnalyticsMapper.analyticsLayoutId(front.layoutId()),
                "card_id" to cardId.toString()
            )
        )
    }

    /**
     * The font is compared by name with the repository's default font, and the color id with the
     * repository's default color. Choosing the default explicitly therefore still reports false.
     */
    fun logAddText(front: Boolean, font: String, colorId: Int, cardId: UUID) {
        logger.logEvent(
            "add_text", mapOf(
                "side" to if (front) "front" else "back",
                "changed_font" to (font != fontRepository.defaultFont().name()),
                "changed_color" to (colorId != colorsRepository.defaultColor()),
                "card_id" to cardId.toString()
            )
        )
    }

    /**
     * Because the defaulted type parameter comes first, a caller who wants "emoji" must pass front
     * and cardId by name.
     */
    fun logAddSticker(type: String = "emoji", front: Boolean, cardId: UUID) {
        logger.logEvent(
            "add_sticker", mapOf(
                "content_type" to type,
                "side" to if (front) "front" else "back",
                "card_id" to cardId.toString()
            )
        )
    }

    /**
     * The layout id is run through the mapper before sending, as in every other event here that
     * carries layout_id.
     */
    fun logLayout(layoutId: String, cardId: UUID) {
        logger.logEvent(
            "layout",
            mapOf("layout_id" to AnalyticsMapper.analyticsLayoutId(layoutId), "card_id" to cardId.toString())
        )
    }

    fun logCardCreated(cardId: UUID) {
        logger.logEvent("card_created", mapOf("card_id" to cardId.toString()))
    }

    /**
     * Passes straight to the Logger; no event is logged, and the same holds for the other set
     * methods below.
     */
    fun setSessionCount(count: Int) {
        logger.setSessionCount(count)
    }

    /**
     * The Region value is turned into a string by the mapper before being handed over.
     */
    fun setRegion(region: Region) {
        logger.setRegion(AnalyticsMapper.regionName(region))
    }

    /**
     * The Boolean reaches the Logger as the text "true" or "false".
     */
    fun setUserOptIn(optIn: Boolean) {
        logger.setUserOptIn(optIn.toString())
    }

    fun logDuplicateCard() {
        logger.logEvent("duplicate_card")
    }

    fun setStepCount(count: Int) {
        logger.setStepCount(count)
    }

    fun logMainReady() {
        logger.logEvent("on_main_ready")
    }

    fun setTrackingLevel(level: Int) {
        logger.setTrackingLevel(level)
    }

    fun logLogout(type: LogoutType) {
        logger.logEvent("logout", mapOf("type" to type.paramValue))
    }

    /**
     * A null screen name leaves naming to the Logger; logNamedScreen supplies an explicit one.
     */
    fun logCurrentScreen(fragment: h_2?) {
        logger.logScreen(fragment, screenName = null)
    }

    fun logNamedScreen(fragment: h_2?, screenName: String) {
        logger.logScreen(fragment, screenName)
    }

    fun setUserId(userId: String?) {
        logger.setUserId(userId)
    }

    fun logManageAccount() {
        logger.logEvent("manage_account")
    }

    fun logLoginCancel() {
        logger.logEvent("login_cancel")
    }

    fun logLoginSkip(origin: LoginOrigin) {
        logger.logEvent("login_skip", mapOf("origin" to origin.paramValue))
    }

    fun logLoginAttempt(origin: LoginOrigin) {
        logger.logEvent("login_attempt", mapOf("origin" to origin.paramValue))
    }

    fun logLogin(origin: LoginOrigin) {
        logger.logEvent("login", mapOf("origin" to origin.paramValue))
    }

    fun logOpenContact() {
        logger.logEvent("open_contact")
    }

    fun logOpenLanguage() {
        logger.logEvent("open_language")
    }

    fun logOpenCartProductDetails() {
        logger.logEvent("open_cart_product_details")
    }

    fun logSignUpAttempt(origin: LoginOrigin) {
        logger.logEvent("sign_up_attempt", mapOf("origin" to origin.paramValue))
    }

    fun logSignUp(origin: LoginOrigin) {
        logger.logEvent("sign_up", mapOf("origin" to origin.paramValue))
    }

    fun logSelectImage(source: ImageSource, cardId: UUID) {
        logger.logEvent("select_image", mapOf("content_type" to source.paramValue, "card_id" to cardId.toString()))
    }

    fun logSelectImageFormat(format: PostcardFormat, cardId: UUID) {
        logger.logEvent(
            "select_image_format",
            mapOf("format" to AnalyticsMapper.formatName(format), "card_id" to cardId.toString())
        )
    }

    /**
     * Uses the same ×100 scaling as the frame fields in logCardPurchase, done in Float before
     * widening: 0.25f becomes 25.0.
     */
    fun logSelectCustomFrame(border: Float, corner: Float, divider: Float, cardId: UUID) {
        logger.logEvent(
            "select_custom_frame", mapOf(
                "frame_border" to (border * 100).toDouble(),
                "frame_corner" to (corner * 100).toDouble(),
                "frame_divider" to (divider * 100).toDouble(),
                "card_id" to cardId.toString()
            )
        )
    }

    fun logSelectImageFrame(frameName: String, cardId: UUID) {
        logger.logEvent("select_image_frame", mapOf("content_type" to frameName, "card_id" to cardId.toString()))
    }

    /**
     * Unlike logContinuePremadeCard, no card id is attached.
     */
    fun logSelectImageBank(imageName: String) {
        logger.logEvent("select_image_bank", mapOf("content_type" to "image_bank", "description" to imageName))
    }

    fun logViewProfile() {
        logger.logEvent("view_profile")
    }

    fun logReuseSentCard(cardId: UUID) {
        logger.logEvent("reuse_sent_card", mapOf("card_id" to cardId.toString()))
    }

    fun logCreateCard() {
        logger.logEvent("create_card")
    }

    /**
     * Converts one AnalyticsItem into the Bundle used in every "items" array. The `!!` throws
     * NullPointerException if the mapper returns null, so a failed conversion aborts the whole
     * event.
     */
    private fun buildItemBundle(item: AnalyticsItem): Bundle {
        return AnalyticsMapper.toBundle(
            mapOf(
                "item_id" to item.itemId,
                "item_name" to item.itemName,
                "item_brand" to item.brand,
                "item_category" to when (item.format) {
                    // The when has no else, so adding a PostcardFormat value stops this from
                    // compiling until it is given a ratio string.
                    PostcardFormat.RECTANGULAR_LANDSCAPE -> "3:2"
                    PostcardFormat.RECTANGULAR_PORTRAIT -> "2:3"
                    PostcardFormat.SQUARE -> "1:1"
                },
                "item_category2" to AnalyticsMapper.analyticsLayoutId(item.layoutId).toString(),
                "item_category3" to item.cardSize,
                "item_category4" to item.destinationCountry,
                "item_category5" to item.frame,
                "item_variant" to item.variant,
                "item_list_id" to item.listId,
                "item_list_name" to item.listName,
                "price" to item.price,
                "discount" to item.discount,
                "quantity" to item.quantity,
                "currency" to item.currency,
                "index" to item.index,
            )
        )!!
    }

    /**
     * Common shape of every item placed in analytics bundles. Being sealed, it has exactly the two
     * subclasses below; they differ in which fields come from the caller and which are fixed.
     */
    sealed class AnalyticsItem {
        abstract val itemId: String?

        abstract val format: PostcardFormat
        abstract val layoutId: String?

        abstract val cardSize: String
        abstract val destinationCountry: String?
        abstract val price: Double?
        abstract val discount: Double?
        abstract val quantity: Int
        abstract val currency: String?
        abstract val listId: String?
        abstract val listName: String?
        abstract val index: String?

        abstract val itemName: String?
        abstract val brand: String?
        abstract val variant: String?
        abstract val frame: String?

        data class Usermade(
            override val itemId: String?,
            override val format: PostcardFormat,
            override val layoutId: String,
            override val cardSize: String,
            override val destinationCountry: String?,
            override val frame: String = "No frame",
            override val price: Double?,
            override val discount: Double?,
            override val quantity: Int,
            override val currency: String?,
            override val listId: String? = null,
            override val listName: String? = null,
            override val index: String? = null
        ) : AnalyticsItem() {
            // These fixed labels live in the class body, outside the primary constructor. So they
            // are left out of the generated equals, hashCode, copy and toString.
            override val brand: String = "User made"
            override val itemName: String = "User made"
            override val variant: String = "User made"
        }

        data class Premade(
            override val itemId: String?,
            override val format: PostcardFormat,
            override val cardSize: String,
            override val destinationCountry: String?,
            override val price: Double?,
            override val discount: Double?,
            override val quantity: Int,
            override val currency: String?,
            override val listId: String? = null,
            override val listName: String? = null,
            override val index: String? = null,
            val thumbnail: String,
        ) : AnalyticsItem() {

            /**
             * Premade items carry no layout id. It starts as null and can only be reassigned from
             * inside the class.
             */
            override var layoutId: String? = null
                private set
            override val brand: String = "Pre made"
            override val frame: String = "No frame"
            /**
             * The thumbnail path is split at its last '/'. "cards/xmas/tree.png" gives itemName
             * "tree.png" and variant "cards/xmas/". With no slash, lastIndexOf returns -1, so the
             * whole path becomes the name.
             */
            override val itemName: String = thumbnail.substring(thumbnail.lastIndexOf('/') + 1)
            override val variant: String = thumbnail.substring(0, thumbnail.lastIndexOf('/') + 1)
        }
    }

    /**
     * Each list constant carries the display text stored in analyticsName.
     */
    enum class ListName(val analyticsName: String) {
        DRAFTS("Drafts"),
        DRAFTS_START("Drafts start"),
        SENT_POSTCARDS("Sent postcards"),
        SENT_POSTCARDS_PROFILE("Sent postcards profile");
    }

    /**
     * Output seam for the whole class: implementations decide how events, screens and properties
     * are delivered. Analytics itself never talks to an analytics library directly.
     */
    interface Logger {
        fun setTrackingLevel(level: Int)
        fun setStepCount(count: Int)
        /**
         * The empty-map default lets parameterless events such as duplicate_card or create_card
         * call logEvent with only a name.
         */
        fun logEvent(name: String, params: Map<String, Any?> = emptyMap())
        fun setSessionCount(count: Int)
        fun setRegion(s: String)
        fun setUserId(userId: String?)
        fun logScreen(fragment: h_2?, screenName: String?)
        /**
         * The lambda runs with ParamsBuilder as its receiver. That is how putString, putDouble and
         * putBundles are called without a qualifier in the methods above.
         */
        fun logGaBundle(event: String, build: ParamsBuilder.() -> Unit)
        fun setUserOptIn(toString: String)
    }
}
