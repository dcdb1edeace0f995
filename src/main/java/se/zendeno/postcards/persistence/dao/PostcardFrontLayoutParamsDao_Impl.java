package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c.r.a.f_2;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams;

/**
 * Room DAO for postcardFrontLayoutParams. Each call is atomic within its own transaction.
 */
public final class PostcardFrontLayoutParamsDao_Impl implements PostcardFrontLayoutParamsDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedPostcardFrontLayoutParams> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardFrontLayoutParamsDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedPostcardFrontLayoutParams>(database) {
            @Override
            public String d() {
                // ABORT makes a conflicting row fail the whole batch, and then nothing is stored.
                return "INSERT OR ABORT INTO `postcardFrontLayoutParams`(`uuid`,`key`,`value`) VALUES (?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PersistedPostcardFrontLayoutParams value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.N(1);
                } else {
                    stmt.C(1, _tmp);
                }
                // A null key is bound as NULL.
                if (value.getKey() == null) {
                    stmt.N(2);
                } else {
                    stmt.C(2, value.getKey());
                }
                // The value is always numeric and is bound as a floating-point number.
                stmt.Q(3, value.getValue());
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardFrontLayoutParams WHERE uuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM postcardFrontLayoutParams";
            }
        };
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.b();
        // The shared statement must be handed back in the finally block whether or not the delete
        // succeeds.
        f_2 _stmt = deleteByUuidStatement.a();
        String _tmp = Converters.fromUuid(uuid);
        // A null UUID binds NULL, which deletes no rows because "= NULL" is never true.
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
    public void insertAll(List<PersistedPostcardFrontLayoutParams> layoutParams) {
        database.b();
        // If any row fails, t() is skipped and g() rolls back the rows already inserted.
        database.c();
        try {
            insertionAdapter.h(layoutParams);
            database.t();
        } finally {
            database.g();
        }
    }
}
