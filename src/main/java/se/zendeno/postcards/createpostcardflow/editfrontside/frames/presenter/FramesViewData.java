/*
 * Immutable snapshot of the frames shown for the selected category, with flags for error and
 * loading, compared by value.
 */
package se.zendeno.postcards.createpostcardflow.editfrontside.frames.presenter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.data.ImageItem;

public final class FramesViewData {
    /**
     * Never null, as the constructor checks; it is empty when no category matches or the content
     * is not loaded.
     */
    private final List<ImageItem> selectedCategoryFrames;
    private final boolean framesError;
    private final boolean framesLoading;

    public final List<ImageItem> getSelectedCategoryFrames() {
        return this.selectedCategoryFrames;
    }

    public final boolean getFramesError() {
        return this.framesError;
    }

    public final boolean getFramesLoading() {
        return this.framesLoading;
    }

    /**
     * Two snapshots are equal when their frame lists are equal element by element and both flags
     * match.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof FramesViewData) {
                FramesViewData other = (FramesViewData)object;
                if (Intrinsics.areEqual(this.selectedCategoryFrames, other.selectedCategoryFrames) && this.framesError == other.framesError && this.framesLoading == other.framesLoading) return true;
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<ImageItem> list = this.selectedCategoryFrames;
        int result = list != null ? list.hashCode() : 0;
        result *= 31;
        int error = this.framesError ? 1 : 0;
        int loading = this.framesLoading ? 1 : 0;
        return (result + error) * 31 + loading;
    }

    @Override
    public String toString() {
        return "FramesViewData(selectedCategoryFrames=" + this.selectedCategoryFrames + ", framesError=" + this.framesError + ", framesLoading=" + this.framesLoading + ")";
    }

    public FramesViewData(List<ImageItem> selectedCategoryFrames, boolean framesError, boolean framesLoading) {
        Intrinsics.checkNotNullParameter(selectedCategoryFrames, "selectedCategoryFrames");
        this.selectedCategoryFrames = selectedCategoryFrames;
        this.framesError = framesError;
        this.framesLoading = framesLoading;
    }
}
