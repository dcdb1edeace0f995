package se.zendeno.postcards.data

import java.util.UUID

/**
 * A sticker placed on a side of the postcard. [x] and [y] are fractions of the postcard's width and
 * height, [anchor] is a Gravity value telling which point of the sticker sits there, [scale] is
 * relative to the postcard's shortest side and [rotation] is in degrees.
 */
data class Decoration(
    val uuid: UUID,
    val sticker: Sticker,
    val x: Float = 0.5f,
    val y: Float = 0.5f,
    val anchor: Int = 17,
    val scale: Float = 1f,
    val rotation: Float = 0f
)
