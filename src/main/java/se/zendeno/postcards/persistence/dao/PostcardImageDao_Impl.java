/*
 * Manages the postcardRecipientRelation table, which links a postcard UUID to a numeric recipient
 * id. Writes go through an INSERT OR REPLACE adapter and two reusable DELETE statements, one keyed
 * by postcard UUID and one by recipient id, each run in its own transaction. The two queries bind
 * their arguments at call time but only read the database when the returned Single is subscribed.
 * They then map a single COUNT(*) > 0 cell to a Boolean. isRecipientInCart joins postcards to
 * check the inCart state, and isRecipientUsedByOtherPostcard looks for links to any postcard
 * except the given one.
 */
package se.zendeno.postcards.persistence.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PostcardRecipientRelation;

public final class PostcardImageDao_Impl implements PostcardImageDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PostcardRecipientRelation> insertionAdapter;

    private final SharedSQLiteStatement deleteByUuidStatement;

    private final SharedSQLiteStatement deleteByRecipientIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public PostcardImageDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PostcardRecipientRelation>(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a link that conflicts with an existing row's unique key
                // deletes that row and takes its place. The conflict therefore does not abort the
                // batch.
                return "INSERT OR REPLACE INTO `postcardRecipientRelation`(`uuid`,`recipientId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PostcardRecipientRelation value) {
                // Column 1 receives the postcard UUID as the converter's string, or NULL if the
                // converter yields null. Column 2 gets the recipient id as a 64-bit integer.
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindLong(2, value.getRecipientId());
            }
        };
        deleteByUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardRecipientRelation WHERE uuid = ?";
            }
        };
        deleteByRecipientIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardRecipientRelation WHERE recipientId = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcardRecipientRelation";
            }
        };
    }

    @Override
    public void insertAll(List<PostcardRecipientRelation> relations) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(relations);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteByUuid(UUID uuid) {
        database.assertNotSuspendingTransaction();
        // This removes every recipient link of one postcard. A null UUID binds NULL and removes
        // nothing, because uuid = NULL is never true.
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
            deleteByUuidStatement.release(_stmt);
        }
    }

    @Override
    public void deleteByRecipientId(long recipientId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = deleteByRecipientIdStatement.acquire();
        // Recipient ids are bound directly as longs, with no conversion and no null case. The
        // single statement unlinks the recipient from every postcard at once.
        _stmt.bindLong(1, recipientId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByRecipientIdStatement.release(_stmt);
        }
    }

    @Override
    public Single<Boolean> isRecipientInCart(long recipientId) {
        // COUNT(*) > 0 makes SQLite return one row holding 1 or 0. For example, a recipient linked
        // to two inCart postcards yields 1, which becomes true. One linked only to postcards in
        // other states yields 0, which becomes false. Links with no matching postcard get a NULL
        // state from the LEFT JOIN, fail the state test and are never counted.
        final String _sql = "SELECT COUNT(*) > 0 FROM postcardRecipientRelation AS relation LEFT JOIN postcards ON postcards.uuid = relation.uuid WHERE recipientId = ? AND postcards.state = 'inCart'";
        // The query takes one argument, and the recipient id is bound now, when the method is
        // called, not at subscription.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recipientId);
        // Nothing runs until subscription. Each subscription reruns the query with the same bound
        // id on the subscribing thread, unless the caller applies a scheduler.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
                try {
                    Boolean _result;
                    // A nonzero cell maps to true and 0 to false. A NULL cell or a missing row
                    // leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    // A null result is reported as an EmptyResultSetException through the Single's
                    // error path, since a Single cannot emit null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor whether the mapping returns or throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<Boolean> isRecipientUsedByOtherPostcard(long recipientId, UUID postcardUuid) {
        // Counts the links for this recipient whose postcard uuid differs from the given one. For
        // example, a recipient linked to postcards A and B, checked against A, counts 1 row and
        // yields true. A null postcardUuid binds NULL, and uuid != NULL is never true in SQL, so
        // the answer is false.
        final String _sql = "SELECT COUNT(*) > 0 FROM postcardRecipientRelation WHERE recipientId = ? AND uuid != ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, recipientId);
        _argIndex = 2;
        final String _tmp = Converters.fromUuid(postcardUuid);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // This uses the same deferred evaluation and the same 1/0-to-Boolean mapping as
        // isRecipientInCart. Both arguments were already bound above, at call time.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false);
                try {
                    Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    // A missing or NULL count surfaces as an error on the Single instead of a
                    // value.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
