/*
 * Integer resource identifiers; secondResId supplies the toolbar color taken from the theme for
 * custom tabs.
 */
package app.resources;

public final class AppResIds {

    public static final int firstResId = 2130968681;
    public static final int secondResId = 2130968796;

}
