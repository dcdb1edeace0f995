/*
 * Static helpers that turn postcard data into numeric codes and parameter strings: layout keys to
 * numbers, payment options, formats and regions to strings, and a check whether a custom frame has
 * any size set. Each public method only delegates to a private helper. The helpers keep no state.
 */
package se.zendeno.postcards.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.PaymentOptionName;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.data.PostcardLayout;
import se.zendeno.postcards.data.Region;

public final class PostcardMappingsKt {

  public final static int layoutCodeOf(@Nullable String key) {
    return parseLayoutCode(key);
  }

  @NonNull
  public final static String getPaymentParam(@Nullable PaymentOptionName option) {
    return mapPaymentParam(option);
  }

  @NonNull
  public final static String formatToRatio(@NonNull PostcardFormat format) {
    return mapFormatRatio(format);
  }

  @NonNull
  public final static String toRegionCode(@NonNull Region region) {
    return mapRegionCode(region);
  }

  public final static boolean hasDimensions(@NonNull CustomFrame frame) {
    return anyDimensionPositive(frame);
  }

  // ---------- Private helpers ----------

  /** Returns true if the border size, spacing or corner radius is positive. */
  private static boolean anyDimensionPositive(@NonNull CustomFrame frame) {
    // Example: border 0, spacing 0 and corner radius 2 gives true; all three at zero or below
    // gives false.
    return
        frame.getBorderSize() > 0
            || frame.getSpacing() > 0
            || frame.getCornerRadius() > 0;
  }

  /** Map a layout key to its numeric code; returns -1 when no match. */
  private static int parseLayoutCode(@Nullable String key) {
    // Each check builds a layout instance and compares only its key. The codes 1 to 10 follow the
    // order of the checks: for example, the ThreeSplit key with ROT_180 gives 8. A null key
    // matches only if a layout key is also null, otherwise the result is -1.
    if (kotlin.jvm.internal.Intrinsics.areEqual(key, PostcardLayout.One.INSTANCE.getKey())) {
      return 1;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.Two(0f, PostcardLayout.Orientation.VERTICAL, 1, null).getKey())) {
      return 2;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.Two(0f, PostcardLayout.Orientation.HORIZONTAL, 1, null).getKey())) {
      return 3;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeRow(0f, 0f, PostcardLayout.Orientation.VERTICAL, 3, null).getKey()
    )) {
      return 4;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeRow(0f, 0f, PostcardLayout.Orientation.HORIZONTAL, 3, null)
            .getKey()
    )) {
      return 5;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeSplit(0f, 0f, PostcardLayout.Rotation.ROT_0, 3, null).getKey()
    )) {
      return 6;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeSplit(0f, 0f, PostcardLayout.Rotation.ROT_90, 3, null).getKey()
    )) {
      return 7;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeSplit(0f, 0f, PostcardLayout.Rotation.ROT_180, 3, null).getKey()
    )) {
      return 8;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(
        key,
        new PostcardLayout.ThreeSplit(0f, 0f, PostcardLayout.Rotation.ROT_270, 3, null).getKey()
    )) {
      return 9;
    }
    if (kotlin.jvm.internal.Intrinsics.areEqual(key, new PostcardLayout.Four(0f, 0f, 3, null).getKey())) {
      return 10;
    }
    return -1;
  }

  /** Map payment option to API parameter value. */
  @NonNull
  private static String mapPaymentParam(@Nullable PaymentOptionName option) {
    // A null option and any option not listed below both map to "prepaid".
    if (option == null) {
      return "prepaid";
    }
    switch (option) {
      case SWISH:
        return "swish";
      case MOBILE_PAY:
        return "mobilepay";
      case CARD:
        return "card";
      default:
        return "prepaid";
    }
  }

  /** Map postcard format to an aspect ratio string. */
  @NonNull
  private static String mapFormatRatio(@NonNull PostcardFormat format) {
    // A format other than these three throws NoWhenBranchMatchedException.
    switch (format) {
      case RECTANGULAR_LANDSCAPE:
        return "3:2";
      case RECTANGULAR_PORTRAIT:
        return "2:3";
      case SQUARE:
        return "1:1";
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  /** Map the region to its ISO code; "GLOBAL" for the global region. */
  @NonNull
  private static String mapRegionCode(@NonNull Region region) {
    // GLOBAL gets the literal "GLOBAL"; every other region returns its own ISO code.
    switch (region) {
      case GLOBAL:
        return "GLOBAL";
      default:
        return region.getRegionIsoCode();
    }
  }
}
