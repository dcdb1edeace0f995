/*
 * Hosts the backside editing step by swapping child fragments inside R.id.fragment_container. The
 * first child is the overview, or only the greetings editor when the only_edit_greetings argument
 * is set. On attach the fragment builds its component and receives a ControlsPresenter, which
 * onCreate ties to the fragment lifecycle. As ControlsView it forwards button states to the
 * overview child, and its public methods send user actions to the presenter or to back navigation.
 */
package se.zendeno.postcards.createpostcardflow.backsideedit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.resources.di.FragmentComponents;

import androidx.core.view.ViewCompat;
import androidx.transition.Transition;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.InsetsDispatcher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Unit;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsPresenter;
import se.zendeno.postcards.createpostcardflow.backsidecontrols.ControlsView;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.BacksideOverviewFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.editgreetings.EditGreetingsFragment;
import se.zendeno.postcards.ui.ScalingTransition;
import se.zendeno.postcards.util.CoroutineFragment;
import se.zendeno.postcards.util.AnalyticsTracker;

public final class BacksideEditFragment extends CoroutineFragment implements ControlsView {
    public static final Companion companion = new Companion(null);

    /**
     * Set in onAttach through BacksideEditFragmentBinder and null before that; each method below
     * that reads it throws UninitializedPropertyAccessException while it is still null.
     */
    public ControlsPresenter presenter;
    /**
     * Set in onAttach right after injection; getComponent throws if it is read before then.
     */
    public BacksideEditComponent component;
    /**
     * Read from the arguments in onCreate; it chooses the first child and how handleBackPressed
     * behaves.
     */
    private boolean onlyEditGreetings;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Sends window insets for this view through the shared InsetsDispatcher.
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsDispatcher.instance);
    }

    @Override
    public void setButtonStates(boolean enableContinue, boolean enableSave) {
        // Does nothing unless the current child is the overview, for example while the greetings
        // editor is showing; the two flags reach setUndoRedoEnabled in the same order.
        BacksideOverviewFragment backsideOverviewFragment = null;
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment instanceof BacksideOverviewFragment) {
            backsideOverviewFragment = (BacksideOverviewFragment) fragment;
        }

        if (backsideOverviewFragment != null) {
            backsideOverviewFragment.setUndoRedoEnabled(enableContinue, enableSave);
        }
    }

    public final void showEditGreetings(boolean showGreetingForm) {
        EditGreetingsFragment fragment = EditGreetingsFragment.Factory.newInstance(showGreetingForm);

        FragmentTransaction trans = getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, (Fragment)fragment);

        // Looked up after replace but before commit, so this still returns the outgoing child; its
        // backside view, if present, becomes the shared element animated into the greetings
        // editor.
        Fragment current = getChildFragmentManager().findFragmentById(R.id.fragment_container);
        if (current != null) {
            View currentView = current.getView();
            if (currentView != null) {
                View backside = currentView.findViewById(R.id.backside);
                if (backside != null) {
                    trans.addSharedElement(backside, getString(R.string.transition_name_backside));
                    // The same 250 ms ScalingTransition serves as the new child's enter transition
                    // and this fragment's return transition.
                    Transition transition = new ScalingTransition();
                    transition.setDuration(250L);
                    fragment.setSharedElementEnterTransition(transition);
                    setSharedElementReturnTransition(transition);
                }
            }
        }
        // Added to the back stack so that popBackStack in handleBackPressed returns to the
        // previous child; without a backside view the swap still happens, only without the
        // shared-element animation.
        trans.addToBackStack(null).commit();
    }

    /**
     * Returns null when the container is empty or holds any other child type.
     */
    public final BacksideOverviewFragment findBacksideOverviewFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.fragment_container);

        return fragment instanceof BacksideOverviewFragment ? (BacksideOverviewFragment)fragment : null;
    }

    public final BacksideEditComponent getComponent() {
        BacksideEditComponent backsideEditComponent = component;
        if (backsideEditComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
        }

        return backsideEditComponent;
    }

    /**
     * Forwards to the presenter's toggleActions and throws if injection has not run yet.
     */
    public final void callPresenterBack() {
        ControlsPresenter controlsPresenter = presenter;
        if (controlsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        controlsPresenter.toggleActions();
    }

    /**
     * Leaves the step through the flow's goBack helper, the same action as the back callback
     * registered in onCreate.
     */
    public final void navigateBack() {
        FragmentFlowExtensions.goBack(this);
    }

    public final void handleBackPressed() {
        // In greetings-only mode the presenter's toggleActions handles it; otherwise popping the
        // child back stack reverses the last transaction added with addToBackStack, such as the
        // one in showEditGreetings.
        if (onlyEditGreetings) {
            callPresenterBack();
        } else {
            getChildFragmentManager().popBackStack();
        }
    }

    /**
     * Forwards to the presenter's redo.
     */
    public final void requestPresenterDone() {
        ControlsPresenter controlsPresenter = presenter;
        if (controlsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        controlsPresenter.redo();
    }

    /**
     * Forwards to the presenter's undo.
     */
    public final void requestPresenterSkip() {
        ControlsPresenter controlsPresenter = presenter;
        if (controlsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        controlsPresenter.undo();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);

        // The lambda builds the component from the parent flow component's backside edit builder.
        BacksideEditComponent backsideEditComponent = FragmentComponents.getComponent(this,
                () -> FragmentFlowExtensions.parentComponent(this).getBacksideEditBuilder().build());
        // Injection runs here because onCreate reads presenter straight away, and onAttach comes
        // before onCreate.
        backsideEditComponent.inject(this);
        component = backsideEditComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Missing arguments and a missing key both give false.
        this.onlyEditGreetings = arguments != null && arguments.getBoolean("only_edit_greetings");
        ControlsPresenter controlsPresenter = presenter;
        if (controlsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Binds the presenter to this fragment's lifecycle, with this fragment as its
        // ControlsView.
        PresenterLifecycleManager.manageLifecycleOf(this, controlsPresenter, this);
        AnalyticsTracker.INSTANCE.trackNamedScreen(getActivity(), "edit_back");
        // This runs only on first creation: after a restore the fragment manager recreates the
        // child itself, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (this.onlyEditGreetings) {
                // Created directly with no arguments, unlike the factory instance used in
                // showEditGreetings.
                fragment = new EditGreetingsFragment();
            } else {
                fragment = new BacksideOverviewFragment();
            }

            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }

        // The registered callback calls goBack, so this path leaves the step rather than going
        // through handleBackPressed.
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, () -> {
            FragmentFlowExtensions.goBack(this);
            return Unit.INSTANCE;
        }, 3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_step_edit_backside, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou…ckside, container, false)");
        return view;
    }

    public static final class Companion {
        private Companion() {}

        public final BacksideEditFragment newInstance(boolean onlyEditGreetings) {
            BacksideEditFragment fragment = new BacksideEditFragment();
            // Stores the flag under only_edit_greetings, the key that onCreate reads.
            Bundle extras = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("only_edit_greetings", onlyEditGreetings));
            fragment.setArguments(extras);

            return fragment;
        }

        /**
         * Marker-taking constructor, used only by the static companion field above, which passes
         * null.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
