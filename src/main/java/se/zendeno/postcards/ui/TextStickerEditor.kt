/*
 * Turns the decoration view into an editor for text stickers, built on a KeyboardAwareEditText.
 * bind accepts only text stickers and then sizes the text. applyTextSize fits the text to the
 * sticker's maximum box and sets a pixel size, either from a fraction or by clamping the current
 * size, and returns the fraction that was applied. The hint shows only while the field is empty,
 * and text and keyboard-close callbacks are passed on to the field.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import com.melsanor.apputils.common.ui.hideSoftInputMethod
import com.melsanor.apputils.common.ui.showSoftInputMethod
import se.brarafen.riktigavykort.R
import se.zendeno.postcards.createpostcardflow.editors.texteditor.tools.sizepicker.TextSizeCalculator
import se.zendeno.postcards.data.Decoration
import se.zendeno.postcards.data.Sticker.TextSticker

class TextStickerEditor(context: Context, attrs: AttributeSet? = null) : DecorationView(context, attrs, 0) {

    val editText: KeyboardAwareEditText
        get() = textView as KeyboardAwareEditText

    val enteredText: String
        get() = editText.text.toString()

    private val textSizeCalculator by lazy(LazyThreadSafetyMode.NONE) {
        TextSizeCalculator(editText)
    }

    init {
        setEditable(true)

        editText.hint = context.getString(R.string.greetings_hint)
        editText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The hint is set again when the text becomes empty and cleared otherwise, so it shows
            // only for an empty field.
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()) {
                    editText.hint = context.getString(R.string.greetings_hint)
                } else {
                    editText.hint = null
                }
            }
        })
    }

    override fun bind(decoration: Decoration, animate: Boolean) {
        // The check runs before super.bind, so a non-text sticker is rejected without being bound.
        if (decoration.sticker !is TextSticker) {
            throw IllegalArgumentException("Cannot edit a non-text sticker")
        }

        super.bind(decoration, animate)

        applyTextSize()
    }

    fun clearEditorFocus() {
        editText.clearFocus()
        editText.hideSoftInputMethod()
    }

    fun requestEditorFocus() {
        editText.requestFocus()
        editText.showSoftInputMethod()
    }

    fun applyTextSize(textSizeFraction: Float? = null, wrapText: Boolean = false): Float {
        val textSticker = lastBoundDecoration.sticker as TextSticker

        // With the default layout params, no fitting is done and the current text size is left as
        // it is; the stored fraction is returned unchanged.
        if (textSticker.layoutParams == TextSticker.LayoutParams.getDEFAULT()) {
            return textSticker.userSelectedFontSize
        }

        textSizeCalculator.fitText(
            textSticker.alignment,
            textSticker.layoutParams.decorationMaxWidth,
            textSticker.layoutParams.decorationMaxHeight,
        )
        val textSizeBefore = editText.textSize

        // An explicit fraction wins; otherwise wrapText clamps the current pixel size; otherwise
        // the sticker's stored fraction is used.
        val textSizePixels = when {
            textSizeFraction != null -> textSizeCalculator.fromFraction(textSizeFraction)
            wrapText -> textSizeCalculator.clampTextSize(textSizeBefore)
            else -> textSizeCalculator.fromFraction(textSticker.userSelectedFontSize)
        }

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels)

        // Returns the fraction of the size actually set, so a clamped size comes back as its own
        // fraction rather than the requested one.
        return textSizeCalculator.toFraction(textSizePixels)
    }

    fun setOnKeyboardCloseListener(listener: (() -> Boolean)?) {
        editText.setOnKeyboardCloseListener(listener)
    }

    fun setOnTextChangeListener(listener: (String) -> Unit) {
        // Each call adds another watcher and none is removed, so every listener registered so far
        // receives each change.
        editText.addTextChangedListener(TextChangeWatcher(listener))
    }

    class TextChangeWatcher(
        private val listener: (String) -> Unit,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as an empty string.
            listener.invoke(s?.toString() ?: "")
        }
    }
}
