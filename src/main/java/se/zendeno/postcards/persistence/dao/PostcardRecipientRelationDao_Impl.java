/*
 * Stores postcard fronts in the postcardFronts table: a uuid, a layout id, a frame uri, and an
 * optional custom frame flattened into three customFrame_ columns. insert writes one front with
 * INSERT OR REPLACE, so writing again with a conflicting key overwrites the old row. deleteByUuid
 * removes the rows for a uuid. Each method runs in its own transaction and refuses to run within a
 * suspending Room transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.UUID;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFront;

public final class PostcardRecipientRelationDao_Impl implements AddressDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardFront> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardRecipientRelationDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardFront>(database) {
            @Override
            public String createQuery() {
                // The six placeholders follow the column order shown: uuid, layoutId and frameUri,
                // then the three custom frame values.
                return "INSERT OR REPLACE INTO `postcardFronts`(`uuid`,`layoutId`,`frameUri`,`customFrame_borderSize`,`customFrame_spacing`,`customFrame_cornerRadius`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedPostcardFront value) {
                // The UUID is stored as the converter's string, or NULL when the converter returns
                // null.
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // A null layout id or frame uri is stored as SQL NULL rather than as text.
                if (value.getLayoutId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLayoutId());
                }
                if (value.getFrameUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFrameUri());
                }
                // The custom frame's border size, spacing and corner radius fill columns 4 to 6 as
                // doubles. Without a custom frame, all three are bound to NULL.
                final CustomFrame _tmpCustomFrame = value.getCustomFrame();
                if (_tmpCustomFrame != null) {
                    stmt.bindDouble(4, _tmpCustomFrame.getBorderSize());
                    stmt.bindDouble(5, _tmpCustomFrame.getSpacing());
                    stmt.bindDouble(6, _tmpCustomFrame.getCornerRadius());
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                }
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardFronts WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardFronts";
            }
        };
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
        // A null UUID binds NULL, which matches no row because uuid = NULL is never true.
        String _tmp = Converters.fromUuid(uuid);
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
            // Released in finally so the shared DELETE can be reused even if execution throws.
            deleteByUuidStatement.release(_stmt);
        }
    }

    @Override
    public void insert(PersistedPostcardFront relation) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The single front is bound and executed once. A failure skips
            // setTransactionSuccessful, so nothing is written.
            insertionAdapter.insert(relation);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
