/*
 * Stores sticker decorations in the decorations table. Each row holds an id, the owning postcard
 * uuid, a front flag, x and y, an anchor, a scale, a rotation and a sticker type. The constructor
 * prepares an INSERT OR ABORT adapter and a reusable DELETE by postcard uuid. insertAll adds a
 * batch and deleteByPostcardUuid removes all decorations of one postcard, each inside its own
 * transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedDecoration;

public final class RecipientDao_Impl implements CardDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedDecoration> insertionAdapter;

    private final SharedSQLiteStatement deleteByPostcardUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public RecipientDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedDecoration>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR ABORT, a constraint conflict on any row throws, and insertAll
                // then rolls back the whole batch.
                return "INSERT OR ABORT INTO `decorations`(`id`,`postcardUuid`,`front`,`x`,`y`,`anchor`,`scale`,`rotation`,`stickerType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedDecoration value) {
                // Both ids pass through Converters as strings: the decoration's own id goes to
                // column 1 and the postcard's to column 2. A null conversion becomes NULL.
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                String _tmp_1 = Converters.fromUuid(value.getPostcardUuid());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                // The front flag is stored as 1 when true and 0 otherwise, since SQLite has no
                // boolean type.
                stmt.bindLong(3, (long)(value.isFront() ? 1 : 0));
                // x, y, scale and rotation are bound as doubles and the anchor as a long. Of these
                // remaining columns, only stickerType is ever bound to NULL.
                stmt.bindDouble(4, value.getX());
                stmt.bindDouble(5, value.getY());
                stmt.bindLong(6, value.getAnchor());
                stmt.bindDouble(7, value.getScale());
                stmt.bindDouble(8, value.getRotation());
                if (value.getStickerType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getStickerType());
                }
            }
        };
        deleteByPostcardUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM decorations WHERE postcardUuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM decorations";
            }
        };
    }
    @Override
    public void insertAll(List<PersistedDecoration> recipients) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An empty list commits an empty transaction. A failing row undoes every row inserted
            // before it.
            insertionAdapter.insert(recipients);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByPostcardUuid(UUID postcardUuid) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByPostcardUuidStatement.acquire();
        // A null postcard UUID binds NULL, which matches no rows because postcardUuid = NULL is
        // never true.
        String _tmp = Converters.fromUuid(postcardUuid);
        if (_tmp == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, _tmp);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally so the compiled DELETE returns to the shared slot whether or not
            // the delete succeeded.
            deleteByPostcardUuidStatement.release(_stmt);
        }
    }
}
