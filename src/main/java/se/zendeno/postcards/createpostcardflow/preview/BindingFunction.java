/*
 * Function reference to FragmentStepPreviewDetailsBinding.bind, kept as one shared instance and
 * given to the view-binding delegate in PreviewDetailsFragment.
 */
package se.zendeno.postcards.createpostcardflow.preview;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import se.zendeno.postcards.databinding.FragmentStepPreviewDetailsBinding;

final class BindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final BindingFunction INSTANCE = new BindingFunction();

    BindingFunction() {
        super(1, FragmentStepPreviewDetailsBinding.class, "bind", "bind(Landroid/view/View;)Lse/zendeno/postcards/databinding/FragmentStepPreviewDetailsBinding;", 0);
    }

    @Override
    public final FragmentStepPreviewDetailsBinding invoke(Object view) {
        Intrinsics.checkNotNullParameter(view, "p1");
        return FragmentStepPreviewDetailsBinding.bind((View) view);
    }
}
