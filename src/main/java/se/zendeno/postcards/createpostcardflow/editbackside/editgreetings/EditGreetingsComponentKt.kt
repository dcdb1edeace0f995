/*
 * Returns the enclosing greetings fragment's component, and throws when the parent fragment is
 * absent or of another type.
 */
@file:JvmName("EditGreetingsComponentKt")
package se.zendeno.postcards.createpostcardflow.editbackside.editgreetings

import androidx.fragment.app.Fragment

fun <T : Fragment> T.parentComponent(): EditGreetingsComponent =
    (parentFragment as EditGreetingsFragment).component
