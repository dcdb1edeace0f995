/*
 * Hosts the recipient-selection step of the postcard flow. onAttach builds or fetches a
 * RecipientsComponent through FragmentComponents and injects the presenter. onCreate runs after
 * onAttach, so by then it can hand that presenter to PresenterLifecycleManager. On first creation
 * it also adds a RecipientsListFragment child. The toolbar done item and the back press both call
 * presenter.confirmRecipients(). The presenter either advances the flow or calls back into
 * showAddRecipientDialog.
 */
package se.zendeno.postcards.createpostcardflow.recipients;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.melsanor.apputils.appcompat.mvp.PresenterLifecycleManager;
import com.melsanor.apputils.appcompat.ui.ContextThemeExt;
import com.melsanor.apputils.appcompat.ui.ToolbarExtKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.brarafen.riktigavykort.R;
import se.zendeno.postcards.common.extensions.FragmentExtensionKt;
import se.zendeno.postcards.common.extensions.MenuExtensionsKt;
import se.zendeno.postcards.createpostcardflow.FragmentFlowExtensions;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsListFragment;
import se.zendeno.postcards.createpostcardflow.editbackside.backsideoverview.recipientslist.RecipientsProvider;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientsPresenter;
import se.zendeno.postcards.createpostcardflow.recipients.mvp.RecipientsView;
import se.zendeno.postcards.util.CoroutineFragment;
import app.resources.di.FragmentComponents;

public final class RecipientsFragment extends CoroutineFragment implements RecipientsProvider<RecipientsComponent>,
        RecipientsView {
    /**
     * Assigned by RecipientsPresenterInjector during component.inject in onAttach; it is null
     * until then, so nothing that reads it may run before attach.
     */
    public RecipientsPresenter presenter;
    /**
     * Kotlin Lazy with LazyThreadSafetyMode.NONE, so it has no locking; it is built on first
     * access because getContext() is not usable in the constructor.
     */
    private final Lazy addRecipientDialog;
    /**
     * Returned by getComponent() as the RecipientsProvider contract requires; its type also
     * extends the recipients-list ParentComponent.
     */
    public RecipientsComponent component;

    public RecipientsFragment() {
        super();
        this.addRecipientDialog = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<AlertDialog>() {
            @Override
            public final AlertDialog invoke() {
                // The OK button has a null listener, so pressing it only dismisses the dialog; the
                // user stays on this step to add a recipient.
                return new MaterialAlertDialogBuilder(getContext()).setTitle(R.string.edit_backside_overview_add_recipient_title).setMessage(R.string.edit_backside_overview_add_recipient_description).setPositiveButton(R.string.button_ok, null).create();
            }
        });
    }

    @Override
    public RecipientsComponent getComponent() {
        return this.component;
    }

    public void setComponent(RecipientsComponent component) {
        this.component = component;
    }

    public final RecipientsPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Tints the navigation icon with the theme's colorPrimary, resolved from the current
        // context as a ColorStateList.
        MenuExtensionsKt.tintNavigationIcon(toolbar, ContextThemeExt.getThemeColorStateList(getContext(), R.attr.colorPrimary));
        ToolbarExtKt.handleUpAsBack(toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                boolean handled;
                // Only menu_done is consumed; returning false for any other item leaves it to
                // other handlers.
                if (it.getItemId() == R.id.menu_done) {
                    getPresenter().confirmRecipients();
                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            }
        });
    }

    @Override
    public void showAddRecipientDialog() {
        this.getAddRecipientDialog().show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The lambda runs only when FragmentComponents needs a new component; it creates one from
        // the parent flow component's recipients factory.
        RecipientsComponent component = FragmentComponents.getComponent(this, new Function0<RecipientsComponent>() {
            @Override
            public final RecipientsComponent invoke() {
                return FragmentFlowExtensions.parentComponent(RecipientsFragment.this).getRecipientsComponent().create();
            }
        });
        // Injection happens here because onAttach precedes onCreate, which reads the presenter;
        // setComponent afterwards makes it available through getComponent().
        component.inject(this);
        this.setComponent(component);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated and the child manager restores
        // the list fragment itself; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, new RecipientsListFragment()).commit();
        }

        // Binds the injected presenter to this fragment's lifecycle, with this fragment as its
        // RecipientsView.
        PresenterLifecycleManager.manageLifecycleOf(this, this.presenter, this);
        // Pressing back confirms the selection, just like the done menu item
        FragmentExtensionKt.addBackPressedCallback$default(this, false, null, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                RecipientsFragment.this.getPresenter().confirmRecipients();
                return Unit.INSTANCE;
            }
        }, 3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_edit_recipients_step, container, false);
    }

    /**
     * The first call creates the dialog from getContext(), so it must be called while the fragment
     * is attached.
     */
    private final AlertDialog getAddRecipientDialog() {
        return (AlertDialog) this.addRecipientDialog.getValue();
    }
}
