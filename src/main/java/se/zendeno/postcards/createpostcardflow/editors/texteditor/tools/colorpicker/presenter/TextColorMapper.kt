/*
 * Maps a decoration to its text sticker's color as an RxJava function; any other sticker type
 * makes the cast throw.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.colorpicker.presenter

import io.reactivex.functions.Function
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker

object TextColorMapper : Function<Decoration, Int> {
    override fun apply(it: Decoration): Int {
        return (it.sticker as Sticker.TextSticker).textColor
    }
}
