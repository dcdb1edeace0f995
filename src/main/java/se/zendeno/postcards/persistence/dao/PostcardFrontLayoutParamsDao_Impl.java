/*
 * Stores layout parameters in postcardFrontLayoutParams as rows of uuid, string key and numeric
 * value. The constructor builds an INSERT adapter and a reusable DELETE keyed by uuid.
 * deleteByUuid removes every parameter row for one uuid, and insertAll writes a batch. Each method
 * runs inside its own transaction and refuses to run within a suspending Room transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams;

public final class PostcardFrontLayoutParamsDao_Impl implements PostcardFrontLayoutParamsDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardFrontLayoutParams> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardFrontLayoutParamsDao_Impl(RoomDatabase database) {
        this.database = database;
        // With INSERT OR ABORT, a row that breaks a table constraint fails the statement, and
        // insertAll then rolls back the whole batch.
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardFrontLayoutParams>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `postcardFrontLayoutParams`(`uuid`,`key`,`value`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedPostcardFrontLayoutParams value) {
                // The UUID is stored as the converter's string, and a null result becomes SQL NULL
                // in column 1.
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // A null key is stored as SQL NULL rather than as text.
                if (value.getKey() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getKey());
                }
                // The value is always bound through bindDouble, so column 3 receives a
                // floating-point value.
                stmt.bindDouble(3, value.getValue());
            }
        };
        // This DELETE is compiled once and reused, so every acquire must be paired with a release.
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardFrontLayoutParams WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardFrontLayoutParams";
            }
        };
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.assertNotSuspendingTransaction();
        // Binding happens before beginTransaction. A null UUID binds NULL, which matches no row
        // because uuid = NULL is never true in SQL.
        SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
        String _tmp = Converters.fromUuid(uuid);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        // The delete commits only if executeUpdateDelete returns normally. The statement is
        // released in finally either way.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByUuidStatement.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<PersistedPostcardFrontLayoutParams> layoutParams) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An exception from any row skips setTransactionSuccessful, so endTransaction rolls
            // back the rows already inserted from this list.
            insertionAdapter.insert(layoutParams);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
