/*
 * Declares batch-inserting PersistedEmojiSticker rows and deleting all stickers attached to one
 * postcard UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedEmojiSticker;

public interface DecorationDao {
    void insertAll(List<PersistedEmojiSticker> decorations);

    void deleteByPostcardUuid(UUID postcardUuid);
}
