package se.zendeno.postcards.extensions

import android.view.View
import se.zendeno.postcards.data.Decoration

/** X offset of the decoration's anchored edge in [view] (see [PositionOffsetsKt]). */
fun Decoration.getHorizontalPositionOffset(view: View): Float = PositionOffsetsKt.getHorizontalPositionOffset(this, view)

/** Y offset of the decoration's anchored edge in [view] (see [PositionOffsetsKt]). */
fun Decoration.getVerticalPositionOffset(view: View): Float = PositionOffsetsKt.getVerticalPositionOffset(this, view)
