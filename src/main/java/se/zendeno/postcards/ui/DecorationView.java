/*
 * Shows one decoration's sticker either as an image or as styled text, creating each child view
 * lazily the first time it is needed. bind() records the decoration and returns early when the
 * sticker equals the previous one. Otherwise it requests layout if the anchor changed, hides the
 * other child if it was ever created, and fills the matching child. setEditable must be called
 * before the text child is first touched: its initializer reads the flag and the current parent
 * once, fixing the text view kind, input type and layer type for the life of this view.
 */
package se.zendeno.postcards.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.text.EmojiCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationEditor;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.data.Decoration;
import se.zendeno.postcards.data.Sticker;

/**
 * Base class for a view to display a single {@link Decoration}.
 *
 * Uses an ImageView for a {@link Sticker.ImageSticker}, and otherwise creates a text view for
 * {@link Sticker.EmojiSticker} and {@link Sticker.TextSticker}: a {@link KeyboardAwareEditText} when the
 * view is editable, else an {@link EmojiTextView}.
 * If the last bound decoration has the same sticker as the decoration being bound, nothing else is performed.
 */
public class DecorationView extends FrameLayout {
    /**
     * Read only when the text child is created, so changing it later does not swap an existing
     * read-only text view for an editable one.
     */
    private boolean editable;
    /**
     * Set inside the lazy initializers so bind can hide the other child without calling getValue,
     * which would create and add a child that is never used.
     */
    private boolean imageAttached;
    private boolean textAttached;
    /**
     * Null until the first bind; replaced before the sticker check, so a bind that returns early
     * still records the new decoration.
     */
    private Decoration lastBoundDecoration;
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so these children should be created and read from
     * a single thread.
     */
    private final Lazy<ImageView> imageViewDelegate;
    private final Lazy<TextView> textViewDelegate;

    public DecorationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageViewDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            ImageView imageView = new AppCompatImageView(context);
            addView(imageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            imageAttached = true;
            return imageView;
        });
        textViewDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
            TextView textView;
            // Editable views get a KeyboardAwareEditText, others an EmojiTextView; the choice is
            // made once, at creation.
            if (isEditable()) {
                textView = new KeyboardAwareEditText(context);
            } else {
                textView = new EmojiTextView(context);
            }
            addView(textView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            textAttached = true;
            // Background and padding are cleared so the text fills the frame exactly.
            textView.setBackground(null);
            textView.setPadding(0, 0, 0, 0);
            if (isEditable()) {
                textView.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                        | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            }

            // The parent is read at creation time; if the view is not yet attached the parent is
            // null and the hardware layer is applied.
            ViewParent parent = getParent();
            PostcardDecorationsHolderView holderView = parent instanceof PostcardDecorationsHolderView
                    ? (PostcardDecorationsHolderView) parent : null;
            if (holderView != null) {
                DecorationEditor holderParent = holderView.getHolderParent();
                // Only a holder whose editor exists and is not editing skips the hardware layer; a
                // null editor falls through to the hardware layer.
                if (holderParent != null && !holderParent.isEditing()) {
                    // No hardware layer while the holder is in display mode.
                    return textView;
                }
            }
            textView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            return textView;
        });
    }

    @CallSuper
    public void bind(Decoration decoration, boolean animate) throws java.io.IOException {
        Decoration lastDecoration = lastBoundDecoration;
        lastBoundDecoration = decoration;
        Sticker sticker = decoration.getSticker();
        // Objects.equals treats null on both sides as equal, so on the first bind a null sticker
        // also returns here.
        if (Objects.equals(sticker, lastDecoration != null ? lastDecoration.getSticker() : null)) {
            return;
        }

        // True on the first bind or when the anchor differs; a same-sticker bind never reaches
        // this, so an anchor-only change does not request layout.
        boolean didAnchorChange = lastDecoration == null || decoration.getAnchor() != lastDecoration.getAnchor();
        // A layout request made during a layout pass is skipped.
        if (didAnchorChange && !isInLayout()) {
            requestLayout();
        }

        if (sticker instanceof Sticker.ImageSticker) {
            if (textAttached) {
                // Hidden rather than removed, so switching back to text reuses the same child.
                getTextView().setVisibility(View.GONE);
            }
            getImageView().setVisibility(View.VISIBLE);
            if (animate) {
                // get() loads the bitmap synchronously, blocking the caller; this is where the
                // declared IOException comes from. The other branch loads asynchronously into the
                // view.
                getImageView().setImageBitmap(Picasso.get().load(((Sticker.ImageSticker) sticker).getUri()).get());
            } else {
                RequestCreator senderBuilder = Picasso.get().load(((Sticker.ImageSticker) sticker).getUri());
                senderBuilder.into(getImageView());
            }
        } else if (sticker instanceof Sticker.EmojiSticker) {
            if (imageAttached) {
                getImageView().setVisibility(View.GONE);
            }
            getTextView().setVisibility(View.VISIBLE);
            // Emoji stickers use fixed styling: EmojiCompat-processed text, black, default
            // typeface, centered, 100sp.
            getTextView().setText(EmojiCompat.get().process(((Sticker.EmojiSticker) sticker).getEmoji()),
                    TextView.BufferType.SPANNABLE);
            getTextView().setTextColor(Color.BLACK);
            getTextView().setTypeface(null);
            getTextView().setGravity(Gravity.CENTER);
            getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 100.0F);
        } else if (sticker instanceof Sticker.TextSticker) {
            Sticker.TextSticker textSticker = (Sticker.TextSticker) sticker;
            if (imageAttached) {
                getImageView().setVisibility(View.GONE);
            }
            getTextView().setVisibility(View.VISIBLE);
            // Text is set only when the content differs, so an unchanged string is not re-set,
            // which on an edit text would reset the cursor.
            if (!Objects.equals(getTextView().getText().toString(), textSticker.getText())) {
                getTextView().setText(textSticker.getText(), TextView.BufferType.SPANNABLE);
            }

            getTextView().setTextColor(textSticker.getTextColor());
            getTextView().setTypeface(textSticker.getFont().getTypeface());
            int gravity;
            // Maps START, CENTER and END to horizontal gravity; any other constant throws.
            switch (textSticker.getAlignment()) {
                case START:
                    gravity = Gravity.START;
                    break;
                case CENTER:
                    gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case END:
                    gravity = Gravity.END;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            getTextView().setGravity(gravity);

            // Unlike the emoji case, the size is given in pixels, taken from the sticker's layout
            // params.
            getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSticker.getLayoutParams().getAbsoluteTextSize());
        }
    }

    protected final boolean isEditable() {
        return editable;
    }

    protected final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Throws NullPointerException before the first bind; use the nullable variant when that can
     * happen.
     */
    public final Decoration getLastBoundDecoration() {
        return Objects.requireNonNull(lastBoundDecoration);
    }

    public final Decoration getLastBoundDecorationNullable() {
        return lastBoundDecoration;
    }

    private ImageView getImageView() {
        return imageViewDelegate.getValue();
    }

    /**
     * The first call creates the text child with the editable flag as it stands at that moment.
     */
    protected final TextView getTextView() {
        return textViewDelegate.getValue();
    }
}
