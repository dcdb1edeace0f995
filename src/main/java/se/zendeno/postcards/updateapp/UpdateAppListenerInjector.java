/*
 * Assigns the presenter field of an UpdateAppListenerFragment; UpdateAppComponent calls it from
 * inject().
 */
package se.zendeno.postcards.updateapp;

import se.zendeno.postcards.updateapp.mvp.UpdateAppPresenter;

public final class UpdateAppListenerInjector {
  public static void injectPresenter(UpdateAppListenerFragment instance,
      UpdateAppPresenter presenter) {
    instance.presenter = presenter;
  }
}
