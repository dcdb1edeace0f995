/*
 * Binary-searches text sizes from 50 to 1000. Each probe clears a one-pixel bitmap, draws the
 * emoji centred on that pixel and checks whether the pixel became non-transparent. The result goes
 * into a static field shared by all callers, so getEmojiTextSize returns 0 until
 * findMaxEmojiTextSize has run.
 */
package se.zendeno.postcards.repositories;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

/**
 * Finds the largest text size at which a drawn emoji still covers the single pixel of a 1x1
 * bitmap.
 */
public final class EmojiTextSizer {
  public static final EmojiTextSizer INSTANCE = new EmojiTextSizer();

  private static float emojiTextSize;

  private EmojiTextSizer() {
  }

  private final boolean drawEmojiFitsPixel(Bitmap bitmap, Canvas canvas, Paint paint, float textSize) {
    // The same bitmap is reused for every probe, so clearing it first is needed: a pixel left over
    // from an earlier probe would be read as a hit.
    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    paint.setTextSize(textSize);
    float ascent = Math.abs(paint.ascent());
    float descent = Math.abs(paint.descent());

    paint.setTextAlign(Paint.Align.CENTER);
    float textX = 0.5f;
    // The baseline is placed so that the middle of the ascent-to-descent span falls on y 0.5, the
    // pixel centre. With ascent 80 and descent 20, the baseline is 30.5 and the glyph spans -49.5
    // to 50.5.
    float textY = ((ascent + descent) / 2) + textX - descent;
    canvas.drawText("🌍", textX, textY, paint);
    return bitmap.getPixel(0, 0) != 0;
  }

  public final void findMaxEmojiTextSize() {
    Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();

    int max = 1000;

    int min = 50;
    for (;;) {
      if (max <= min) break;
      // Midpoint probe: starting from 50 and 1000, the first size is 525. A hit raises min to it
      // and a miss lowers max to 524. The loop ends once max is at most one above min and keeps
      // min, which assumes hits stop above a single cutoff size.
      int test = min + ((max - min) / 2);
      if (test == min) {
        break;
      } else if (drawEmojiFitsPixel(bitmap, canvas, paint, test)) {
        min = test;
      } else {
        max = test - 1;
      }
    }

    emojiTextSize = min;
    timber.log.Timber.d("Max emoji text size is %f", emojiTextSize);
  }

  public final float getEmojiTextSize() {
    return emojiTextSize;
  }
}
