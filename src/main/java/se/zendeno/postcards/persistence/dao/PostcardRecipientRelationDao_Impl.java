package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c.r.a.f_2;

import java.util.UUID;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFront;

/**
 * Room DAO for the postcardFronts table. The optional custom frame is spread over three nullable
 * columns.
 */
public final class PostcardRecipientRelationDao_Impl implements AddressDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardFront> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardRecipientRelationDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardFront>(database) {
            @Override
            public String d() {
                // REPLACE overwrites an existing front with the same key, so calling insert again
                // acts as an update.
                return "INSERT OR REPLACE INTO `postcardFronts`(`uuid`,`layoutId`,`frameUri`,`customFrame_borderSize`,`customFrame_spacing`,`customFrame_cornerRadius`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PersistedPostcardFront value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.N(1);
                } else {
                    stmt.C(1, _tmp);
                }
                if (value.getLayoutId() == null) {
                    stmt.N(2);
                } else {
                    stmt.C(2, value.getLayoutId());
                }
                if (value.getFrameUri() == null) {
                    stmt.N(3);
                } else {
                    stmt.C(3, value.getFrameUri());
                }
                // All three frame columns are set together: all are filled from the frame, or all
                // are NULL when there is no frame.
                final CustomFrame _tmpCustomFrame = value.getCustomFrame();
                if (_tmpCustomFrame != null) {
                    stmt.Q(4, _tmpCustomFrame.getBorderSize());
                    stmt.Q(5, _tmpCustomFrame.getSpacing());
                    stmt.Q(6, _tmpCustomFrame.getCornerRadius());
                } else {
                    stmt.N(4);
                    stmt.N(5);
                    stmt.N(6);
                }
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardFronts WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardFronts";
            }
        };
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.b();
        // The pooled statement must be returned through f() after the transaction finishes.
        f_2 _stmt = deleteByUuidStatement.a();
        String _tmp = Converters.fromUuid(uuid);
        // A null UUID binds NULL, and then nothing is deleted.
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

    @Override
    public void insert(PersistedPostcardFront relation) {
        database.b();
        // Even the single-row insert runs inside a transaction, so a failure leaves no partial
        // state.
        database.c();
        try {
            insertionAdapter.i(relation);
            database.t();
        } finally {
            database.g();
        }
    }
}
