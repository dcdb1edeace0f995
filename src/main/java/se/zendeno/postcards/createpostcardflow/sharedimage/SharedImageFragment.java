/*
 * Starts the postcard flow from an image shared into the app. Companion.newInstance stores the
 * image Uri in the fragment arguments, and onCreate reads it back. onAttach injects the
 * PhotoPresenter from the parent flow component, and onCreate binds it to the lifecycle. Each
 * onResume passes the Uri to presenter.onPhotoPicked. When the presenter calls onPhotoLoaded, the
 * loading animation is replaced by an error icon, a title and a cancel button that cancels the
 * flow. Views are read lazily through ViewProperty delegates indexed into viewProperties.
 */
package se.zendeno.postcards.createpostcardflow.sharedimage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.FragmentExtKt;
import com.melsanor.apputils.appcompat.ui.ViewProperty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoPresenter;
import se.zendeno.postcards.createpostcardflow.initstate.PhotoView;
import se.zendeno.postcards.util.CoroutineFragment;
import app.resources.di.FragmentComponents;

public final class SharedImageFragment extends CoroutineFragment implements PhotoView {
    /**
     * Single Companion created in the static initializer; callers build fragments through
     * companion.newInstance.
     */
    public static final Companion companion;
    /**
     * Index order is fixed: 0 loading, 1 errorIcon, 2 errorTitle, 3 cancelButton; each getter
     * passes its own index, so reordering the array mismatches delegates and properties.
     */
    static final KProperty[] viewProperties;
    /**
     * Each delegate is built in the constructor with one view id and read through getValue with
     * the matching KProperty.
     */
    private final ViewProperty loadingView$delegate;
    private final ViewProperty<View> errorIconView$delegate;
    private final ViewProperty<View> errorTitleView$delegate;
    private final ViewProperty<View> cancelButtonView$delegate;
    public PhotoPresenter presenter;
    /**
     * Stays null when there are no arguments or no Uri under the key; onResume then does nothing.
     */
    private Uri sharedImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must equal the one newInstance writes; getParcelable returns null if it is
            // absent.
            this.sharedImageUri = (Uri) arguments.getParcelable("CreatePostcardFlowActivity:shared_image_uri");
        }

        // The presenter is already set because onAttach, which injects it, runs before onCreate.
        PresenterLifecycleManager.manageLifecycleOf(this, this.presenter, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain loading, error_icon, error_title and button_cancel, which the
        // view delegates look up; attachToRoot is false because the fragment manager attaches the
        // view.
        View view = inflater.inflate(R.layout.fragment_step_init_state, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Copying the field to a local means the null check and the call use the same value.
        Uri uri = this.sharedImageUri;
        if (uri != null) {
            // Runs on every resume, so coming back to this fragment calls onPhotoPicked again with
            // the same Uri.
            this.presenter.onPhotoPicked(uri);
        }

    }

    private final LottieAnimationView getLoading() {
        // The delegate is untyped, so this cast requires R.id.loading to be a LottieAnimationView.
        return (LottieAnimationView) this.loadingView$delegate.getValue(this, viewProperties[0]);
    }

    private final View getErrorIcon() {
        return this.errorIconView$delegate.getValue(this, viewProperties[1]);
    }

    private final View getErrorTitle() {
        return this.errorTitleView$delegate.getValue(this, viewProperties[2]);
    }

    private final View getCancelButton() {
        return this.cancelButtonView$delegate.getValue(this, viewProperties[3]);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentComponents.getComponent(this, new Function0<SharedImageComponent>() {
            @Override
            public final SharedImageComponent invoke() {
                // Builds the component from the parent flow component's shared-image factory; the
                // result is injected immediately.
                return FragmentFlowExtensions.parentComponent(SharedImageFragment.this).sharedImageComponentFactory().create();
            }
        }).inject(this);
    }

    @Override
    public void onPhotoLoaded() {
        // The animation is cancelled before the view is hidden, so it does not keep running while
        // invisible.
        this.getLoading().cancelAnimation();
        this.getLoading().setVisibility(View.GONE);
        this.getErrorIcon().setVisibility(View.VISIBLE);
        this.getErrorTitle().setVisibility(View.VISIBLE);
        this.getCancelButton().setVisibility(View.VISIBLE);
        // Each call sets a new listener, replacing any earlier one on the button.
        this.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentFlowExtensions.cancelFlow(SharedImageFragment.this);
            }
        });
    }

    static {
        // Four entries, one per delegated view.
        KProperty[] properties = new KProperty[4];
        properties[0] = Reflection.property1(new PropertyReference1Impl(SharedImageFragment.class, "loading", "getLoading()Lcom/airbnb/lottie/LottieAnimationView;", 0));
        properties[1] = Reflection.property1(new PropertyReference1Impl(SharedImageFragment.class, "errorIcon", "getErrorIcon()Landroid/view/View;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(SharedImageFragment.class, "errorTitle", "getErrorTitle()Landroid/view/View;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(SharedImageFragment.class, "cancelButton", "getCancelButton()Landroid/view/View;", 0));
        viewProperties = properties;
        companion = new Companion(null);
    }

    public SharedImageFragment() {
        super();
        this.loadingView$delegate = FragmentExtKt.findView$default(this, R.id.loading, null, null, 6, null);
        this.errorIconView$delegate = FragmentExtKt.findView$default(this, R.id.error_icon, null, null, 6, null);
        this.errorTitleView$delegate = FragmentExtKt.findView$default(this, R.id.error_title, null, null, 6, null);
        this.cancelButtonView$delegate = FragmentExtKt.findView$default(this, R.id.button_cancel, null, null, 6, null);
    }

    public static final class Companion {
        /**
         * The Uri travels in the arguments Bundle, which the framework keeps across fragment
         * recreation, unlike a plain field.
         */
        public final SharedImageFragment newInstance(Uri sharedImageUri) {
            SharedImageFragment fragment = new SharedImageFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("CreatePostcardFlowActivity:shared_image_uri", sharedImageUri);
            fragment.setArguments(arguments);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Public constructor that the static initializer calls with null to create the single
         * Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
