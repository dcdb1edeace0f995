/*
 * Declares bulk insertion of text sticker rows and removal of every sticker tied to one postcard
 * UUID.
 */
package se.zendeno.postcards.persistence.dao;

import se.zendeno.postcards.persistence.entity.PersistedTextSticker;

import java.util.List;
import java.util.UUID;

public interface TextStickerDao {
  public void insertAll(List<PersistedTextSticker> textSticker);

  public void deleteByPostcardUuid(UUID postcardUuid);
}
