/*
 * Room step from schema 1 to 2, exposed as a singleton for the database builder; it adds one
 * nullable text column and rewrites no rows.
 */
package se.zendeno.postcards.persistence.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 2 stores the chosen card size of a postcard. Rows written before it have none (NULL),
 * which reads back as no card size.
 */
public final class Migration1To2 extends Migration {
    public static final Migration1To2 instance = new Migration1To2();

    private Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The column is not declared NOT NULL, so SQLite can add it without a default value.
        database.execSQL("ALTER TABLE `postcards` ADD COLUMN `cardSizeName` TEXT");
    }
}
