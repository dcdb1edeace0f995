/*
 * Declares batch-inserting PersistedDecoration rows and deleting every decoration that belongs to
 * one postcard UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedDecoration;

public interface CardDao {
    void insertAll(List<PersistedDecoration> decorations);

    void deleteByPostcardUuid(UUID postcardUuid);
}
