/*
 * Hosts a single PremadeCardsFragment for one premade card category. createIntent stores the
 * category id and title as extras; onCreate builds the component from the AppComponent obtained
 * for this activity, then on first creation reads the extras and places a new fragment in the
 * container.
 */
package se.zendeno.postcards.start.premadecards;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.AppComponentKt;
import se.zendeno.postcards.data.CardCategory;
import se.zendeno.postcards.util.BaseActivity;

public final class PremadeCardsActivity extends BaseActivity {
  public static final Companion Companion = new Companion(null);

  public static Intent createIntent(Context context, CardCategory.PremadeCardCategory collectionCategory) {
    return Companion.createIntent(context, collectionCategory);
  }

  public PremadeCardsComponent component;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Built and assigned before super.onCreate, so the component already exists when fragments
    // restored by the framework attach during that call.
    final PremadeCardsComponent component = DaggerPremadeCardsComponent.builder()
        .appComponent(AppComponentKt.appComponent(this))
        .build();
    Intrinsics.checkNotNullExpressionValue(component, "it");
    this.component = component;
    component.inject(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    // On recreation the fragment manager restores the existing fragment, so replacing only when
    // there is no saved state avoids creating a second one.
    if (savedInstanceState == null) {
      // A missing id extra yields -1; a missing title yields null, which the fragment skips when
      // setting its toolbar title.
      final int id = getIntent().getIntExtra(Companion.EXTRA_ID, -1);
      final String title = getIntent().getStringExtra(Companion.EXTRA_TITLE);
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fragment_container, PremadeCardsFragment.Companion.newInstance(id, title))
          .commit();
    }
  }

  /**
   * Throws UninitializedPropertyAccessException if read before onCreate has assigned the
   * component.
   */
  public final PremadeCardsComponent getComponent() {
    PremadeCardsComponent premadeCardsComponent = this.component;
    if (premadeCardsComponent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("component");
    }
    return premadeCardsComponent;
  }

  public static final class Companion {
    private Companion() {
    }

    private static final String EXTRA_ID = "PremadeCardsActivity:id";

    private static final String EXTRA_TITLE = "PremadeCardsActivity:title";

    public final Intent createIntent(Context context, CardCategory.PremadeCardCategory collectionCategory) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(collectionCategory, "collectionCategory");
      // The extra keys must match the reads in onCreate; the id comes from the category key.
      final Intent putExtra = new Intent(context, PremadeCardsActivity.class)
          .putExtra(EXTRA_ID, collectionCategory.getKey().getCategoryId())
          .putExtra(EXTRA_TITLE, collectionCategory.getTitle());
      Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, PremadeC…collectionCategory.title)");
      return putExtra;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
