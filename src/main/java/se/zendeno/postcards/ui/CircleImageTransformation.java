/*
 * Picasso transformation that crops the source to its centered square, scales that square to 54dp
 * and paints it as a circle into a new bitmap, then recycles the source.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.melsanor.apputils.common.ui.ResourcesKt;
import com.squareup.picasso.Transformation;

/**
 * Circular transformation for Picasso.
 */
public final class CircleImageTransformation implements Transformation {

    private final Context context;

    public CircleImageTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        float x = (source.getWidth() - size) / 2f;
        float y = (source.getHeight() - size) / 2f;

        int outputSize = ResourcesKt.dp2pxSize(context.getResources(), 54f);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Scaling about (x, y) and then shifting by (-x, -y) moves the square's corner to the
        // origin. For a 200x100 source, size is 100 and x is 50, so columns 50..150 fill the whole
        // output.
        matrix.postScale((float) outputSize / size, (float) outputSize / size, x, y);
        matrix.postTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Bitmap output = Bitmap.createBitmap(outputSize, outputSize, source.getConfig());

        Canvas canvas = new Canvas(output);
        canvas.drawOval(0f, 0f, (float) outputSize, (float) outputSize, paint);

        // Picasso requires the source to be recycled when a different bitmap is returned.
        source.recycle();

        return output;
    }

    @Override
    public String key() {
        return "circleImageTransformation";
    }
}
