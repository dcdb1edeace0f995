package se.zendeno.postcards.data

import se.zendeno.postcards.network.postcardsapi.CheckoutResponse
import se.zendeno.postcards.network.postcardsapi.DeviceStatus
import se.zendeno.postcards.network.postcardsapi.data.PostcardResponse

/** The user's account as the device status reports it. */
fun DeviceStatus.toUserInformation(): UserInformation =
    UserInformation(balance, customerNo, email, newsletter, language, currency)

/** Payment details for the checked-out cart (see [CheckoutMappingKt.toPaymentInformation]). */
fun CheckoutResponse.toPaymentInformation(cartId: String, email: String?): PaymentInformation =
    CheckoutMappingKt.toPaymentInformation(this, cartId, email)

/** The order a postcard response belongs to (see [OrderMappingKt.toOrder]). */
fun PostcardResponse.toOrder(): Order = OrderMappingKt.toOrder(this)

/** A card size of this name with no id (see [PostcardSizesKt.toCardSize]). */
fun PostcardSizeName.toCardSize(): PostcardSize = PostcardSizesKt.toCardSize(this)

/** True when the two backend card ids are the same. */
fun String.areIdsEqual(other: String): Boolean = BackendCardId.areIdsEqual(this, other)
