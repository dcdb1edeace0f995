/*
 * Stores and edits postcard rows in the `postcards` table of a Room database. The constructor
 * builds one insert adapter and several reusable SQL statements, all tied to the same database
 * handle. Each write method acquires a statement, binds converted values by position, runs it
 * inside a transaction and then releases it. Converters turns UUIDs, states, formats and size
 * names into strings and dates into numbers; a null string is bound as SQL NULL. countByState
 * returns a Flowable that re-runs its COUNT query whenever the postcards table changes.
 */
package se.zendeno.postcards.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

/**
 * Each SharedSQLiteStatement field compiles its SQL once against __db and hands out the same
 * statement on later calls. Every acquire in this class is paired with a release in a finally
 * block, so no method keeps a statement between calls.
 */
public final class PostcardDaoImpl2 implements PostcardFrontDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PersistedPostcard> __insertionAdapterOfPersistedPostcard;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFrontsByState;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
    private final SharedSQLiteStatement __preparedStmtOfUpdateDetails;
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;
    private final SharedSQLiteStatement __preparedStmtOfUpdateStateDate;

    public PostcardDaoImpl2(RoomDatabase __db2) {
        this.__db = __db2;
        // Under OR IGNORE, a row that breaks a key or unique constraint is skipped instead of
        // raising an error.
        this.__insertionAdapterOfPersistedPostcard = new EntityInsertionAdapter<PersistedPostcard>(__db2) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `postcards`(`uuid`,`state`,`paymentTransactionId`,`format`,`premadeFront`,`cardSizeName`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement postcardFront, PersistedPostcard value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    postcardFront.bindNull(1);
                } else {
                    postcardFront.bindString(1, _tmp);
                }
                String _tmp2 = Converters.fromPostcardState(value.getState());
                if (_tmp2 == null) {
                    postcardFront.bindNull(2);
                } else {
                    postcardFront.bindString(2, _tmp2);
                }
                if (value.getPaymentTransactionId() == null) {
                    postcardFront.bindNull(3);
                } else {
                    postcardFront.bindString(3, value.getPaymentTransactionId());
                }
                String _tmp3 = Converters.fromPostcardFormat(value.getFormat());
                if (_tmp3 == null) {
                    postcardFront.bindNull(4);
                } else {
                    postcardFront.bindString(4, _tmp3);
                }
                if (value.getPremadeFront() == null) {
                    postcardFront.bindNull(5);
                } else {
                    postcardFront.bindString(5, value.getPremadeFront());
                }
                String _tmp4 = Converters.fromCardSizeName(value.getCardSizeName());
                if (_tmp4 == null) {
                    postcardFront.bindNull(6);
                } else {
                    postcardFront.bindString(6, _tmp4);
                }
                // The date is stored as the integer from Converters.toTimestamp, so ordering and
                // comparison on it are numeric.
                postcardFront.bindLong(7, Converters.toTimestamp(value.getDate()));
            }
        };
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE postcards SET state = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfUpdateDetails = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE postcards SET format = ?, premadeFront = ?, cardSizeName = ?, date = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcards WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfUpdateStateDate = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "UPDATE postcards SET state = ?, date = ? WHERE uuid = ?";
            }
        };
        // This statement has no WHERE clause, so executing it removes every row of postcards,
        // whatever the state.
        this.__preparedStmtOfDeleteAllFrontsByState = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM postcards";
            }
        };
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateStateAndDate(UUID uuid, PersistedPostcardState state, Date date) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sh = this.__preparedStmtOfUpdateStateDate.acquire();
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            sh.bindNull(1);
        } else {
            sh.bindString(1, _tmp);
        }
        sh.bindLong(2, Converters.toTimestamp(date));
        String _tmp2 = Converters.fromUuid(uuid);
        if (_tmp2 == null) {
            sh.bindNull(3);
        } else {
            sh.bindString(3, _tmp2);
        }
        // Binding happens before the transaction opens. The finally block ends the transaction,
        // which rolls it back if setTransactionSuccessful was never reached. It also releases the
        // statement even when executeUpdateDelete throws.
        this.__db.beginTransaction();
        try {
            sh.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateStateDate.release(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateState(UUID uuid, PersistedPostcardState state) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sh = this.__preparedStmtOfUpdateState.acquire();
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            sh.bindNull(1);
        } else {
            sh.bindString(1, _tmp);
        }
        String _tmp2 = Converters.fromUuid(uuid);
        if (_tmp2 == null) {
            sh.bindNull(2);
        } else {
            sh.bindString(2, _tmp2);
        }
        this.__db.beginTransaction();
        try {
            sh.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateState.release(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void insertPostcard(PersistedPostcard postcard) {
        this.__db.beginTransaction();
        try {
            PostcardFrontDao.super.insertPostcard(postcard);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateDetails(UUID uuid, PostcardFormat format, String premadePostcardUuid, PersistedCardSizeName cardSizeName, Date date) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sh = this.__preparedStmtOfUpdateDetails.acquire();
        String _tmp = Converters.fromPostcardFormat(format);
        if (_tmp == null) {
            sh.bindNull(1);
        } else {
            sh.bindString(1, _tmp);
        }
        if (premadePostcardUuid == null) {
            sh.bindNull(2);
        } else {
            sh.bindString(2, premadePostcardUuid);
        }
        String _tmp2 = Converters.fromCardSizeName(cardSizeName);
        if (_tmp2 == null) {
            sh.bindNull(3);
        } else {
            sh.bindString(3, _tmp2);
        }
        sh.bindLong(4, Converters.toTimestamp(date));
        String _tmp3 = Converters.fromUuid(uuid);
        if (_tmp3 == null) {
            sh.bindNull(5);
        } else {
            sh.bindString(5, _tmp3);
        }
        this.__db.beginTransaction();
        try {
            sh.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateDetails.release(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void deleteByUuid(UUID uuid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement sh = this.__preparedStmtOfDeleteByUuid.acquire();
        String _tmp = Converters.fromUuid(uuid);
        if (_tmp == null) {
            sh.bindNull(1);
        } else {
            sh.bindString(1, _tmp);
        }
        this.__db.beginTransaction();
        try {
            sh.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByUuid.release(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public long insertPostcardForId(PersistedPostcard postcard) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfPersistedPostcard.insertAndReturnId(postcard);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public Flowable<Integer> countByState(PersistedPostcardState state) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM postcards WHERE state = ?", 1);
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        // The false flag runs each query outside a transaction. Listing "postcards" makes RxRoom
        // re-run the callable and emit a fresh count each time that table is invalidated by a
        // write.
        return RxRoom.createFlowable(this.__db, false, new String[]{"postcards"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() throws Exception {
                Integer integer = null;
                Integer _result = null;
                Cursor _cursor = androidx.room.util.DBUtil.query(PostcardDaoImpl2.this.__db, _statement, false);
                try {
                    // COUNT(*) always yields one row, so moveToFirst succeeds. For example, with
                    // three matching rows, column 0 reads 3 and Integer.valueOf(3) is emitted. If
                    // no row came back, null would be returned.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            integer = Integer.valueOf(_cursor.getInt(0));
                        }
                        return integer;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when reading it throws,
                    // because the statement object itself stays alive for later runs.
                    _cursor.close();
                }
            }
        });
    }

}
