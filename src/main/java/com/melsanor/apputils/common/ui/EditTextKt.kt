package com.melsanor.apputils.common.ui

import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import se.brarafen.riktigavykort.R

/**
 * The installed and attached [TextWatcher].
 * Setting it removes any installed [TextWatcher] and attaches the new one.
 * Setting null will only detach any attached listener.
 */
var EditText.textWatcher: TextWatcher?
    get() = getTag(R.id.bb_text_watcher) as TextWatcher?
    set(watcher) {
        // The old watcher is found through the view tag, so only a watcher installed through this
        // property is removed.
        textWatcher?.let { removeTextChangedListener(it) }
        watcher?.let { addTextChangedListener(it) }

        // The tag is updated after the listeners are swapped so the getter above still returns the
        // previous watcher while it is being removed.
        setTag(R.id.bb_text_watcher, watcher)
    }

/**
 * Convenience function for setting the max input text length. Passing in zero removes the limit.
 */
fun EditText.setInputMaxLength(maxLength: Int) {
    // Any existing length filter is dropped first, so repeated calls never stack limits. Other
    // filters are kept in their order.
    filters = filters
            .filterNot { it is InputFilter.LengthFilter }
            .run {
                // A zero or negative length leaves no length filter, meaning no limit.
                if (maxLength > 0) {
                    plus(InputFilter.LengthFilter(maxLength))
                } else {
                    this
                }
            }
            .toTypedArray()
}
