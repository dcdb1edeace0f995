/*
 * Declares the single injection point that fills a DiscountsInfoFragment's dependencies;
 * DaggerDiscountsInfoComponent implements it.
 */
package se.zendeno.postcards.discountsinfo;

public interface DiscountsInfoComponent {
    void inject(DiscountsInfoFragment discountsInfoFragment);
}
