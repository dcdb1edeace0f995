/*
 * Builds ToolPresenterImpl for dependency injection from a CustomFrameModel provider. create and
 * the constructor only store that provider.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.tools.customframe.mvp;

public final class ToolPresenterImpl_Factory implements dagger.internal.Factory<ToolPresenterImpl> {
    private final javax.inject.Provider<CustomFrameModel> modelProvider;

    public ToolPresenterImpl_Factory(javax.inject.Provider<CustomFrameModel> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static ToolPresenterImpl_Factory create(javax.inject.Provider<CustomFrameModel> modelProvider) {
        return new ToolPresenterImpl_Factory(modelProvider);
    }

    @Override // javax.inject.Provider
    public ToolPresenterImpl get() {
        // Each call reads the provider again and returns a new presenter with fresh tool and
        // refresh subjects.
        return new ToolPresenterImpl(this.modelProvider.get());
    }
}
