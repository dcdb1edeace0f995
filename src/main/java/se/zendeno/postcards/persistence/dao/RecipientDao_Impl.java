package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c.r.a.f_2;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedDecoration;

/**
 * Room DAO for the decorations table. Every write runs inside its own transaction, so a failure
 * part-way leaves no rows behind.
 */
public final class RecipientDao_Impl implements CardDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedDecoration> insertionAdapter;

    private final SharedSQLiteStatement deleteByPostcardUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public RecipientDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedDecoration>(database) {
            @Override
            public String d() {
                // ABORT means a duplicate id fails the whole batch, and the transaction below is
                // then left without being committed.
                return "INSERT OR ABORT INTO `decorations`(`id`,`postcardUuid`,`front`,`x`,`y`,`anchor`,`scale`,`rotation`,`stickerType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PersistedDecoration value) {
                // A null UUID is bound as SQL NULL rather than as a string.
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.N(1);
                } else {
                    stmt.C(1, _tmp);
                }
                String _tmp_1 = Converters.fromUuid(value.getPostcardUuid());
                if (_tmp_1 == null) {
                    stmt.N(2);
                } else {
                    stmt.C(2, _tmp_1);
                }
                // SQLite has no boolean type, so the front flag is stored as 1 for front and 0 for
                // back.
                stmt.m0(3, (long)(value.isFront() ? 1 : 0));
                stmt.Q(4, value.getX());
                stmt.Q(5, value.getY());
                stmt.m0(6, value.getAnchor());
                stmt.Q(7, value.getScale());
                stmt.Q(8, value.getRotation());
                // The sticker type may be null; it is then stored as NULL instead of being
                // skipped.
                if (value.getStickerType() == null) {
                    stmt.N(9);
                } else {
                    stmt.C(9, value.getStickerType());
                }
            }
        };
        deleteByPostcardUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM decorations WHERE postcardUuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM decorations";
            }
        };
    }
    @Override
    public void insertAll(List<PersistedDecoration> recipients) {
        // Must come before opening the transaction, since it checks that the database may be used
        // from this thread.
        database.b();
        database.c();
        try {
            insertionAdapter.h(recipients);
            // Marks success only once every row has been inserted. If an exception skips this
            // call, the finally block rolls everything back.
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public void deleteByPostcardUuid(UUID postcardUuid) {
        database.b();
        // The statement is borrowed from a shared pool and has to be handed back in the finally
        // block, or later calls cannot reuse it.
        f_2 _stmt = deleteByPostcardUuidStatement.a();
        String _tmp = Converters.fromUuid(postcardUuid);
        // A null UUID binds NULL, and "= NULL" matches no row, so nothing is deleted.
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
            // Released only after the transaction ends, so the statement is never reused while it
            // is still running.
            deleteByPostcardUuidStatement.f(_stmt);
        }
    }
}
