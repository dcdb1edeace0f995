/*
 * Declares batch-inserting layout key/value parameters and deleting all parameters that share one
 * UUID.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams;

public interface PostcardFrontLayoutParamsDao {

    void insertAll(List<PersistedPostcardFrontLayoutParams> persistedPostcardFrontLayoutParams);

    void deleteByUuid(UUID uuid);
}
