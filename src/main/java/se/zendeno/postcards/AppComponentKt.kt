/*
 * Gives any Context the application-wide component by casting its application context to
 * PostcardsApplication.
 */
@file:JvmName("AppComponentKt")

package se.zendeno.postcards

import android.content.Context
import se.zendeno.postcards.di.AppComponent

fun Context.appComponent(): AppComponent =
        (applicationContext as PostcardsApplication).component
