/*
 * Stores postcard images in the postcardImages table, one row per image, each carrying the
 * postcard uuid, an imageIndex and a uri. An optional image transform is flattened into twelve
 * transform_ columns of the same row. The constructor prepares an INSERT OR ABORT adapter and a
 * reusable DELETE by postcard uuid. insertAll writes a batch and deleteByUuid clears the rows for
 * one uuid, each in its own transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImageTransform;

public final class PostcardLayoutDao_Impl implements CartDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardImage> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardLayoutDao_Impl(RoomDatabase database) {
        this.database = database;
        // The 15 placeholders map one-to-one, in order, to the 15 listed columns: uuid, imageIndex
        // and uri, then six transform values and six transform sizes.
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardImage>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `postcardImages`(`uuid`,`imageIndex`,`uri`,`transform_mscalex`,`transform_mskewx`,`transform_mtransx`,`transform_mskewy`,`transform_mscaley`,`transform_mtransy`,`transform_viewWidth`,`transform_viewHeight`,`transform_imageWidth`,`transform_imageHeight`,`transform_fullResolutionImageWidth`,`transform_fullResolutionImageHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PersistedPostcardImage value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // imageIndex goes in as a long. The uri is stored as given, or as NULL when it is
                // null.
                stmt.bindLong(2, value.getImageIndex());
                if (value.getUri() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUri());
                }
                // The transform has no table of its own; its fields occupy columns 4 to 15 of this
                // row.
                final PersistedPostcardImageTransform _tmpTransform = value.getTransform();
                if (_tmpTransform != null) {
                    // The six m-prefixed values are stored as doubles in columns 4 to 9. The view,
                    // image and full-resolution widths and heights are stored as integers in
                    // columns 10 to 15.
                    stmt.bindDouble(4, _tmpTransform.getMscalex());
                    stmt.bindDouble(5, _tmpTransform.getMskewx());
                    stmt.bindDouble(6, _tmpTransform.getMtransx());
                    stmt.bindDouble(7, _tmpTransform.getMskewy());
                    stmt.bindDouble(8, _tmpTransform.getMscaley());
                    stmt.bindDouble(9, _tmpTransform.getMtransy());
                    stmt.bindLong(10, _tmpTransform.getViewWidth());
                    stmt.bindLong(11, _tmpTransform.getViewHeight());
                    stmt.bindLong(12, _tmpTransform.getImageWidth());
                    stmt.bindLong(13, _tmpTransform.getImageHeight());
                    stmt.bindLong(14, _tmpTransform.getFullResolutionImageWidth());
                    stmt.bindLong(15, _tmpTransform.getFullResolutionImageHeight());
                } else {
                    stmt.bindNull(4);
                    stmt.bindNull(5);
                    stmt.bindNull(6);
                    stmt.bindNull(7);
                    stmt.bindNull(8);
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                }
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardImages WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardImages";
            }
        };
    }

    @Override
    public void insertAll(List<PersistedPostcardImage> persistedPostcardImage) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All images in the list commit together, and if one breaks a constraint, none are
            // kept.
            insertionAdapter.insert(persistedPostcardImage);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.assertNotSuspendingTransaction();
        // This removes every image row for one uuid. A null UUID binds NULL and matches nothing.
        SupportSQLiteStatement _stmt = deleteByUuidStatement.acquire();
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
            // The statement is released in finally, so it is available to the next call even after
            // a failure.
            deleteByUuidStatement.release(_stmt);
        }
    }
}
