/*
 * Wraps an inflated PostcardView in a rounded, clipped frame and draws the editing overlays on top
 * of it: a rule-of-thirds grid, a divider border, an outline around the focused image, and drag
 * handles on its movable edges. It also turns drags that start near a guideline into crop or bleed
 * percentages sent to a LayoutPresenter. The presenter must be injected through inject before the
 * view is attached, because attaching runs attach, restoreState and start on it. The LayoutView
 * callbacks showFocusIndex and showBleedPercentage update focusedImage and bleedPercentage.
 * onMeasure derives borderInset from bleedPercentage, and the drawing code reads borderInset to
 * place every overlay.
 */
package se.zendeno.postcards.createpostcardflow.postcard.front;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.ListIterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import com.melsanor.apputils.appcompat.ui.ContextThemeExt;
import com.melsanor.apputils.common.ui.ResourcesKt;
import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.ContextKt;
import se.zendeno.postcards.common.extensions.PointKt;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.LayoutPresenter;
import se.zendeno.postcards.createpostcardflow.postcard.front.layout.LayoutView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardImageView;
import se.zendeno.postcards.createpostcardflow.postcard.front.postcardview.PostcardView;
import se.zendeno.postcards.data.PostcardFormat;

/**
 * View layer for a postcard. Contains presenter for user to interact with postcard.
 */
public final class UserVisiblePostcardView extends FrameLayout implements LayoutView {

	public final PostcardView getPostcardView() {
		return postcardView;
	}

	/**
	 * Rule-of-thirds grid drawn over the focused image while editing.
	 */
	public final class PostcardGrid {
		/**
		 * Thickness of each grid line, 2dp; the gradient shader also spans exactly this many
		 * pixels along its axis.
		 */
		private final float lineWidth = ResourcesKt.dp2px(getContext().getResources(), 2.0F);
		private final Matrix matrix = new Matrix();
		private boolean visible;
		/**
		 * Built on first use without synchronisation, so it must only be touched from the UI
		 * thread. Across one line width it runs from transparent edges through translucent black
		 * fringes into a translucent white core between the 0.25 and 0.75 stops. CLAMP keeps the
		 * edge colours beyond that span.
		 */
		private final Lazy gradientShader = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
			public final LinearGradient invoke() {
				return new LinearGradient(0F, 0F, getLineWidth(), 0F, new int[]{0, 0x33000000, 0x99ffffff, 0x99ffffff, 0x33000000, 0}, new float[]{0F, 0.2499F, 0.25F, 0.75F, 0.75001F, 1F}, Shader.TileMode.CLAMP);
			}
		});
		/**
		 * Fill paint carrying the gradient; the first getPaint call also forces the shader to be
		 * created.
		 */
		private final Lazy paint = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
			public final Paint invoke() {
				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setShader((Shader) getGradientShader());
				return paint;
			}
		});

		public final float getLineWidth() {
			return this.lineWidth;
		}

		public final Matrix getMatrix() {
			return this.matrix;
		}

		public final boolean isVisible() {
			return this.visible;
		}

		/**
		 * Invalidates the outer view so dispatchDraw runs again and shows or hides the grid.
		 */
		public final void setVisible(boolean value) {
			this.visible = value;
			UserVisiblePostcardView.this.invalidate();
		}

		public final Paint getPaint() {
			return (Paint) this.paint.getValue();
		}

		public final LinearGradient getGradientShader() {
			return (LinearGradient) this.gradientShader.getValue();
		}
	}

	/**
	 * Child found by id after inflation in the constructor; editing state, format, images and
	 * guidelines are all read from it.
	 */
	private final PostcardView postcardView;
	/**
	 * Filled by inject; every read checks it and throws an uninitialised-property exception if
	 * injection has not happened.
	 */
	public LayoutPresenter presenter;
	private final Paint dividerPaint;
	private final Paint guidePaint;
	private final float cornerRadius;
	private final Path cropPath = new Path();
	private final PostcardGrid grid = new PostcardGrid();
	/**
	 * When true, onMeasure shrinks this view by borderInset on every side and setShowBleed turns
	 * off clipping.
	 */
	private boolean showBleed;
	private float bleedPercentage;
	/**
	 * Position of the latest ACTION_DOWN; guideline hit tests use this start point, not the
	 * current move position.
	 */
	private float touchX;
	private float touchY;
	/**
	 * Guideline being dragged; chosen in onInterceptTouchEvent and cleared on up or cancel in
	 * onTouchEvent.
	 */
	private Guideline selectedGuideline;
	private PostcardImageView focusedImage;
	private final float handleWidth;
	private final float handleHeight;
	/**
	 * Pixels, recomputed on every measure as half of bleedPercentage of the shorter side, e.g. 700
	 * * 0.1 / 2 = 35.
	 */
	private int borderInset;

	/**
	 * Outlines the focused image, rounding the corners that lie on the card's edges.
	 */
	private final void updateCropPath() {
		Path path = this.cropPath;
		path.reset();
		ImageView image = this.focusedImage;
		if (image != null) {
			// An edge counts as lying on the card when it coincides with the PostcardView bounds;
			// only those corners get rounded.
			boolean insideAbove = image.getTop() == 0;
			boolean insideRight = image.getRight() == this.postcardView.getWidth();
			boolean insideBelow = image.getBottom() == this.postcardView.getHeight();
			boolean insideLeft = image.getLeft() == 0;
			float strokeWidthAdjust = this.guidePaint.getStrokeWidth() / 2;
			int insetAbove = insideAbove ? 1 : 0;
			int insetRight = insideRight ? 1 : 0;
			int insetBelow = insideBelow ? 1 : 0;
			int insetLeft = insideLeft ? 1 : 0;
			// Width shrinks by borderInset for each card edge the image touches, but only when the
			// last border size is zero, e.g. 500 - 35 * 2 = 430 for an image spanning the full
			// width.
			int imageWidth = image.getWidth() - this.borderInset * (insetLeft + insetRight) * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
			int imageHeight = image.getHeight() - this.borderInset * (insetAbove + insetBelow) * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
			// Edges away from the card's left and top shift outward by borderInset.
			int imageLeft = image.getLeft() - (insideLeft ? 0 : this.borderInset);
			int imageTop = image.getTop() - (insideAbove ? 0 : this.borderInset);
			// Top and left move inward by half the stroke width so the stroke is not cut off
			// there.
			float drawTop = imageTop + strokeWidthAdjust;
			float drawRight = imageWidth + imageLeft;
			float drawBottom = imageTop + imageHeight;
			float drawLeft = imageLeft + strokeWidthAdjust;
			float tapY = drawTop;
			// The path starts at the middle of the top edge so the four corner steps below run
			// clockwise and meet again at close.
			float tapX = (drawRight - drawLeft) / (float)2 + drawLeft;
			path.moveTo(tapX, tapY);

			float x;
			float y;
			// With forceMoveTo false, arcTo first draws a straight line from the current point to
			// the arc start, so each corner joins the previous edge.
			if (insideAbove && insideRight) {
				x = drawRight - cornerRadius;
				y = drawTop;
				path.arcTo(x, y, drawRight, drawTop + cornerRadius, -90F, 90F, false);
			} else {
				x = drawRight;
				y = drawTop;
				path.lineTo(x, y);
			}

			if (insideBelow && insideRight) {
				x = drawRight - cornerRadius;
				y = drawBottom - cornerRadius;
				path.arcTo(x, y, drawRight, drawBottom, 0F, 90F, false);
			} else {
				x = drawRight;
				y = drawBottom;
				path.lineTo(x, y);
			}

			if (insideBelow && insideLeft) {
				x = drawLeft;
				y = drawBottom - cornerRadius;
				path.arcTo(x, y, drawLeft + cornerRadius, drawBottom, 90F, 90F, false);
			} else {
				x = drawLeft;
				y = drawBottom;
				path.lineTo(x, y);
			}

			if (insideAbove && insideLeft) {
				x = drawLeft;
				y = drawTop;
				path.arcTo(x, y, drawLeft + cornerRadius, drawTop + cornerRadius, 180F, 90F, false);
			} else {
				x = drawLeft;
				y = drawTop;
				path.lineTo(x, y);
			}

			path.close();
		}
	}

	/**
	 * Keeps a local copy in step with the PostcardView, because onMeasure reads the local value.
	 */
	private final void setBleedPercentage(float value) {
		this.postcardView.setBleedPercentage(value);
		this.bleedPercentage = value;
	}

	private final void setFocusedImage(PostcardImageView value) {
		this.postcardView.setFocusedImage(value);
		this.focusedImage = value;
	}

	/**
	 * Passes the dragged guideline's position, clamped to 25%..75% of the view, to the presenter.
	 */
	private final void moveGuideline(MotionEvent event, boolean isMoveComplete) {
		Guideline guideline = this.selectedGuideline;
		if (guideline != null) {
			// Orientation 1 is read as a vertical line, so x over width gives the position;
			// otherwise y over height is used. E.g. x 100 on an 800px view gives 0.125, clamped up
			// to 0.25.
			float percentage = GuidelineUtilsKt.getOrientation(guideline) == 1 ? RangesKt.coerceIn(event.getX() / (float)this.getWidth(), 0.25F, 0.75F) : RangesKt.coerceIn(event.getY() / (float)this.getHeight(), 0.25F, 0.75F);
			// The primary guideline sets the crop percentage and any other selected guideline sets
			// the bleed. isMoveComplete is true only for up or cancel.
			if (guideline == postcardView.getPrimaryGuideline()) {
				LayoutPresenter presenter = this.presenter;
				if (presenter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("presenter");
				}

				presenter.setCropPercentage(isMoveComplete, percentage);
			} else {
				LayoutPresenter presenter = this.presenter;
				if (presenter == null) {
					Intrinsics.throwUninitializedPropertyAccessException("presenter");
				}

				presenter.setBleedPercentage(isMoveComplete, percentage);
			}
		}

	}

	/**
	 * Draws a pill handleWidth across and handleHeight long centred on (x, y), laid lengthwise
	 * when vertical is true. guidePaint is switched to FILL for the pill and set back to STROKE,
	 * because the crop outline is drawn with the same paint.
	 */
	private final void drawHandle(Canvas canvas, float x, float y, boolean vertical) {
		this.guidePaint.setStyle(Paint.Style.FILL);
		if (vertical) {
			canvas.drawRoundRect(x - this.handleWidth / (float)2, y - this.handleHeight / (float)2, x + this.handleWidth / (float)2, y + this.handleHeight / (float)2, this.handleWidth / (float)2, this.handleWidth / (float)2, this.guidePaint);
		} else {
			canvas.drawRoundRect(x - this.handleHeight / (float)2, y - this.handleWidth / (float)2, x + this.handleHeight / (float)2, y + this.handleWidth / (float)2, this.handleWidth / (float)2, this.handleWidth / (float)2, this.guidePaint);
		}

		this.guidePaint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Draws one grid line at the given fraction across the focused image, using the same
	 * inset-adjusted bounds as updateCropPath.
	 */
	private final void drawGrid(Canvas canvas, float percentage, boolean vertical) {
		ImageView image = this.focusedImage;
		if (image != null) {
			boolean insideAbove = image.getTop() == 0;
			boolean insideRight = image.getRight() == this.postcardView.getWidth();
			boolean insideBelow = image.getBottom() == this.postcardView.getHeight();
			boolean insideLeft = image.getLeft() == 0;
			int horizontalInsets = (insideRight ? 1 : 0) + (insideLeft ? 1 : 0);
			int verticalInsets = (insideBelow ? 1 : 0) + (insideAbove ? 1 : 0);
			int imageWidth = image.getWidth() - this.borderInset * horizontalInsets * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
			int imageHeight = image.getHeight() - this.borderInset * verticalInsets * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
			float drawLeft = (float)image.getLeft() - (float)(insideLeft ? 0 : this.borderInset);
			float drawTop = (float)image.getTop() - (float)(insideAbove ? 0 : this.borderInset);
			float position;
			if (vertical) {
				position = drawLeft + imageWidth * percentage;
				// The shader's gradient is defined from x 0 to lineWidth, so it is translated to
				// line up with the rectangle drawn at this position.
				this.grid.getMatrix().setTranslate(position - this.grid.getLineWidth() / (float)2, 0F);
				this.grid.getGradientShader().setLocalMatrix(this.grid.getMatrix());
				canvas.drawRect(position - this.grid.getLineWidth() / (float)2, drawTop, position + this.grid.getLineWidth() / 3F, drawTop + imageHeight, this.grid.getPaint());
			} else {
				position = drawTop + imageHeight * percentage;
				// Rotating by 90 degrees turns the horizontal gradient into a vertical one, and
				// the translation then moves it down to the line.
				this.grid.getMatrix().setRotate(90F);
				this.grid.getMatrix().postTranslate(0F, position - this.grid.getLineWidth() / (float)2);
				this.grid.getGradientShader().setLocalMatrix(this.grid.getMatrix());
				canvas.drawRect(drawLeft, position - this.grid.getLineWidth() / (float)2, drawLeft + imageWidth, position + this.grid.getLineWidth() / (float)2, this.grid.getPaint());
			}

		}
	}

	/**
	 * Throws if inject has not yet set the presenter.
	 */
	public final LayoutPresenter getPresenter() {
		LayoutPresenter presenter = this.presenter;
		if (presenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}

		return presenter;
	}

	public final void setPresenter(LayoutPresenter presenter) {
		Intrinsics.checkNotNullParameter(presenter, "<set-?>");
		this.presenter = presenter;
	}

	/**
	 * Lets the component fill this view's fields, including the presenter, and hands the same
	 * component to the inner PostcardView. It must run before the view is attached to a window.
	 */
	public final void inject(UserVisiblePostcardInjector component) {
		Intrinsics.checkNotNullParameter(component, "component");
		component.injectUserVisiblePostcard(this);
		this.postcardView.attachComponent(component);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		// Children are drawn first, so the grid, border, outline and handles all appear on top of
		// the card content.
		super.dispatchDraw(canvas);
		if (this.grid.isVisible() && this.focusedImage != null && this.getEditingEnabled()) {
			// Two vertical and two horizontal lines at one third and two thirds form the
			// rule-of-thirds grid.
			this.drawGrid(canvas, 0.3333F, true);
			this.drawGrid(canvas, 0.6667F, true);
			this.drawGrid(canvas, 0.3333F, false);
			this.drawGrid(canvas, 0.6667F, false);
		}

		// The border is inset by half its stroke width so the whole stroke lies inside the view,
		// and it uses the same corner radius as the outline clip.
		float borderLeft = this.dividerPaint.getStrokeWidth() / (float)2;
		float borderTop = this.dividerPaint.getStrokeWidth() / (float)2;
		float borderRight = (float)this.getWidth() - this.dividerPaint.getStrokeWidth() / (float)2;
		float borderBottom = (float)this.getHeight() - this.dividerPaint.getStrokeWidth() / (float)2;
		canvas.drawRoundRect(borderLeft, borderTop, borderRight, borderBottom, this.cornerRadius, this.cornerRadius, this.dividerPaint);
		if (this.getEditingEnabled()) {
			ImageView image = this.focusedImage;
			if (image != null) {
				// The crop outline is rebuilt on every draw from the image's current bounds.
				this.updateCropPath();
				canvas.drawPath(this.cropPath, this.guidePaint);
				// Half the guide stroke width, so handles sit centred on the outline's stroke
				// rather than on its outer edge.
				float handleOffset = this.guidePaint.getStrokeWidth() / (float)2;
				boolean insideAbove = image.getTop() == 0;
				boolean insideRight = image.getRight() == this.postcardView.getWidth();
				boolean insideBelow = image.getBottom() == this.postcardView.getHeight();
				boolean insideLeft = image.getLeft() == 0;
				int horizontalInsets = (insideRight ? 1 : 0) + (insideLeft ? 1 : 0);
				int verticalInsets = (insideBelow ? 1 : 0) + (insideAbove ? 1 : 0);
				int imageWidth = image.getWidth() - this.borderInset * horizontalInsets * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
				int imageHeight = image.getHeight() - this.borderInset * verticalInsets * (this.postcardView.getLastBorderSize() != (float)0 ? 0 : 1);
				int imageLeft = image.getLeft() - (insideLeft ? 0 : this.borderInset);
				int imageTop = image.getTop() - (insideAbove ? 0 : this.borderInset);
				// Handles are only drawn on edges that can be dragged, i.e. not on the card's padding
				if (image.getLeft() != this.postcardView.getPaddingLeft()) {
					this.drawHandle(canvas, imageLeft + handleOffset, imageTop + (float)imageHeight / (float)2, true);
				}

				if (image.getRight() != this.postcardView.getWidth() - this.postcardView.getPaddingRight()) {
					this.drawHandle(canvas, imageLeft + imageWidth - handleOffset, imageTop + (float)imageHeight / (float)2, true);
				}

				if (image.getTop() != this.postcardView.getPaddingTop()) {
					this.drawHandle(canvas, imageLeft + (float)imageWidth / (float)2, imageTop + handleOffset, false);
				}

				if (image.getBottom() != this.postcardView.getHeight() - this.postcardView.getPaddingBottom()) {
					this.drawHandle(canvas, imageLeft + (float)imageWidth / (float)2, imageTop + imageHeight - handleOffset, false);
				}
			}
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Views in the layout editor are never injected, so the presenter calls are skipped there.
		if (!this.isInEditMode()) {
			LayoutPresenter presenter = this.presenter;
			if (presenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
			}

			// The order is attach, restore with no saved state, then start; onDetachedFromWindow
			// undoes this as stop, then detach.
			presenter.attach(this);
			presenter = this.presenter;
			if (presenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
			}

			presenter.restoreState(null);
			presenter = this.presenter;
			if (presenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
			}

			presenter.start();
		}

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (!this.isInEditMode()) {
			LayoutPresenter presenter = this.presenter;
			if (presenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
			}

			presenter.stop();
			presenter = this.presenter;
			if (presenter == null) {
				Intrinsics.throwUninitializedPropertyAccessException("presenter");
			}

			presenter.detach();
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Intrinsics.checkNotNullParameter(ev, "ev");
		if (!this.getEditingEnabled()) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Action codes are MotionEvent constants: 0 is down, 1 is up, 2 is move, 3 is cancel.
			switch(ev.getAction()) {
				case 0:
					// A new gesture records its start point and drops any earlier selection, but
					// does not intercept, so children still get the down event.
					this.touchX = ev.getX();
					this.touchY = ev.getY();
					this.selectedGuideline = (Guideline)null;
					return super.onInterceptTouchEvent(ev);
				case 1:
				default:
					break;
				case 2:
					// A guideline is picked up when the touch started on it, next to an edge of the focused image
					Function1<Guideline, Boolean> guidelineSelected = new Function1<Guideline, Boolean>() {
						public final Boolean invoke(Guideline guideline) {
							Intrinsics.checkNotNullParameter(guideline, "guideline");
							boolean selected;
							int offset;
							// A vertical guideline lying at left 0 is never picked. Otherwise the
							// touch must fall within the image's height extended by the touch
							// width, and the guideline must lie within the touch width of the
							// image's left or right edge. E.g. with a width of 20, a guideline at
							// 300 and an image left of 295, a touch at x 310 gives 10 <= 20 and
							// selects it.
							if (GuidelineUtilsKt.getOrientation(guideline) == 1 && guideline.getLeft() != 0) {
								ImageView v = focusedImage;
								if (v != null && (touchY >= v.getTop() - postcardView.getGuidelineTouchWidth() && touchY <= v.getBottom() + postcardView.getGuidelineTouchWidth()) && (Math.abs(guideline.getLeft() - v.getLeft()) < postcardView.getGuidelineTouchWidth() || Math.abs(guideline.getLeft() - v.getRight()) < postcardView.getGuidelineTouchWidth())) {
									offset = guideline.getLeft();
									if (Math.abs(touchX - (float)offset) <= postcardView.getGuidelineTouchWidth()) {
										selected = true;
										return selected;
									}
								}
							}

							selected = false;
							// The same test for horizontal guidelines with the axes swapped.
							if (GuidelineUtilsKt.getOrientation(guideline) == 0 && guideline.getTop() != 0) {
								ImageView v = focusedImage;
								if (v != null && (touchX >= v.getLeft() - postcardView.getGuidelineTouchWidth() && touchX <= v.getRight() + postcardView.getGuidelineTouchWidth()) && (Math.abs(guideline.getTop() - v.getTop()) < postcardView.getGuidelineTouchWidth() || Math.abs(guideline.getTop() - v.getBottom()) < postcardView.getGuidelineTouchWidth())) {
									offset = guideline.getTop();
									if (Math.abs(touchY - (float)offset) <= postcardView.getGuidelineTouchWidth()) {
										selected = true;
									}
								}
							}

							return selected;
						}
					};
					if (((Boolean)guidelineSelected.invoke(postcardView.getPrimaryGuideline())).booleanValue()) {
						selectedGuideline = postcardView.getPrimaryGuideline();
					}

					// The secondary guideline is tested last, so it wins when both guidelines
					// match.
					if (((Boolean)guidelineSelected.invoke(postcardView.getSecondaryGuideline())).booleanValue()) {
						selectedGuideline = postcardView.getSecondaryGuideline();
					}

					if (this.selectedGuideline != null) {
						// Keeps ancestor views from taking over the drag once a guideline has been
						// picked up.
						this.requestDisallowInterceptTouchEvent(true);
					}

					// Returning true takes the rest of the gesture from the children, so later
					// events reach onTouchEvent.
					return super.onInterceptTouchEvent(ev) || this.selectedGuideline != null;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Size comes from the postcard format. With bleed shown, each dimension loses twice
		// borderInset, e.g. 1000x700 with 0.1 bleed becomes 930x630. Children are then measured
		// against that exact size.
		PostcardFormat format = this.getFormat();
		Point measuredDimensions = PostcardView.Companion.resolveSize(widthMeasureSpec, heightMeasureSpec, format);
		this.borderInset = MathKt.roundToInt((float)Math.min(measuredDimensions.x, measuredDimensions.y) * this.bleedPercentage / (float)2);
		if (this.showBleed) {
			measuredDimensions.set(measuredDimensions.x - this.borderInset * 2, measuredDimensions.y - this.borderInset * 2);
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec(PointKt.getX(measuredDimensions), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(PointKt.getY(measuredDimensions), MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");
		if (!this.getEditingEnabled()) {
			return super.onTouchEvent(event);
		} else {
			switch(event.getAction()) {
				// Move events send intermediate percentages and are consumed while a guideline is
				// being dragged.
				case 2:
					this.moveGuideline(event, false);
					return super.onTouchEvent(event) || this.selectedGuideline != null;
				case 1:
				case 3:
					// Read before moveGuideline and the reset below. With no selection,
					// moveGuideline does nothing.
					boolean movingGuidelines = this.selectedGuideline != null;
					this.moveGuideline(event, true);
					if (movingGuidelines) {
						// Lets ancestors intercept touches again once the drag ends.
						this.requestDisallowInterceptTouchEvent(false);
						this.selectedGuideline = (Guideline)null;
					}

					return super.onTouchEvent(event) || movingGuidelines;
			}
		}

		return super.onTouchEvent(event);
	}

	@Override
	public void showFocusIndex(Integer focusIndex) {
		ImageView oldFocus = this.focusedImage;
		PostcardImageView newFocus = null;
		if (focusIndex != null) {
			// An index outside the image list makes List.get throw.
			newFocus = (PostcardImageView)this.postcardView.getImages().get(focusIndex);
			if (newFocus.getVisibility() != View.VISIBLE) {
				newFocus = null;
			}

			// Fall back to the last visible image
			if (newFocus == null) {
				List<PostcardImageView> images = this.postcardView.getImages();

				// The iterator starts past the last element and walks backwards, so the first
				// visible image found is the last one in the list.
				ListIterator<PostcardImageView> iterator = images.listIterator(images.size());

				while(iterator.hasPrevious()) {
					PostcardImageView candidate = iterator.previous();
					if (candidate.getVisibility() == View.VISIBLE) {
						newFocus = candidate;
						break;
					}
				}
			}
		}

		this.setFocusedImage(newFocus);
		this.invalidate();
		PostcardImageView current = this.focusedImage;
		if (current != null) {
			// Both the new and the old focused image refresh their drawable state so that
			// state-dependent drawables update.
			current.refreshDrawableState();
		}

		if (oldFocus != null) {
			oldFocus.refreshDrawableState();
		}

	}

	public final boolean getEditingEnabled() {
		return this.postcardView.getEditingEnabled();
	}

	public final void setEditingEnabled(boolean enabled) {
		this.postcardView.setEditingEnabled(enabled);
		// Redraws so the editing overlays appear or disappear at once.
		this.invalidate();
	}

	public final boolean getShowMissingImagePlus() {
		return this.postcardView.getShowMissingImagePlus();
	}

	public final void setShowMissingImagePlus(boolean show) {
		this.postcardView.setShowMissingImagePlus(show);
	}

	@Override
	public void showBleedPercentage(float bleedPercentage) {
		this.setBleedPercentage(bleedPercentage);
		// Relayout is needed because borderInset, and with it the measured size, depends on the
		// bleed percentage.
		this.requestLayout();
	}

	public final boolean getShowBleed() {
		return this.showBleed;
	}

	public final void setShowBleed(boolean value) {
		// Showing bleed turns off child, padding and outline clipping so content beyond the frame
		// stays visible, and adds a border foreground. Hiding it restores clipping and removes the
		// foreground.
		boolean showClip = !value;
		this.setClipChildren(showClip);
		this.setClipToPadding(showClip);
		this.setClipToOutline(showClip);
		this.setForeground(value ? (Drawable)ContextCompat.getDrawable(this.getContext(), R.drawable.bg_border_rectangle) : null);
		// The flag is stored after this call, but layout happens on a later pass, so onMeasure
		// still sees the new value.
		this.requestLayout();
		this.showBleed = value;
	}

	public final PostcardFormat getFormat() {
		return this.postcardView.getFormat();
	}

	public final PostcardGrid getGrid() {
		return this.grid;
	}

	public final void setLayoutId(String layoutId) {
		Intrinsics.checkNotNullParameter(layoutId, "layoutId");
		this.postcardView.publishLayoutId(layoutId);
	}

	public UserVisiblePostcardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		// Set before the outline provider below, which reads it on every outline query.
		this.cornerRadius = ResourcesKt.dp2px(context.getResources(), 2.0F);
		FrameLayout.inflate(context, R.layout.view_user_visible_postcard, this);
		// ViewGroups skip their own drawing by default; clearing the flag makes this view draw
		// itself too.
		this.setWillNotDraw(false);
		this.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				Intrinsics.checkNotNullParameter(view, "view");
				Intrinsics.checkNotNullParameter(outline, "outline");
				// Gives the outline the same corner radius as the border, so clipToOutline rounds
				// the card corners.
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
			}
		});
		this.setClipToOutline(true);
		View postcard = this.findViewById(R.id.postcard);
		Intrinsics.checkNotNullExpressionValue(postcard, "findViewById(R.id.postcard)");
		this.postcardView = (PostcardView)postcard;
		// Placeholder coordinates until the first ACTION_DOWN records real ones.
		this.touchX = Float.MIN_VALUE;
		this.touchY = Float.MIN_VALUE;
		// Flag 1 is Paint.ANTI_ALIAS_FLAG, for smooth rounded strokes.
		this.dividerPaint = new Paint(1);
		this.dividerPaint.setColor(ContextThemeExt.getThemeColor(context, R.attr.colorDivider));
		this.dividerPaint.setStrokeWidth(ResourcesKt.dp2px(context.getResources(), 0.5F));
		this.dividerPaint.setStyle(Paint.Style.STROKE);
		this.guidePaint = new Paint(1);
		this.guidePaint.setColor(ContextKt.getColorSecondary(context));
		this.guidePaint.setStrokeWidth(ResourcesKt.dp2px(context.getResources(), 1.0F));
		this.guidePaint.setStyle(Paint.Style.STROKE);
		// Handles are 5dp thick and 48dp long; drawHandle lays them lengthwise along the edge they
		// sit on.
		this.handleWidth = ResourcesKt.dp2px(context.getResources(), 5.0F);
		this.handleHeight = ResourcesKt.dp2px(context.getResources(), 48.0F);
	}

	public UserVisiblePostcardView(Context context, AttributeSet attrs) {
		// Mask 4 tells the constructor below to use 0 for defStyleAttr.
		this(context, attrs, 0, 4, null);
	}

	/**
	 * Static accessors that expose this view's private state to code outside the instance.
	 */
	public static final float cornerRadiusOf(UserVisiblePostcardView view) {
		return view.cornerRadius;
	}

	public static final PostcardImageView focusedImageOf(UserVisiblePostcardView view) {
		return view.focusedImage;
	}

	public static final float touchXOf(UserVisiblePostcardView view) {
		return view.touchX;
	}

	public static final float touchYOf(UserVisiblePostcardView view) {
		return view.touchY;
	}

	public UserVisiblePostcardView(
			Context context,
			AttributeSet attrs,
			int defStyleAttr,
			int mask,
			DefaultConstructorMarker marker) {
		// Each set mask bit replaces an argument with its default: bit 2 replaces attrs with null
		// and bit 4 replaces defStyleAttr with 0.
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
	}
}
