/*
 * Builds the database file named postcards_db and registers three migrations, named for the steps
 * 1 to 2, 2 to 3 and 3 to 4.
 */
package se.zendeno.postcards.persistence;

import android.content.Context;

import androidx.room.RoomDatabase;

import se.zendeno.postcards.persistence.migrations.Migration1To2;
import se.zendeno.postcards.persistence.migrations.Migration2To3;
import se.zendeno.postcards.persistence.migrations.Migration3To4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates the Room database with its migrations.
 */

public final class PostcardsDatabaseFactory {
    public static final PostcardsDatabaseFactory INSTANCE = new PostcardsDatabaseFactory();

    private PostcardsDatabaseFactory() {
    }

    public static final PostcardsDatabase createDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Room chains the registered migrations when it opens an older file; for example, a
        // version 2 file runs Migration2To3 and then Migration3To4. No destructive fallback is
        // set, so a file with no migration path makes the open fail.
        RoomDatabase database = androidx.room.Room.databaseBuilder(context, PostcardsDatabase.class, "postcards_db").addMigrations(Migration1To2.instance, Migration2To3.instance, Migration3To4.instance).build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con\u2026   }\n            .build()");
        // The builder was created with PostcardsDatabase.class, so this cast matches the built
        // type.
        return (PostcardsDatabase) database;
    }
}
