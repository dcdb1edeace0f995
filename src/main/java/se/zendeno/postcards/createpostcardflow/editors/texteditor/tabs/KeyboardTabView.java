/*
 * Keyboard tab icon that remembers the last drawable state set on it, so callers can read that
 * state back through getImageState; it starts with the unchecked state set.
 */
package se.zendeno.postcards.createpostcardflow.editors.texteditor.tabs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.ui.ImageStates;

public final class KeyboardTabView extends AppCompatImageView {
    private int[] imageState = ImageStates.getUncheckedStateSet();

    public KeyboardTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final int[] getImageState() {
        return this.imageState;
    }

    @Override
    public void setImageState(@NonNull int[] state, boolean merge) {
        // Calls super first so the drawable updates, then stores the same array reference, so
        // later changes to the caller's array show up in getImageState.
        super.setImageState(state, merge);
        this.imageState = state;
    }

    public KeyboardTabView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageResource(R.drawable.ic_24_keyboard);
        setImageTintList(ContextCompat.getColorStateList(context, R.color.icon_selectable_color_blue_light_grey));
        setScaleType(ScaleType.CENTER);
    }
}
