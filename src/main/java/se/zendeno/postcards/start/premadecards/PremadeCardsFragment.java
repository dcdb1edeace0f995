/*
 * Shows the premade cards of one category in a two-column staggered grid and starts the postcard
 * creation flow for the card the user taps. onAttach reads the id from the arguments, obtains a
 * retained FragmentComponent keyed by its class name and injects the presenter and Picasso;
 * onCreate then hands the presenter to a lifecycle manager, and onViewCreated sets up the toolbar,
 * list and click handling. The presenter drives the view through showPremadeCards and openNewCard,
 * and a successful result from the creation flow finishes the host activity.
 */
package se.zendeno.postcards.start.premadecards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

import app.recycler.notify.ItemClickListener;

import java.util.List;
import java.util.UUID;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.CreatePostcardFlowActivity;
import se.zendeno.postcards.createpostcardflow.mvp.PostcardFlowExtent;
import se.zendeno.postcards.postcardlist.PostcardListAdapter;
import se.zendeno.postcards.postcardlist.PostcardListViewData;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsActions;
import se.zendeno.postcards.start.premadecards.selection.PremadeCardsView;
import se.zendeno.postcards.util.AnalyticsTracker;
import se.zendeno.postcards.util.CoroutineFragment;

public final class PremadeCardsFragment extends CoroutineFragment implements PremadeCardsView {
  /**
   * Resolved by getToolbar, getCollapsingToolbar and getRecyclerView with entries 0, 1 and 2 of
   * delegatedProperties respectively.
   */
  private final ViewProperty toolbar = FragmentExtKt.findView$default(this, R.id.toolbar, null, null, 6, null);

  private final ViewProperty collapsingToolbar = FragmentExtKt.findView$default(this, R.id.collapsing_toolbar, null, null, 6, null);

  private final ViewProperty recyclerView = FragmentExtKt.findView$default(this, R.id.postcard_list, null, null, 6, null);

  /**
   * Created on the first getAdapter call and reused afterwards; NONE mode means no synchronization
   * around that first creation.
   */
  private final kotlin.Lazy adapter$delegate;

  /**
   * Assigned by the members injector during onAttach; getPicasso throws if it is read earlier.
   */
  public Picasso picasso;

  /**
   * Also assigned during onAttach; onCreate and getPresenter throw
   * UninitializedPropertyAccessException while it is still null.
   */
  public PremadeCardsActions presenter;

  public static final Companion Companion = new Companion(null);

  /**
   * Order matters: the view getters index this array as toolbar 0, collapsing toolbar 1, recycler
   * view 2.
   */
  static final kotlin.reflect.KProperty[] delegatedProperties = new kotlin.reflect.KProperty[]{Reflection.property1(new PropertyReference1Impl(PremadeCardsFragment.class, "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0)), Reflection.property1(new PropertyReference1Impl(PremadeCardsFragment.class, "collapsingToolbar", "getCollapsingToolbar()Lcom/google/android/material/appbar/CollapsingToolbarLayout;", 0)), Reflection.property1(new PropertyReference1Impl(PremadeCardsFragment.class, "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0))};

  public PremadeCardsFragment() {
    // The adapter factory needs the context and Picasso, so the first getAdapter call has to come
    // after onAttach.
    adapter$delegate = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new AdapterFactory());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // The key matches the one written in newInstance; a missing title leaves the toolbar title
      // unchanged.
      String title = arguments.getString("PremadeCardsFragment:title");
      if (title != null) {
        getCollapsingToolbar().setTitle(title);
      }
    }
    ToolbarExtKt.handleUpAsBack(getToolbar());

    // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
    getRecyclerView().setLayoutManager(new StaggeredGridLayoutManager(2, 1));
    getRecyclerView().setAdapter(getAdapter());
    // Clicks on the item image view forward the tapped card's premade id to the presenter.
    getAdapter().addClickListener(R.id.item_image, new ItemClickListener() {
      @Override
      public void onItemClicked(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Both casts assume every holder in this list is a PostcardItemViewHolder, and
        // checkNotNull throws if the card has no premade id.
        PostcardListAdapter.PostcardListViewHolder viewHolder = (PostcardListAdapter.PostcardListViewHolder) holder;
        PremadeCardsActions actions = PremadeCardsFragment.this.getPresenter();
        String premadeCardId = ((PostcardListAdapter.PostcardListViewHolder.PostcardItemViewHolder) viewHolder).getItem().getCard().getPremadeCardId();
        Intrinsics.checkNotNull(premadeCardId);
        actions.selectPremadeCard(premadeCardId);
      }
    });
  }

  public final Picasso getPicasso() {
    Picasso picasso = this.picasso;
    if (picasso == null) {
      Intrinsics.throwUninitializedPropertyAccessException("picasso");
    }
    return picasso;
  }

  public final PremadeCardsActions getPresenter() {
    PremadeCardsActions actions = this.presenter;
    if (actions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return actions;
  }

  @Override
  public void showPremadeCards(List<PostcardListViewData> cards) {
    Intrinsics.checkNotNullParameter(cards, "cards");
    getAdapter().setPostcards(cards);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 123 is the request code openNewCard uses and -1 equals Activity.RESULT_OK, so only a
    // successful creation flow finishes the host activity; super is called in every case.
    if (requestCode == 123 && resultCode == -1) {
      Activity activity = getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);

    Bundle arguments = getArguments();
    // Arguments must be present; getInt returns 0 if the id key itself is missing.
    if (arguments == null) throw new IllegalStateException("Premade cards id should not be null");
    final int id = arguments.getInt("PremadeCardsFragment:id");
    // Builds a FragmentComponent from the parent component with the id read above; it runs only
    // when getRetainedComponent invokes it.
    final class FragmentComponentFactory extends Lambda<FragmentComponent>
        implements kotlin.jvm.functions.Function0<FragmentComponent> {
      @Override
      public final FragmentComponent invoke() {
        return PremadeCardsComponentKt.parentComponent(PremadeCardsFragment.this)
            .fragmentComponentBuilder()
            .setId(id)
            .build();
      }

      FragmentComponentFactory() {
        super(0);
      }
    }
    // The canonical name of FragmentComponent is the retention key; injecting here sets the
    // presenter and Picasso before onCreate runs.
    app.support.RetainedComponentKt.getRetainedComponent(this, FragmentComponent.class.getCanonicalName(), new FragmentComponentFactory())
        .inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Depends on onAttach, which runs before onCreate, having injected the presenter.
    PremadeCardsActions actions = this.presenter;
    if (actions == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager.manageLifecycleOf(this, actions, this);
  }

  @Override
  public void openNewCard(String premadeCardId, UUID postcardUUID) {
    Intrinsics.checkNotNullParameter(premadeCardId, "premadeCardId");
    Intrinsics.checkNotNullParameter(postcardUUID, "postcardUUID");

    // Records the chosen premade card before launching the creation flow with request code 123,
    // which onActivityResult checks.
    AnalyticsTracker.INSTANCE.trackSelectImageBank(premadeCardId);
    startActivityForResult(
        CreatePostcardFlowActivity.Companion.createIntent(
            getContext(),
            postcardUUID,
            premadeCardId,
            null,
            PostcardFlowExtent.FULL
        ),
        123);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_postcards_list, container, false);
  }

  private final PostcardListAdapter getAdapter() {
    return (PostcardListAdapter) this.adapter$delegate.getValue();
  }

  private final CollapsingToolbarLayout getCollapsingToolbar() {
    return (CollapsingToolbarLayout) this.collapsingToolbar.getValue(this, delegatedProperties[1]);
  }

  private final RecyclerView getRecyclerView() {
    return (RecyclerView) this.recyclerView.getValue(this, delegatedProperties[2]);
  }

  private final Toolbar getToolbar() {
    return (Toolbar) this.toolbar.getValue(this, delegatedProperties[0]);
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Stores id and title under the keys read in onAttach and onViewCreated; a null title is
     * stored as is.
     */
    public final PremadeCardsFragment newInstance(int premadeCardsId, String title) {
      PremadeCardsFragment fragment = new PremadeCardsFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("PremadeCardsFragment:id", premadeCardsId);
      bundle.putString("PremadeCardsFragment:title", title);
      Unit unit = Unit.INSTANCE;
      fragment.setArguments(bundle);
      return fragment;
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }

  private final class AdapterFactory extends Lambda<PostcardListAdapter> implements kotlin.jvm.functions.Function0<PostcardListAdapter> {
    @Override
    public final PostcardListAdapter invoke() {
      // Runs on the first getAdapter call and reads getPicasso, which throws if injection has not
      // happened yet.
      return new PostcardListAdapter(PremadeCardsFragment.this.getContext(), PremadeCardsFragment.this.getPicasso(), null);
    }

    AdapterFactory() {
      super(0);
    }
  }
}
