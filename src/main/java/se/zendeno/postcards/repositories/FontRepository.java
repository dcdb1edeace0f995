/*
 * Builds a fixed, ordered list of named typefaces loaded from the app's assets and serves it two
 * ways: as a ready-made Single, and for lookup by display name. Every font is created in the
 * constructor, so assets are loaded once per instance. The first entry becomes the default.
 * Lookups walk the list in order and return the first exact name match or null.
 */
package se.zendeno.postcards.repositories;

import android.content.Context;
import android.graphics.Typeface;

import io.reactivex.Single;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.data.FontFamily;

public final class FontRepository {

  private final Single<List<FontFamily>> fontsObservable;
  private final List<FontFamily> fonts;

  private final FontFamily defaultFont;

  public FontRepository(Context context) {
    // Order matters here: the first entry becomes the default and findFont returns the first name
    // match. Each asset path comes from a string resource, and Typeface.createFromAsset can throw
    // when an asset can't be loaded, which fails construction.
    List<FontFamily> fontsList = kotlin.collections.CollectionsKt.listOf(
        new FontFamily("Arvo", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.arvo))),
        new FontFamily("Cario", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.cairo))),
        new FontFamily("Caveat", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.caveat))),
        new FontFamily("Eczar", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.eczar))),
        new FontFamily("GreatVibes", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.great_vibes))),
        new FontFamily("Merriweather", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.merriweather))),
        new FontFamily("Merriweather Bold", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.merriweather_bold))),
        new FontFamily("Nickainley", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.nickainley))),
        new FontFamily("Nunito", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.nunito))),
        new FontFamily("Playfair Display", Typeface.createFromAsset(context.getAssets(),
            context.getString(R.string.playfair_display))),
        new FontFamily("Playfair Display Italic", Typeface.createFromAsset(context.getAssets(),
            context.getString(R.string.playfair_display_italic))),
        new FontFamily("Roboto", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto))),
        new FontFamily("Roboto Black", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto_black))),
        new FontFamily("Roboto Italic", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto_light))),
        new FontFamily("Savate", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.savate))),
        new FontFamily("Sniglet", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.sniglet))),
        new FontFamily("SpaceMono", Typeface.createFromAsset(context.getAssets(), context.getString(R.string.space_mono))));

    fonts = fontsList;
    // Single.just emits this same list to every subscriber without loading the fonts again.
    Single<List<FontFamily>> fontsSingle = Single.just(fonts);
    fontsObservable = fontsSingle;

    // The list is built with entries just above, so get(0) cannot fail and the default is the Arvo
    // entry.
    defaultFont = fontsList.get(0);
  }

  public final Single<List<FontFamily>> getFontsObservable() {
    return fontsObservable;
  }

  /**
   * A linear scan that compares names with null-safe equality. For example, "Roboto" matches only
   * that exact entry, not "Roboto Black" or "Roboto Italic".
   */
  public final FontFamily findFont(String fontName) {
    Iterator<FontFamily> iterator = fonts.iterator();
    FontFamily fontFamily;
    do {
      // When the list runs out, the result is reset to null so the last non-matching font is never
      // returned.
      if (!iterator.hasNext()) {
        fontFamily = null;
        break;
      }
      fontFamily = iterator.next();
    } while (!Intrinsics.areEqual(fontFamily.getFontName(), fontName));

    return fontFamily;
  }

  public final FontFamily getDefaultFont() {
    return defaultFont;
  }
}
