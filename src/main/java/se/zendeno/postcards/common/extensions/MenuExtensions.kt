@file:JvmName("MenuExtensions")

package se.zendeno.postcards.common.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/** Enables or disables the item and tints its icon to match (see [MenuExtensionsKt]). */
fun MenuItem.setEnabledWithTint(context: Context, enabled: Boolean) =
    MenuExtensionsKt.setEnabledWithTint(this, context, enabled)

/** Tints the toolbar's navigation icon. */
fun Toolbar.tintNavigationIcon(color: ColorStateList) = MenuExtensionsKt.tintNavigationIcon(this, color)
