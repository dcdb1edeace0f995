/*
 * Runs the card-size step of the postcard flow. The screen has a size picker, a preview of the
 * chosen size, an optional pre-bought note, and next, undo and redo toolbar actions. The fragment
 * is the passive view of CardSizeSelectorPresenter, and PresenterInjector must assign that
 * presenter before onCreate binds it to the lifecycle and saved-state registry. Picker clicks,
 * menu items and back presses go to the presenter, which answers through showCardSizes,
 * showSelectedSize and setUndoRedoEnabled. The last size pushed through showSelectedSize is cached
 * in selectedSize so the next action and back press can act on it.
 */
package se.zendeno.postcards.createpostcardflow.cardsizeselector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

import com.melsanor.apputils.appcompat.mvp.PresenterBinding;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.melsanor.apputils.appcompat.ui.ViewBindingKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.binding.CardSizeBinding;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.common.extensions.MenuExtensionsKt;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorPresenter;
import se.zendeno.postcards.createpostcardflow.cardsizeselector.presenter.CardSizeSelectorView;
import se.zendeno.postcards.data.PostcardSizeInformation;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

import app.support.RetainedComponentKt;

public final class CardSizeSelectorFragment extends CoroutineFragment implements CardSizeSelectorView {
   /**
    * Property reference handed to the binding delegate's getValue so it knows which property is
    * being read; it holds a single entry, read at index 0.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(CardSizeSelectorFragment.class, "binding", "getBinding()Lse/zendeno/postcards/databinding/FragmentStepCardSizeSelectorBinding;", 0))};
   private final ReadOnlyProperty binding$delegate;
   /**
    * Null until the presenter first calls showSelectedSize, and never reset afterwards, so next
    * and back always use the most recently shown size.
    */
   private PostcardSizeInformation selectedSize;
   /**
    * Written from outside through PresenterInjector; reading it through getPresenter before that
    * happens throws.
    */
   public CardSizeSelectorPresenter presenter;
   /**
    * Set in onAttach to the retained listener kept under the CardSizeSelectorListener canonical
    * name.
    */
   public CardSizeSelectorListener viewModel;

   public CardSizeSelectorFragment() {
      // Creates the delegate that turns the fragment's view into a CardSizeBinding through
      // ViewBinder; because a view is needed, getBinding is first used in onViewCreated.
      this.binding$delegate = ViewBindingKt.viewBinding$default(this, ViewBinder.INSTANCE, 0, 2, null);
   }

   private final CardSizeBinding getBinding() {
      return (CardSizeBinding)this.binding$delegate.getValue(this, $$delegatedProperties[0]);
   }

   public final CardSizeSelectorPresenter getPresenter() {
      CardSizeSelectorPresenter presenter = this.presenter;
      // Throws UninitializedPropertyAccessException instead of returning null when injection has
      // not run, so the failure names the missing field.
      if(presenter != null) {
         return presenter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);

      ListenerProvider provider = new ListenerProvider();
      // The listener is keyed by this class name; getCanonicalName returns null for local and
      // anonymous classes, which therefore cannot supply a key.
      String canonicalName = CardSizeSelectorListener.class.getCanonicalName();
      if(canonicalName == null) {
         throw new IllegalArgumentException("Local and anonymous classes require an explicit key".toString());
      }

      // Gets the retained listener for this fragment under that key, with ListenerProvider
      // supplying it from the parent flow component.
      CardSizeSelectorListener injectableViewModel = RetainedComponentKt.getRetainedComponent(this, canonicalName, provider);
      // Hands this fragment to the listener before the listener is stored in the field.
      injectableViewModel.select(this);
      Unit unit = Unit.INSTANCE;
      this.viewModel = injectableViewModel;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Records the screen view on every onCreate, which also runs again when the fragment is
      // recreated.
      AnalyticsTracker.INSTANCE.trackNamedScreen(this.getActivity(), "card_size");
      CardSizeSelectorPresenter presenter = this.presenter;
      Lifecycle lifecycle;
      if(presenter != null) {
         lifecycle = this.getLifecycle();
         Intrinsics.checkNotNullExpressionValue(lifecycle, "getLifecycle()");
         SavedStateRegistry registry = this.getSavedStateRegistry();
         Intrinsics.checkNotNullExpressionValue(registry, "savedStateRegistry");
         // Binds the presenter to this view, the lifecycle and the saved-state registry; the
         // string is the key passed for the presenter's saved state.
         PresenterBinding.bindToLifecycle(presenter, this, lifecycle, registry, "com.melsanor.apputils.PRESENTER_STATE");
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }

      // Proceed with the chosen size, or leave the step when none is chosen
      FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            // The cached size is read when back is pressed, not when the callback is registered,
            // so the latest showSelectedSize wins.
            PostcardSizeInformation size = CardSizeSelectorFragment.this.selectedSize;
            if(size != null) {
               CardSizeSelectorFragment.this.getPresenter().proceedWithSize(size);
            } else {
               // With nothing chosen, back leaves the step through onNoSizeSelected instead of
               // going to the presenter.
               CardSizeSelectorFragment.this.onNoSizeSelected();
            }
            return Unit.INSTANCE;
         }
      }, 3, null);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      View view = inflater.inflate(R.layout.fragment_step_card_size_selector, container, false);
      Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…lector, container, false)");
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Toolbar toolbar = this.getBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      ToolbarExtKt.handleUpAsBack(toolbar);
      Toolbar menuToolbar = this.getBinding().toolbar;
      Intrinsics.checkNotNullExpressionValue(menuToolbar, "binding.toolbar");
      // The handler returns true for every item, including ids it does not match, so each click
      // counts as consumed.
      ToolbarExtKt.setupMenu(menuToolbar, R.menu.menu_next_undo_redo, new Function1<MenuItem, Boolean>() {
         @Override
         public Boolean invoke(MenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            switch(item.getItemId()) {
            case R.id.menu_next:
               PostcardSizeInformation size = CardSizeSelectorFragment.this.selectedSize;
               // Next does nothing until a size has been shown as selected.
               if(size != null) {
                  // Next calls selectSize, while back calls proceedWithSize; both pass the same
                  // cached size.
                  CardSizeSelectorFragment.this.getPresenter().selectSize(size);
               }
               break;
            case R.id.menu_redo:
               CardSizeSelectorFragment.this.getPresenter().redo();
               break;
            case R.id.menu_undo:
               CardSizeSelectorFragment.this.getPresenter().undo();
            }

            return true;
         }
      });
   }

   @Override
   public void setUndoRedoEnabled(boolean undoEnabled, boolean redoEnabled) {
      // findItem returns null when the menu lacks the item, and in that case the item's state is
      // left unchanged.
      MenuItem item = this.getBinding().toolbar.getMenu().findItem(R.id.menu_undo);
      if(item != null) {
         MenuExtensionsKt.setEnabledWithTint(item, this.getContext(), undoEnabled);
      }

      item = this.getBinding().toolbar.getMenu().findItem(R.id.menu_redo);
      if(item != null) {
         MenuExtensionsKt.setEnabledWithTint(item, this.getContext(), redoEnabled);
      }

   }

   @Override
   public void showCardSizes(List<PostcardSizeInformation> postcardSizeInformation) {
      Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
      // Clicks are only forwarded; selectedSize changes only when the presenter answers with
      // showSelectedSize.
      this.getBinding().sizePicker.bindSizes(postcardSizeInformation, new Function1<PostcardSizeInformation, Unit>() {
         @Override
         public Unit invoke(PostcardSizeInformation it) {
            Intrinsics.checkNotNullParameter(it, "it");
            CardSizeSelectorFragment.this.getPresenter().onCardSizeClicked(it);
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public void showSelectedSize(PostcardSizeInformation postcardSizeInformation) {
      Intrinsics.checkNotNullParameter(postcardSizeInformation, "postcardSizeInformation");
      // Cached here for the next and back handlers.
      this.selectedSize = postcardSizeInformation;
      this.getBinding().cardSizeView.bindSize(postcardSizeInformation);
      this.getBinding().sizePicker.setSelectedSize(postcardSizeInformation);
      TextView preboughtInfo = this.getBinding().preboughtInfo;
      Intrinsics.checkNotNullExpressionValue(preboughtInfo, "binding.preboughtInfo");
      int visibility;
      // The values 0 and 8 are View.VISIBLE and View.GONE, so a hidden note takes up no layout
      // space.
      if(postcardSizeInformation.getShouldShowPreBoughtInfo()) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      preboughtInfo.setVisibility(visibility);
   }

   @Override
   public void onNoSizeSelected() {
      // Also reached from the back callback when no size is cached.
      FragmentFlowExtensions.goBack(this);
   }

   /**
    * Function passed to getRetainedComponent in onAttach.
    */
   private final class ListenerProvider extends Lambda<CardSizeSelectorListener> implements Function0<CardSizeSelectorListener> {
      ListenerProvider() {
         super(0);
      }

      @Override
      public final CardSizeSelectorListener invoke() {
         // Reads the listener through the parent flow component's card size selector component.
         return FragmentFlowExtensions.parentComponent(CardSizeSelectorFragment.this).getCardSizeSelectorComponent().getListener();
      }
   }
}
