/*
 * Ways a recipient can be chosen, each with the display-style string used as its parameter value.
 */
package se.zendeno.postcards.util;

public enum RecipientSource {
    MANUAL("Manual"),
    HITTA_SE("Hitta.se"),
    CONTACTS("Contacts"),
    HISTORY("Previous");

    private final String paramValue;

    RecipientSource(String paramValue) {
        this.paramValue = paramValue;
    }

    public final String getParamValue() {
        return paramValue;
    }
}
