/*
 * Sticker kinds, each with the fixed lowercase key it is stored under. Reads match these keys
 * exactly, so changing one makes already stored decorations with that key unreadable.
 */
package se.zendeno.postcards.persistence.extensions;

public enum PersistedStickerType {
    IMAGE("image"),
    EMOJI("emoji"),
    TEXT("text");

    private final String databaseKey;

    private PersistedStickerType(String databaseKey) {
        this.databaseKey = databaseKey;
    }

    public final String getDatabaseKey() {
        return this.databaseKey;
    }
}
