/*
 * Stored postcard sizes, each carrying a name string equal to its constant name. PostcardMapper
 * converts them to domain sizes through EnumMappers.
 */
package se.zendeno.postcards.persistence.entity;

public enum PersistedCardSizeName {
    A6("A6"),
    A5("A5"),
    A51("A51"),
    A4("A4");

    private final String sizeName;

    private PersistedCardSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public final String getSizeName() {
        return this.sizeName;
    }
}
