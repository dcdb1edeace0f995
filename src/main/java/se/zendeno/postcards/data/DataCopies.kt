/*
 * Kotlin picks a member over an extension whenever the member fits a call, so a call passing every
 * argument reaches the class's own copy, while a call naming only some arguments can match only
 * these extensions. ProductDetails is instead handed mask 32767, which sets the fifteen bits of
 * the values before bleedPercentage. Its null, false and 0 placeholders are therefore ignored, and
 * only bleedPercentage, whose bit 32768 is clear, is taken from the caller.
 */
package se.zendeno.postcards.data

import java.util.Date
import java.util.UUID
import se.zendeno.postcards.product.ProductDetails
import se.zendeno.postcards.repositories.ContactRecipient

/*
 * copy(name = value) for the data classes that are written in Java, for Kotlin callers: each
 * parameter defaults to the current value, and the class's own copy builds the result.
 */

fun UserInformation.copy(
    creditBalance: Int = this.creditBalance,
    customerNumber: String? = this.customerNumber,
    email: String? = this.email,
    wantsNewsletter: Boolean = this.wantsNewsletter,
    language: String? = this.language,
    currencyCode: String? = this.currencyCode
): UserInformation = copy(creditBalance, customerNumber, email, wantsNewsletter, language, currencyCode)

/**
 * Any of the four ids and URLs may be null; e.g. order.copy(frontImageUrl = url) keeps the cart
 * id, the card id and the back URL.
 */
fun Order.copy(
    shoppingCartId: String? = this.shoppingCartId,
    postcardId: String? = this.postcardId,
    backImageUrl: String? = this.backImageUrl,
    frontImageUrl: String? = this.frontImageUrl
): Order = copy(shoppingCartId, postcardId, backImageUrl, frontImageUrl)

fun SelectedImageSet.copy(
    images: Map<Int, String> = this.images,
    transforms: LayoutImageTransforms = this.transforms
): SelectedImageSet = copy(images, transforms)

/**
 * Every field can be replaced, the uuid and the date included.
 */
fun Postcard.copy(
    uuid: UUID = this.uuid,
    front: PostcardFront = this.front,
    back: PostcardBack = this.back,
    state: PostcardState = this.state,
    postcardSizeName: PostcardSizeName? = this.postcardSizeName,
    date: Date = this.date
): Postcard = copy(uuid, front, back, state, postcardSizeName, date)

fun PostcardBack.copy(
    recipients: Set<Long> = this.recipients,
    decorations: Map<UUID, Decoration> = this.decorations
): PostcardBack = copy(recipients, decorations)

/**
 * Resolves to Premade's member copy, which rejects a null id or format.
 */
fun PostcardFront.Premade.copy(
    premadeId: String = this.premadeId,
    selectedFormat: PostcardFormat = this.selectedFormat
): PostcardFront.Premade = copy(premadeId, selectedFormat)

/**
 * Resolves to UserMade's member copy, which builds a new instance after checking its non-null
 * arguments; e.g. design.copy(selectedFormat = f) changes only the format.
 */
fun PostcardFront.UserMade.copy(
    selectedLayoutId: String = this.selectedLayoutId,
    layouts: Map<String, PostcardLayout> = this.layouts,
    selectedImages: SelectedImageSet = this.selectedImages,
    selectedFrameUri: String? = this.selectedFrameUri,
    selectedFormat: PostcardFormat = this.selectedFormat,
    decorations: Map<UUID, Decoration> = this.decorations,
    customFrame: CustomFrame? = this.customFrame
): PostcardFront.UserMade = copy(selectedLayoutId, layouts, selectedImages, selectedFrameUri, selectedFormat, decorations, customFrame)

/**
 * Builds through the seven-argument constructor rather than a copy method, passing the values in
 * parameter order.
 */
fun Recipient.copy(
    id: Long? = this.id,
    name: String = this.name,
    name2: String? = this.name2,
    streetAddress: String = this.streetAddress,
    postalCode: String? = this.postalCode,
    city: String? = this.city,
    country: Country? = this.country
): Recipient = Recipient(id, name, name2, streetAddress, postalCode, city, country)

/**
 * All seven values are nullable here, from the name to the country.
 */
fun ContactRecipient.copy(
    name: String? = this.name,
    co: String? = this.co,
    street: String? = this.street,
    postcode: String? = this.postcode,
    city: String? = this.city,
    countryCodeOrName: String? = this.countryCodeOrName,
    country: Country? = this.country
): ContactRecipient = copy(name, co, street, postcode, city, countryCodeOrName, country)

/**
 * Text, colour, font, size, layout params and alignment all default to the sticker's own, so
 * s.copy(text = t) keeps the styling.
 */
fun Sticker.TextSticker.copy(
    text: String = this.text,
    textColor: Int = this.textColor,
    font: FontFamily = this.font,
    userSelectedFontSize: Float = this.userSelectedFontSize,
    layoutParams: Sticker.TextSticker.LayoutParams = this.layoutParams,
    alignment: Sticker.TextSticker.Alignment = this.alignment
): Sticker.TextSticker = copy(text, textColor, font, userSelectedFontSize, layoutParams, alignment)

/** ProductDetails has no getter for isSent, so this goes through its copy$default (mask keeps all but bleedPercentage). */
fun ProductDetails.copy(bleedPercentage: Float): ProductDetails = ProductDetails.`copy$default`(
    this, null, false, false, null, null, null, null, false, 0, null, null, null, null, null, false, bleedPercentage, 32767, null
)
