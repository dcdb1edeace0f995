package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c.r.a.f_2;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImageTransform;

/**
 * Room DAO for postcardImages. The optional transform is flattened into twelve nullable columns.
 */
public final class PostcardLayoutDao_Impl implements CartDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardImage> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardLayoutDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardImage>(database) {
            @Override
            public String d() {
                // ABORT means a conflicting image row aborts the whole insertAll batch.
                return "INSERT OR ABORT INTO `postcardImages`(`uuid`,`imageIndex`,`uri`,`transform_mscalex`,`transform_mskewx`,`transform_mtransx`,`transform_mskewy`,`transform_mscaley`,`transform_mtransy`,`transform_viewWidth`,`transform_viewHeight`,`transform_imageWidth`,`transform_imageHeight`,`transform_fullResolutionImageWidth`,`transform_fullResolutionImageHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PersistedPostcardImage value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.N(1);
                } else {
                    stmt.C(1, _tmp);
                }
                // The image index is stored as an integer.
                stmt.m0(2, value.getImageIndex());
                if (value.getUri() == null) {
                    stmt.N(3);
                } else {
                    stmt.C(3, value.getUri());
                }
                // The transform is either stored completely or not at all. Columns 4–9 hold six
                // matrix values and 10–15 hold view and image pixel sizes.
                final PersistedPostcardImageTransform _tmpTransform = value.getTransform();
                if (_tmpTransform != null) {
                    stmt.Q(4, _tmpTransform.getMscalex());
                    stmt.Q(5, _tmpTransform.getMskewx());
                    stmt.Q(6, _tmpTransform.getMtransx());
                    stmt.Q(7, _tmpTransform.getMskewy());
                    stmt.Q(8, _tmpTransform.getMscaley());
                    stmt.Q(9, _tmpTransform.getMtransy());
                    stmt.m0(10, _tmpTransform.getViewWidth());
                    stmt.m0(11, _tmpTransform.getViewHeight());
                    stmt.m0(12, _tmpTransform.getImageWidth());
                    stmt.m0(13, _tmpTransform.getImageHeight());
                    stmt.m0(14, _tmpTransform.getFullResolutionImageWidth());
                    stmt.m0(15, _tmpTransform.getFullResolutionImageHeight());
                } else {
                    stmt.N(4);
                    stmt.N(5);
                    stmt.N(6);
                    stmt.N(7);
                    stmt.N(8);
                    stmt.N(9);
                    stmt.N(10);
                    stmt.N(11);
                    stmt.N(12);
                    stmt.N(13);
                    stmt.N(14);
                    stmt.N(15);
                }
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardImages WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardImages";
            }
        };
    }

    @Override
    public void insertAll(List<PersistedPostcardImage> persistedPostcardImage) {
        database.b();
        // One transaction covers the whole list, so either all images are stored or none.
        database.c();
        try {
            insertionAdapter.h(persistedPostcardImage);
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.b();
        // The shared statement is released in the finally block.
        f_2 _stmt = deleteByUuidStatement.a();
        String _tmp = Converters.fromUuid(uuid);
        // A null UUID binds NULL, and then no rows are removed.
        if (_tmp == null) {
            _stmt.N(1);
        } else {
            _stmt.C(1, _tmp);
        }
        database.c();
        try {
            _stmt.G();
            database.t();
        } finally {
            database.g();
            deleteByUuidStatement.f(_stmt);
        }
    }
}
