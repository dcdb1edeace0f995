/*
 * Draws a text view whose emoji are rendered into an offscreen bitmap at a size derived from
 * EmojiTextSizer and then stretched over the view, while the rest of the text is drawn normally on
 * top. setText detects emoji and prepares two spanned copies of the text: one with non-emoji made
 * transparent and one with emoji made transparent. onDraw swaps these copies in with
 * super.setText, draws each one, and then restores the real text. The bitmap and its canvas are
 * created lazily in onDraw and dropped whenever the text or size changes, so the next draw
 * rebuilds them at the current scale.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import se.zendeno.postcards.repositories.EmojiTextSizer
import kotlin.math.ceil
import kotlin.math.sqrt

class EmojiTextView(context: Context) : AppCompatTextView(context) {
    /**
     * Created lazily by ensureEmojiBitmap and cleared together with emojiCanvas by
     * clearEmojiBitmap; emojiCanvas draws into this bitmap.
     */
    private var emojiBitmap: Bitmap? = null
    private var emojiCanvas: Canvas? = null
    /**
     * Spanned copies of the current text built in setText; both are null when the text has no
     * emoji.
     */
    private var emojiOnlyText: CharSequence? = null
    private var textWithoutEmoji: CharSequence? = null

    private var hasEmoji = false

    private val textBounds = Rect()
    private val textPaint = TextPaint()

    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text, type)

        hasEmoji = containsEmoji()

        val canDraw = hasEmoji

        // Both variants are built whenever the text contains emoji, so the bitmap path has them
        // even if the layer type changes later; otherwise they stay null and onDraw falls back to
        // a plain draw.
        emojiOnlyText = text
            ?.let { if (canDraw) hideNonEmoji(it) else null }
        textWithoutEmoji = text
            ?.let { if (canDraw) hideEmoji(it) else null }

        // Drops the bitmap so the next onDraw rebuilds it.
        clearEmojiBitmap()
    }

    // Emoji are drawn scaled into a bitmap that is stretched over the view, the rest of the text is drawn on top.
    override fun onDraw(canvas: Canvas) {
        if (!needsEmojiBitmap()) {
            clearEmojiBitmap()
            super.onDraw(canvas)
            return
        }

        ensureEmojiBitmap()

        val bitmap = emojiBitmap!!
        val emojiCanvas = emojiCanvas!!

        // Clears the pixels left from the previous frame, because the bitmap is reused across
        // draws.
        emojiCanvas.drawColor(0, PorterDuff.Mode.CLEAR)

        // The swaps below call super.setText rather than this override, so they neither rebuild
        // the variants nor drop the bitmap mid-draw; the saved text is put back at the end.
        val text = super.getText()

        // Non-emoji glyphs are transparent but still laid out, so the emoji keep the positions
        // they have in the full text.
        super.setText(emojiOnlyText, BufferType.SPANNABLE)
        val saveCount = emojiCanvas.save()
        val scaleDiff = getEmojiScaleDiff()
        emojiCanvas.scale(scaleDiff, scaleDiff)
        super.onDraw(emojiCanvas)
        emojiCanvas.restoreToCount(saveCount)

        textBounds.set(0, 0, width, height)
        // Stretches the bitmap back to the view size, e.g. a 150 x 50 bitmap drawn at scale 0.5
        // fills a 300 x 100 view.
        canvas.drawBitmap(bitmap, null, textBounds, null)

        // Draws the remaining text over the bitmap, with emoji made transparent.
        super.setText(textWithoutEmoji, BufferType.SPANNABLE)
        super.onDraw(canvas)

        super.setText(text, BufferType.SPANNABLE)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The bitmap size follows width and height, so a resize must rebuild it.
        clearEmojiBitmap()
    }

    private fun canDrawEmojiBitmap() = layerType != View.LAYER_TYPE_HARDWARE && hasEmoji

    private fun containsEmoji(): Boolean {
        val textString = (super.getText() ?: return false).toString()
        var index = 0
        while (index < textString.length) {
            val codepoint = textString.codePointAt(index)
            if (isEmojiCodePoint(codepoint)) {
                return true
            }
            index += Character.charCount(codepoint)
        }

        return false
    }

    private fun clearEmojiBitmap() {
        emojiBitmap = null
        emojiCanvas = null
    }

    private fun ensureEmojiBitmap() {
        if (emojiBitmap != null) {
            return
        }

        val scaleDiff = getEmojiScaleDiff()
        // View size times scaleDiff, rounded up and kept at least 1 so createBitmap never gets a
        // zero dimension; e.g. width 300 at scale 0.5 gives 150.
        val bitmapWidth = (ceil(width * scaleDiff).toInt()).coerceAtLeast(1)
        val bitmapHeight = (ceil(height * scaleDiff).toInt()).coerceAtLeast(1)

        timber.log.Timber.d("Emoji bitmap size %d x %d, scale diff %f", bitmapWidth, bitmapHeight, scaleDiff)

        textPaint.set(super.getPaint())
        textPaint.textSize = EmojiTextSizer.INSTANCE.emojiTextSize

        emojiBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        emojiCanvas = Canvas(emojiBitmap!!)
    }

    private fun needsEmojiBitmap(): Boolean {
        // Uses the text size multiplied by the parent's horizontal scale. The bitmap path is taken
        // only when the text has emoji, the layer is not hardware, and either the scaled size
        // exceeds the emoji size or the device is below API 26.
        val isScaledUp = scaledTextSize() > EmojiTextSizer.INSTANCE.emojiTextSize
        return canDrawEmojiBitmap() && (isScaledUp || isPreOreo())
    }

    /**
     * Ratio of the emoji text size to the view's text size. Ratios below 1 are used as they are,
     * and larger ones are softened by a square root; e.g. 40/80 gives 0.5, while 64/16 gives 4,
     * which becomes 2.
     */
    private fun getEmojiScaleDiff(): Float {
        val scaleX = EmojiTextSizer.INSTANCE.emojiTextSize / textSize

        return if (scaleX < 1) scaleX else sqrt(scaleX)
    }

    /**
     * Casts parent to View, so this needs the view to be attached to a View parent.
     */
    private fun scaledTextSize() = textSize * (parent as View).scaleX

    private fun isPreOreo() = Build.VERSION.SDK_INT < 26

    companion object {
        /**
         * Code points up to 0x7F are rejected before the ICU property lookup.
         */
        private fun isEmojiCodePoint(codepoint: Int) =
            codepoint > 0x7F && android.icu.lang.UCharacter.hasBinaryProperty(codepoint, 57)

        /**
         * Returns a copy with each emoji code point covered by a transparent ForegroundColorSpan,
         * so it keeps its layout space but draws nothing; e.g. in "hi" followed by one
         * surrogate-pair emoji, the span covers indices 2 to 4.
         */
        private fun hideEmoji(text: CharSequence): CharSequence {
            val textString = text.toString()
            val spansText = SpannableStringBuilder(text)

            var index = 0
            while (index < text.length) {
                val codepoint = textString.codePointAt(index)
                val codepointCharCount = Character.charCount(codepoint)

                if (isEmojiCodePoint(codepoint)) {
                    // A text made of a single emoji and nothing else yields an empty string
                    // instead of a spanned copy.
                    if (index == 0 && codepointCharCount == text.length) {
                        return ""
                    }

                    spansText.setSpan(
                        ForegroundColorSpan(0),
                        index,
                        index + codepointCharCount,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                index += codepointCharCount
            }

            return spansText
        }

        /**
         * Covers each run of non-emoji with a transparent span. A run starts at its first
         * non-whitespace character and ends at the next emoji, so whitespace inside a run is
         * covered but leading whitespace is not; e.g. "a b", an emoji, then "c" gives spans 0 to 3
         * and 5 to 6.
         */
        private fun hideNonEmoji(text: CharSequence): CharSequence {
            val textString = text.toString()
            val spansText = SpannableStringBuilder(text)

            var index = 0
            var spanTextStart = -1
            while (index < text.length) {
                val codepoint = textString.codePointAt(index)
                val codepointCharCount = Character.charCount(codepoint)

                if (isEmojiCodePoint(codepoint)) {
                    if (spanTextStart >= 0) {
                        spansText.setSpan(
                            ForegroundColorSpan(0),
                            spanTextStart,
                            index,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // -1 marks that no run is open.
                        spanTextStart = -1
                    }
                } else if (!Character.isWhitespace(codepoint) && spanTextStart < 0) {
                    spanTextStart = index
                }

                index += codepointCharCount
            }

            // Closes a run that reaches the end of the text.
            if (spanTextStart >= 0) {
                spansText.setSpan(
                    ForegroundColorSpan(0),
                    spanTextStart,
                    index,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spansText
        }
    }
}
