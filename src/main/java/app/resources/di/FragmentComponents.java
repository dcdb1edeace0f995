package app.resources.di;

import androidx.fragment.app.Fragment;

import app.support.RetainedComponentKt;

import kotlin.jvm.functions.Function0;

/**
 * Allows components to be associated with a single [Fragment] instance.
 *
 * <p>
 * Each component instance can be obtained given a Fragment and a creation function.
 */
public final class FragmentComponents {
  public static final FragmentComponents instance = new FragmentComponents();

  /**
   * @param componentCreator a function that can create a new component instance.
   */
  public static final <T> T getComponent(Fragment fragment, Function0<? extends T> componentCreator) {
    // Every call passes this same fixed key, whatever T is.
    return RetainedComponentKt.getRetainedComponent(fragment, "com.melsanor.apputils.appcompat.di.RetainedComponents.fragment", componentCreator);
  }

  /**
   * Private, so the static instance is the only one.
   */
  private FragmentComponents() {
  }
}
