/*
 * Room migration from schema 2 to 3 that adds one nullable column to recipients and an index on
 * it, leaving existing rows as they are.
 */
package se.zendeno.postcards.persistence.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 3 keeps a copy of each recipient with the postcard it was sent on: recipients get a
 * postcardUuid, NULL for the address book entries that existed before.
 */
public final class Migration2To3 extends Migration {
    public static final Migration2To3 instance = new Migration2To3();

    private Migration2To3() {
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `recipients` ADD COLUMN `postcardUuid` TEXT");
        // Room compares the migrated schema with its entities, so the index name and column must
        // be exactly the ones it expects. IF NOT EXISTS lets the statement succeed when the index
        // is already there.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_recipients_postcardUuid` ON `recipients` (`postcardUuid`)");
    }
}
