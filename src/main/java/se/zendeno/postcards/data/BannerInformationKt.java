/*
 * Turns a remote-config information message into a BannerInformation, picking the title for one
 * language and passing the dismissible flag through unchanged.
 */
package se.zendeno.postcards.data;

import java.util.Map;

import kotlin.collections.MapsKt;
import se.zendeno.postcards.cache.data.RemoteConfig;

public final class BannerInformationKt {
    public static final BannerInformation toBannerInformation(RemoteConfig.Messages.Information toBannerInformation, boolean dismissible, String languageCode) {
        String id = toBannerInformation.getId();
        Map<String, String> titles = toBannerInformation.getTitles();
        String lowerCase = languageCode.toLowerCase();
        // Kotlin's getValue throws NoSuchElementException if titles has no key for the lowercased
        // code, so "SV" looks up "sv".
        return new BannerInformation(id, MapsKt.getValue(titles, lowerCase), dismissible);
    }
}
