/*
 * Declares one callback that fills in a SelectRegionFragment's dependencies.
 */
package se.zendeno.postcards.profile.languageandregion;

public interface RegionScreenListener {

    void inject(SelectRegionFragment activity);

}
