package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

/**
 * Builds a new presenter around the model provided each time get is called.
 */
public final class ToolPresenterImpl_Factory implements e.b.d_2<ToolPresenterImpl> {
    private final g.a.a<CustomFrameModel> modelProvider;

    public ToolPresenterImpl_Factory(g.a.a<CustomFrameModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ToolPresenterImpl_Factory create(g.a.a<CustomFrameModel> modelProvider) {
        return new ToolPresenterImpl_Factory(modelProvider);
    }

    @Override // g.a.a
    public ToolPresenterImpl get() {
        return new ToolPresenterImpl(this.modelProvider.get());
    }
}
