/*
 * Builds a vertical layout holding an EditText with a TextView under it as the error line, and
 * passes text and input type straight to the EditText. The error lives only in that TextView:
 * setError writes its text and shows it for any non-null value, and the error getter reads it back
 * only while it is visible. One watcher at a time is kept in textWatcher, so that
 * setAfterTextChangedListener can detach the previous watcher before it attaches the next.
 */
package se.zendeno.postcards.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * A text field with an error line under it: the error shows while set and hides when cleared.
 */
class InputField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Built with the same attrs as this layout, so attributes given in XML also reach the inner
     * field.
     */
    private val editText = EditText(context, attrs)
    private val errorView = TextView(context)

    /**
     * Renaming the setter on the JVM keeps it from clashing with the setText function, which has
     * the same signature.
     */
    @set:JvmName("replaceText") // setText(CharSequence?) below is the call form
    var text: CharSequence?
        get() = editText.text
        set(value) = editText.setText(value)

    /**
     * The setter goes through setError, so assigning null hides the line, and the getter then
     * returns null.
     */
    @set:JvmName("replaceError") // setError(CharSequence?) below is the call form
    var error: CharSequence?
        get() = if (errorView.visibility == VISIBLE) errorView.text else null
        set(value) = setError(value)

    /** Hint settings; the plain EditText's hint does not float, so turning its animation off changes nothing. */
    val layout = HintSettings()

    class HintSettings {
        var isHintAnimationEnabled = true
    }

    /**
     * The watcher currently attached, kept so it can be removed when it is replaced.
     */
    private var textWatcher: TextWatcher? = null

    init {
        orientation = VERTICAL
        // The EditText received this view's attrs, including any id, so clearing it stops the
        // inner field from carrying the same id as this layout.
        editText.id = NO_ID
        // Starts hidden, so the layout has no empty line until an error is set.
        errorView.visibility = GONE
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: CharSequence?) = editText.setText(text)

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    /**
     * The string is resolved once, at call time, and then takes the same path as a CharSequence.
     */
    fun setError(@StringRes resId: Int) = setError(context.getString(resId))

    fun setError(error: CharSequence?) {
        errorView.text = error
        // Only null hides the line; an empty string keeps an empty visible line, and error then
        // returns that empty text.
        errorView.visibility = if (error == null) GONE else VISIBLE
    }

    /** Replaces the listener set before; null only removes it. */
    fun setAfterTextChangedListener(listener: (() -> Unit)?) {
        // Removing first means at most one watcher from this method is ever attached.
        textWatcher?.let { editText.removeTextChangedListener(it) }
        textWatcher = listener?.let {
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                /**
                 * Only afterTextChanged calls the listener, once per edit and with no arguments.
                 */
                override fun afterTextChanged(s: Editable?) = it()
            }
        }
        textWatcher?.let { editText.addTextChangedListener(it) }
    }
}
