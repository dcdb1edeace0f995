/*
 * Supplies one fixed bitmap pixel format, RGB_565, for rendering.
 */
package se.zendeno.postcards.createpostcardflow.rendering;

import android.graphics.Bitmap;

public final class BitmapConfigModule {
   private static final Bitmap.Config config;

   public static final Bitmap.Config getConfig() {
      return config;
   }

   static {
      // RGB_565 has no alpha channel.
      config = Bitmap.Config.RGB_565;
   }
}
