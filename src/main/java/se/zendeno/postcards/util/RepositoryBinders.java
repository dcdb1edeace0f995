/*
 * Static helpers that each hand one dependency to an AnalyticsTracker through one setter call and
 * return nothing.
 */
package se.zendeno.postcards.util;

import se.zendeno.postcards.repositories.ColorPalette;
import se.zendeno.postcards.repositories.FontRepository;
import se.zendeno.postcards.preferences.Settings;

public final class RepositoryBinders {

  public static void applyRepository(AnalyticsTracker analyticsTracker, ColorPalette repository) {
    analyticsTracker.setColorsRepository(repository);
  }

  /**
   * Sets the tracker's font repository.
   */
  public static void applySession(AnalyticsTracker analyticsTracker, FontRepository repository) {
    analyticsTracker.setFontRepository(repository);
  }

  /**
   * Sets the tracker's event logger.
   */
  public static void applyOrder(AnalyticsTracker analyticsTracker,
      AnalyticsTracker.EventLogger logger) {
    analyticsTracker.setLogger(logger);
  }

  /**
   * Passes the Settings object to the tracker's preferences setter.
   */
  public static void applyRecipient(AnalyticsTracker analyticsTracker, Settings settings) {
    analyticsTracker.setPreferences(settings);
  }
}
