/*
 * Gives a child fragment its BaseTextEditorFragment parent's component; any other parent makes the
 * cast throw.
 */
@file:JvmName("TextEditorComponentKt")

package se.zendeno.postcards.createpostcardflow.editors.texteditor

import androidx.fragment.app.Fragment

fun <T : Fragment> T.textEditorComponent(): TextEditorComponent {
    return (parentFragment as BaseTextEditorFragment).component
}
