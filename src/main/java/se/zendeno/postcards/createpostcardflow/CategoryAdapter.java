/*
 * Shows a list of image categories as icons and tracks which one is selected. CategoryData holds
 * the category list and the selected key. submitCategories replaces the list and picks the first
 * category when nothing is selected yet, and selectCategory moves the selection. A full bind
 * through CategoryViewHolder.bind sets the icon, lift and checked state at once. A selection
 * change is sent as a "selected_changed" payload, so onBindPayloads animates the lift instead.
 * onBindPayloads reads the category stored by bind, so a row must be fully bound before it gets a
 * payload.
 */
package se.zendeno.postcards.createpostcardflow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanor.apputils.appcompat.ui.CompatInterpolator;
import com.melsanor.apputils.common.ui.ResourcesKt;
import com.melsanor.apputils.common.ui.ViewGroupKt;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.recycler.notify.BaseRecyclerAdapter;
import app.recycler.notify.EquatableListAdapter;
import app.recycler.notify.AddressRepository;
import app.recycler.notify.adapter.ItemListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import se.zendeno.postcards.data.ImageCategory;
import se.zendeno.postcards.ui.CircleImageTransformation;
import se.zendeno.postcards.ui.ImageStates;
import se.brarafen.riktigavykort.R;

public final class CategoryAdapter extends ItemListAdapter {
  public CategoryAdapter(Context context) {
    super(context, new CategoryData());
  }

  // Notifies the position of the currently selected category, if it is in the list.
  private final void notifySelectionChanged() {
    Iterator<ImageCategoryViewModel> iterator = ((CategoryData) this.item()).getCategories().iterator();
    int index = 0;
    while (true) {
      if (!iterator.hasNext()) {
        index = -1;
        break;
      }
      if (Intrinsics.areEqual(iterator.next().getCategoryKey(), ((CategoryData) this.item()).getSelectedKey())) {
        break;
      }
      index++;
    }

    Integer position = index;
    if (!(position.intValue() != -1)) {
      position = null;
    }
    if (position != null) {
      this.notifyItemChanged(position.intValue(), "selected_changed");
    }
  }

  @Override
  public void onBindPayloads(RecyclerView.ViewHolder holder, int position, List payloads) {
    // Bridge from the generic holder type; the cast assumes holders come from createViewHolder2.
    onBindPayloads((CategoryViewHolder) holder, position, payloads);
  }

  @Override
  public CategoryViewHolder createViewHolder2(ViewGroup parent, int viewType) {
    return new CategoryViewHolder(parent);
  }

  /**
   * Calls super first, then cancels any running animation so a new one starts from the image's
   * current position. Only the "selected_changed" payload does work here. A selected row animates
   * up by 2dp and to a Z of 4dp over 250 ms, and an unselected one animates back to 0. The checked
   * or unchecked image state is then merged in at once.
   */
  protected void onBindPayloads(CategoryViewHolder holder, int position, List<? extends Object> payloads) {
    super.onBindPayloads(holder, position, (List) payloads);
    holder.getCategoryImage().animate().cancel();
    if (payloads.contains("selected_changed")) {
      boolean selected = Intrinsics.areEqual(holder.getCategory().getCategoryKey(), ((CategoryData) this.item()).getSelectedKey());
      ViewPropertyAnimator animator = holder.getCategoryImage().animate();
      float translation;
      if (selected) {
        Resources resources = this.context.getResources();
        translation = -ResourcesKt.dp2px(resources, 2.0F);
      } else {
        translation = 0.0F;
      }

      ViewPropertyAnimator animator1 = animator.translationY(translation);
      if (selected) {
        Resources resources = this.context.getResources();
        translation = ResourcesKt.dp2px(resources, 4.0F);
      } else {
        translation = 0.0F;
      }

      animator1.translationZ(translation).setDuration(250L).setInterpolator(CompatInterpolator.instance);
      holder.getCategoryImage().setImageState(selected ? ImageStates.getCheckedStateSet() : ImageStates.getUncheckedStateSet(), true);
    }
  }

  /**
   * A row counts as selected when its key equals the selected key, so a null selected key matches
   * only a category whose key is also null.
   */
  public void onBindViewHolder(CategoryViewHolder holder, int i) {
    ImageCategoryViewModel category = ((CategoryData) this.item()).getItem(i);
    holder.bind(category, Intrinsics.areEqual(category.getCategoryKey(), ((CategoryData) this.item()).getSelectedKey()));
  }

  /**
   * Sets the selected key to the first category's key only when the list is non-empty and no key
   * is set. An existing key is kept even if the new list lacks it, and an empty list leaves a null
   * key null. refreshItems runs last, after both are set.
   */
  public final void submitCategories(List<ImageCategoryViewModel> categories) {
    ((CategoryData) this.item()).setCategories(categories);
    if (!categories.isEmpty() && ((CategoryData) this.item()).getSelectedKey() == null) {
      ((CategoryData) this.item()).setSelectedKey(CollectionsKt.first(categories).getCategoryKey());
    }

    ((CategoryData) this.item()).refreshItems(this.context, false);
  }

  /**
   * Notifies the old key's row, stores the new key, then notifies the new key's row, so both rows
   * get the payload. Choosing the same key again notifies that one row twice.
   */
  public final void selectCategory(ImageCategory.ImageBankCategory key) {
    this.notifySelectionChanged();
    ((CategoryData) this.item()).setSelectedKey(key);
    this.notifySelectionChanged();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
    onBindViewHolder((CategoryViewHolder) holder, i);
  }

  /**
   * Backs the adapter's items: populateItems copies the categories into the output, and
   * getChangePayload answers REBIND_PAYLOAD for any changed pair.
   */
  public static final class CategoryData extends EquatableListAdapter<ImageCategoryViewModel> {
    private List<ImageCategoryViewModel> categories;
    private ImageCategory selectedKey;

    public CategoryData() {
      this.categories = CollectionsKt.emptyList();
    }

    public final List<ImageCategoryViewModel> getCategories() {
      return this.categories;
    }

    @Override
    protected Object getChangePayload(ImageCategoryViewModel oldItem, ImageCategoryViewModel newItem) {
      return BaseRecyclerAdapter.REBIND_PAYLOAD;
    }

    public final ImageCategory getSelectedKey() {
      return this.selectedKey;
    }

    public final void setCategories(List<ImageCategoryViewModel> categories) {
      this.categories = categories;
    }

    public final void setSelectedKey(ImageCategory selectedKey) {
      this.selectedKey = selectedKey;
    }

    @Override
    protected void populateItems(Context context, ArrayList<ImageCategoryViewModel> output) {
      output.addAll(this.categories);
    }
  }

  public static final class CategoryViewHolder extends RecyclerView.ViewHolder implements AddressRepository {
    private ImageCategoryViewModel category;
    private final ImageView categoryImage;

    public CategoryViewHolder(ViewGroup parent) {
      super(ViewGroupKt.inflate2$default(parent, R.layout.list_item_category, false, 2, null));
      this.categoryImage = (ImageView) this.itemView.findViewById(R.id.category);
    }

    /**
     * Stores the category for later payload binds and cancels any running animation. It then loads
     * the icon through Picasso with the circle placeholder, a CircleImageTransformation and
     * ARGB_8888 bitmaps. The lift and image state are set directly, so a rebound row shows its
     * final look with no animation.
     */
    public final void bind(ImageCategoryViewModel category, boolean selected) {
      this.category = category;
      this.categoryImage.animate().cancel();
      RequestCreator request = Picasso.get().load(category.getIconUri()).placeholder(R.drawable.ic_circle);
      View view = this.itemView;
      Context context = view.getContext();
      request.transform(new CircleImageTransformation(context)).config(Bitmap.Config.ARGB_8888).into(this.categoryImage);
      float translationY;
      if (selected) {
        Resources resources = this.itemView.getContext().getResources();
        translationY = -ResourcesKt.dp2px(resources, 2.0F);
      } else {
        translationY = 0.0F;
      }

      this.categoryImage.setTranslationY(translationY);
      float translationZ;
      if (selected) {
        Resources resources = this.itemView.getContext().getResources();
        translationZ = ResourcesKt.dp2px(resources, 4.0F);
      } else {
        translationZ = 0.0F;
      }

      this.categoryImage.setTranslationZ(translationZ);
      this.categoryImage.setImageState(selected ? ImageStates.getCheckedStateSet() : ImageStates.getUncheckedStateSet(), true);
    }

    public final ImageCategoryViewModel getCategory() {
      return this.category;
    }

    public final ImageView getCategoryImage() {
      return this.categoryImage;
    }

    @Override
    public boolean canRecycle() {
      // Stops any running animation on the image before answering false.
      this.categoryImage.animate().cancel();
      return false;
    }
  }
}
