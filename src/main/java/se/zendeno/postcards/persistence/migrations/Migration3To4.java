/*
 * Room migration from schema 3 to 4 that adds four non-null numeric columns to textStickers. It
 * uses one statement per column, because SQLite's ALTER TABLE adds a single column at a time.
 */
package se.zendeno.postcards.persistence.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 4 stores the measures a text sticker was laid out with. Stickers saved before it get 0
 * for each, as no measure was recorded for them.
 */
public final class Migration3To4 extends Migration {
    public static final Migration3To4 instance = new Migration3To4();

    private Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite refuses to add a NOT NULL column without a non-null default, so each DEFAULT 0 is
        // required by the statement itself.
        database.execSQL("ALTER TABLE `textStickers` ADD COLUMN `absoluteTextSize` REAL NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `textStickers` ADD COLUMN `postcardMinDimension` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `textStickers` ADD COLUMN `decorationMaxWidth` INTEGER NOT NULL DEFAULT 0");
        database.execSQL("ALTER TABLE `textStickers` ADD COLUMN `decorationMaxHeight` INTEGER NOT NULL DEFAULT 0");
    }
}
