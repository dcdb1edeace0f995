/*
 * Wires the backside screen's object graph by hand, in the shape Dagger components take. The
 * builder collects Picasso and two state sources and checks that all three are set. The
 * constructor stores Picasso and then calls initialize, which turns the state sources into
 * constant providers and chains them into the model, presenter, decorations source and decoration
 * presenter providers. Each of those four is wrapped in DoubleCheck, so every view injected by one
 * component shares the same instances.
 */
package se.zendeno.postcards.createpostcardflow.postcard.back;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource;
import se.zendeno.postcards.createpostcardflow.PostcardFlowStateSource2;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideDecorationsSource;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideDecorationsSourceFactory;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideModelFactory;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksideModelImpl;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenterFactory;
import se.zendeno.postcards.createpostcardflow.postcard.back.mvp.BacksidePresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.DecorationsHolderViewBinder;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.PostcardDecorationsHolderView;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl;
import se.zendeno.postcards.createpostcardflow.postcard.decoration.selection.DecorationPresenterImpl_Factory;
import se.zendeno.postcards.createpostcardflow.rendering.DecorationsModule;

public final class DaggerBacksideComponent implements BacksideComponent {
    /**
     * Used only by bindDecorations, which passes it unchanged to each decorations view.
     */
    private final Picasso picasso;

    private Provider<PostcardFlowStateSource2> frontsideHolderProvider;
    private Provider<PostcardFlowStateSource> backsideStateHolderProvider;

    private Provider<BacksideModelImpl> backsideModelProvider;
    private Provider<BacksidePresenterImpl> presenterProvider;

    private Provider<BacksideDecorationsSource> decorationsSourceProvider;
    private Provider<DecorationPresenterImpl> decorationPresenterProvider;

    public static ComponentBuilder builder() {
        return new DaggerComponentBuilder();
    }

    /**
     * Must run in the constructor before any inject call, because the bind methods read the
     * providers set here. The assignment order matters, since each factory captures the provider
     * fields already assigned above it.
     */
    private void initialize(final Picasso picassoP,
                            final PostcardFlowStateSource2 frontsideHolderP,
                            final PostcardFlowStateSource backsideStateHolderP){
        this.frontsideHolderProvider = InstanceFactory.create(frontsideHolderP);
        this.backsideStateHolderProvider = InstanceFactory.create(backsideStateHolderP);
        // DoubleCheck memoizes: the first get builds one BacksideModelImpl from both state
        // sources, and later calls return that same model.
        this.backsideModelProvider =
                DoubleCheck.provider(BacksideModelFactory.create(this.frontsideHolderProvider, backsideStateHolderProvider));
        // The raw Provider cast lets the BacksideModelImpl provider stand in where the factory
        // expects a Provider of the BacksideModel interface.
        this.presenterProvider = DoubleCheck
                .provider(BacksidePresenterFactory.create((Provider) this.backsideModelProvider));
        // DecorationsModule.getInstance() is passed as the render scheduler's provider; it is not
        // one of the builder inputs.
        this.decorationsSourceProvider = DoubleCheck.provider(BacksideDecorationsSourceFactory
                .create(this.backsideStateHolderProvider, DecorationsModule.getInstance()));
        this.decorationPresenterProvider = DoubleCheck.provider(DecorationPresenterImpl_Factory
                .create((Provider) this.decorationsSourceProvider));
    }

    /**
     * Sets the view's presenter to the single component-wide BacksidePresenterImpl, so two
     * injected views get the same presenter.
     */
    private EditableBacksideView bindEditableBackside(EditableBacksideView instance) {
        EditableBacksideInjector.injectPresenter(instance, this.presenterProvider.get());
        return instance;
    }

    /**
     * Gives the view the shared DecorationPresenterImpl and the builder's Picasso, both through
     * DecorationsHolderViewBinder.
     */
    private PostcardDecorationsHolderView bindDecorations(PostcardDecorationsHolderView instance) {
        DecorationsHolderViewBinder
                .injectPresenter(instance, this.decorationPresenterProvider.get());
        DecorationsHolderViewBinder.injectPicasso(instance, picasso);
        return instance;
    }

    @Override
    public void injectDecorations(PostcardDecorationsHolderView view) {
        bindDecorations(view);
    }

    @Override
    public void injectEditable(EditableBacksideView view) {
        bindEditableBackside(view);
    }

    private DaggerBacksideComponent(Picasso picassoP,
                                    PostcardFlowStateSource2 frontsideHolderP,
                                    PostcardFlowStateSource backsideStateHolderP) {
        this.picasso = picassoP;
        initialize(picassoP, frontsideHolderP, backsideStateHolderP);
    }

    private static final class DaggerComponentBuilder implements ComponentBuilder {

        private PostcardFlowStateSource2 frontsideHolder;
        private PostcardFlowStateSource backsideStateHolder;

        private Picasso picasso;

        @Override
        public BacksideComponent build() {
            // If any required input was never set, checkBuilderRequirement throws before a
            // component is created.
            Preconditions.checkBuilderRequirement(this.picasso, Picasso.class);
            Preconditions.checkBuilderRequirement(this.frontsideHolder, PostcardFlowStateSource2.class);
            Preconditions.checkBuilderRequirement(this.backsideStateHolder, PostcardFlowStateSource.class);

            return new DaggerBacksideComponent(
                    picasso,
                    frontsideHolder,
                    backsideStateHolder
            );
        }

        @Override
        public DaggerComponentBuilder backsideStateHolder(PostcardFlowStateSource backsideStateHolder) {
            // checkNotNull refuses null at once, so a bad value fails at this call, while an
            // omitted call fails in build.
            this.backsideStateHolder = Preconditions.checkNotNull(backsideStateHolder);
            return this;
        }

        @Override
        public DaggerComponentBuilder frontsideHolder(PostcardFlowStateSource2 frontsideHolder) {
            this.frontsideHolder = Preconditions.checkNotNull(frontsideHolder);
            return this;
        }

        @Override
        public DaggerComponentBuilder picasso(Picasso module) {
            this.picasso = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
