/*
 * Declares deleting postcard-front rows by UUID and inserting one PersistedPostcardFront.
 */
package se.zendeno.postcards.persistence.dao;

import java.util.UUID;

import se.zendeno.postcards.persistence.entity.PersistedPostcardFront;

public interface AddressDao {

    void deleteByUuid(UUID uuid);

    void insert(PersistedPostcardFront persistedPostcardFronts);

}
