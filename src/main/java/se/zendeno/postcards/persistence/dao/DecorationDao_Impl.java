/*
 * Writes emoji stickers to the emojiStickers table through the Room database passed to the
 * constructor. The constructor prepares an insertion adapter, which maps the four properties of
 * each PersistedEmojiSticker to the INSERT's four placeholders. It also prepares a reusable DELETE
 * keyed by postcard UUID. insertAll and deleteByPostcardUuid each run their SQL inside their own
 * transaction, so a failure leaves the table as it was. Both refuse to run inside a suspending
 * Room transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedEmojiSticker;

public final class DecorationDao_Impl implements DecorationDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedEmojiSticker> insertionAdapter;

    private final SharedSQLiteStatement deleteByPostcardUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public DecorationDao_Impl(RoomDatabase database) {
        this.database = database;
        // Each sticker is inserted with INSERT OR ABORT. A row that breaks a table constraint,
        // such as a duplicate key, raises an error instead of overwriting the existing row.
        insertionAdapter = new EntityInsertionAdapter<PersistedEmojiSticker>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `emojiStickers`(`id`,`postcardUuid`,`front`,`emoji`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedEmojiSticker value) {
                // Bind positions are 1-based and must follow the column order in createQuery.
                // UUIDs pass through Converters as strings, and a null from the converter is
                // stored as SQL NULL.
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
                // SQLite has no boolean type, so the front flag is stored as 1 when true and 0
                // otherwise.
                stmt.bindLong(3, (long)(value.isFront() ? 1 : 0));
                if (value.getEmoji() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmoji());
                }
            }
        };
        // SharedSQLiteStatement compiles this DELETE once and hands the same statement out again
        // after each release.
        deleteByPostcardUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM emojiStickers WHERE postcardUuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM emojiStickers";
            }
        };
    }
    @Override
    public void insertAll(List<PersistedEmojiSticker> recipients) {
        // Room rejects this blocking call if it is made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any sticker fails to insert, the exception skips setTransactionSuccessful, and
            // endTransaction rolls back every row of the batch. An empty list commits nothing.
            insertionAdapter.insert(recipients);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByPostcardUuid(UUID postcardUuid) {
        database.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins. A null UUID binds NULL, and since
        // postcardUuid = NULL is never true in SQL, nothing is deleted.
        SupportSQLiteStatement _stmt = deleteByPostcardUuidStatement.acquire();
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
            // Releasing in finally returns the compiled statement for reuse even when the delete
            // throws.
            deleteByPostcardUuidStatement.release(_stmt);
        }
    }
}
