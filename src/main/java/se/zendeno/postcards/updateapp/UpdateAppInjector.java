/*
 * Lets the update-app component hand its presenter to an UpdateAppListenerFragment.
 */
package se.zendeno.postcards.updateapp;

public interface UpdateAppInjector {
  void inject(UpdateAppListenerFragment fragment);
}
