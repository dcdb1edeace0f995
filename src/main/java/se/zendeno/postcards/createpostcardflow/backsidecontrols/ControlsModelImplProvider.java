/*
 * Dagger factory that builds a fresh, empty controls model on every get call, handed out through
 * one shared factory instance.
 */
package se.zendeno.postcards.createpostcardflow.backsidecontrols;

import dagger.internal.Factory;

public final class ControlsModelImplProvider implements Factory<ControlsModelImpl> {
  private static final ControlsModelImplProvider instance = new ControlsModelImplProvider();

  public static ControlsModelImplProvider getInstance() {
    return instance;
  }

  @Override
  public ControlsModelImpl get() {
    return new ControlsModelImpl();
  }
}
