/*
 * Declares batch-inserting PersistedPostcardImage rows and deleting the rows that match one UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedPostcardImage;

public interface CartDao {
    void insertAll(List<PersistedPostcardImage> ids);

    void deleteByUuid(UUID uuid);
}
