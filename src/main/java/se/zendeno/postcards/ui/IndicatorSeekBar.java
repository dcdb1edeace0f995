/*
 * A seek bar that adds nothing to AppCompatSeekBar: both constructors only pass their arguments
 * up, so it can be inflated from XML and behaves exactly as the plain widget.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The seek bar of the custom frame tool (border, spacing and corner size); CustomFrameFragment uses
 * only the plain SeekBar members (listener, progress).
 */
public final class IndicatorSeekBar extends AppCompatSeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
