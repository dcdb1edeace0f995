package se.zendeno.postcards.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.b_2;
import androidx.room.k;
import androidx.room.l;
import androidx.room.m;

import c.r.a.f_2;
import io.reactivex.g_2;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Callable;

import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;

/**
 * Room data access object for the postcards table. Every write opens its own transaction and
 * always ends it in a finally block, so a failed statement never leaves the transaction open.
 */
public final class PostcardDaoImpl2 implements PostcardFrontDao {
    private final RoomDatabase __db;
    private final b_2<PersistedPostcard> __insertionAdapterOfPersistedPostcard;
    private final m __preparedStmtOfDeleteAllFrontsByState;
    private final m __preparedStmtOfDeleteByUuid;
    private final m __preparedStmtOfUpdateDetails;
    private final m __preparedStmtOfUpdateState;
    private final m __preparedStmtOfUpdateStateDate;

    public PostcardDaoImpl2(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfPersistedPostcard = new b_2<PersistedPostcard>(__db2) {
            @Override
            public String d() {
                // OR IGNORE means a row whose uuid already exists is skipped rather than replaced,
                // so inserting a duplicate card leaves the stored row unchanged.
                return "INSERT OR IGNORE INTO `postcards`(`uuid`,`state`,`paymentTransactionId`,`format`,`premadeFront`,`cardSizeName`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 postcardFront, PersistedPostcard value) {
                String _tmp = Converters.fromUuid(value.getUuid());
                if (_tmp == null) {
                    postcardFront.N(1);
                } else {
                    postcardFront.C(1, _tmp);
                }
                String _tmp2 = Converters.fromPostcardState(value.getState());
                if (_tmp2 == null) {
                    postcardFront.N(2);
                } else {
                    postcardFront.C(2, _tmp2);
                }
                if (value.getPaymentTransactionId() == null) {
                    postcardFront.N(3);
                } else {
                    postcardFront.C(3, value.getPaymentTransactionId());
                }
                String _tmp3 = Converters.fromPostcardFormat(value.getFormat());
                if (_tmp3 == null) {
                    postcardFront.N(4);
                } else {
                    postcardFront.C(4, _tmp3);
                }
                if (value.getPremadeFront() == null) {
                    postcardFront.N(5);
                } else {
                    postcardFront.C(5, value.getPremadeFront());
                }
                String _tmp4 = Converters.fromCardSizeName(value.getCardSizeName());
                if (_tmp4 == null) {
                    postcardFront.N(6);
                } else {
                    postcardFront.C(6, _tmp4);
                }
                // The date is always bound as a long with no null branch, so this column is never
                // written as SQL NULL from here.
                postcardFront.m0(7, Converters.toTimestamp(value.getDate()));
            }
        };
        this.__preparedStmtOfUpdateState = new m(__db2) {
            @Override
            public String d() {
                return "UPDATE postcards SET state = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfUpdateDetails = new m(__db2) {
            @Override
            public String d() {
                return "UPDATE postcards SET format = ?, premadeFront = ?, cardSizeName = ?, date = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteByUuid = new m(__db2) {
            @Override
            public String d() {
                return "DELETE FROM postcards WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfUpdateStateDate = new m(__db2) {
            @Override
            public String d() {
                return "UPDATE postcards SET state = ?, date = ? WHERE uuid = ?";
            }
        };
        this.__preparedStmtOfDeleteAllFrontsByState = new m(__db2) {
            @Override
            public String d() {
                // Despite the field name, this statement has no WHERE clause and removes every row
                // in the table, not just rows of one state.
                return "DELETE FROM postcards";
            }
        };
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateStateAndDate(UUID uuid, PersistedPostcardState state, Date date) {
        this.__db.b();
        f_2 sh = this.__preparedStmtOfUpdateStateDate.a();
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            sh.N(1);
        } else {
            sh.C(1, _tmp);
        }
        sh.m0(2, Converters.toTimestamp(date));
        String _tmp2 = Converters.fromUuid(uuid);
        if (_tmp2 == null) {
            sh.N(3);
        } else {
            sh.C(3, _tmp2);
        }
        // The transaction starts only after all binding is done, so a converter failure never
        // opens it.
        this.__db.c();
        try {
            sh.G();
            this.__db.t();
        } finally {
            this.__db.g();
            // The statement is handed back in finally so it can be reused even when the update
            // throws.
            this.__preparedStmtOfUpdateStateDate.f(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateState(UUID uuid, PersistedPostcardState state) {
        this.__db.b();
        f_2 sh = this.__preparedStmtOfUpdateState.a();
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            sh.N(1);
        } else {
            sh.C(1, _tmp);
        }
        String _tmp2 = Converters.fromUuid(uuid);
        if (_tmp2 == null) {
            sh.N(2);
        } else {
            sh.C(2, _tmp2);
        }
        this.__db.c();
        try {
            sh.G();
            this.__db.t();
        } finally {
            this.__db.g();
            this.__preparedStmtOfUpdateState.f(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void insertPostcard(PersistedPostcard postcard) {
        this.__db.c();
        try {
            PostcardFrontDao.DefaultImpls.insertPostcard(this, postcard);
            this.__db.t();
        } finally {
            this.__db.g();
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void updateDetails(UUID uuid, PostcardFormat format, String premadePostcardUuid, PersistedCardSizeName cardSizeName, Date date) {
        this.__db.b();
        f_2 sh = this.__preparedStmtOfUpdateDetails.a();
        String _tmp = Converters.fromPostcardFormat(format);
        if (_tmp == null) {
            sh.N(1);
        } else {
            sh.C(1, _tmp);
        }
        if (premadePostcardUuid == null) {
            sh.N(2);
        } else {
            sh.C(2, premadePostcardUuid);
        }
        String _tmp2 = Converters.fromCardSizeName(cardSizeName);
        if (_tmp2 == null) {
            sh.N(3);
        } else {
            sh.C(3, _tmp2);
        }
        sh.m0(4, Converters.toTimestamp(date));
        String _tmp3 = Converters.fromUuid(uuid);
        if (_tmp3 == null) {
            sh.N(5);
        } else {
            sh.C(5, _tmp3);
        }
        this.__db.c();
        try {
            sh.G();
            this.__db.t();
        } finally {
            this.__db.g();
            this.__preparedStmtOfUpdateDetails.f(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public void deleteByUuid(UUID uuid) {
        this.__db.b();
        f_2 sh = this.__preparedStmtOfDeleteByUuid.a();
        String _tmp = Converters.fromUuid(uuid);
        if (_tmp == null) {
            sh.N(1);
        } else {
            sh.C(1, _tmp);
        }
        this.__db.c();
        try {
            sh.G();
            this.__db.t();
        } finally {
            this.__db.g();
            this.__preparedStmtOfDeleteByUuid.f(sh);
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public long insertPostcardForId(PersistedPostcard postcard) {
        this.__db.b();
        this.__db.c();
        try {
            long _result = this.__insertionAdapterOfPersistedPostcard.j(postcard);
            this.__db.t();
            return _result;
        } finally {
            this.__db.g();
        }
    }

    @Override // se.zendeno.postcards.persistence.dao.PostcardFrontDao
    public g_2<Integer> countByState(PersistedPostcardState state) {
        // One argument slot is reserved, matching the single placeholder.
        final k _statement = k.g("SELECT COUNT(*) FROM postcards WHERE state = ?", 1);
        String _tmp = Converters.fromPostcardState(state);
        if (_tmp == null) {
            _statement.N(1);
        } else {
            _statement.C(1, _tmp);
        }
        return l.a(this.__db, false, new String[]{"postcards"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                _statement.E();
            }

            @Override
            public Integer call() throws Exception {
                Integer integer = null;
                Integer _result = null;
                Cursor _cursor = androidx.room.p.b_2.b(PostcardDaoImpl2.this.__db, _statement, false);
                try {
                    // COUNT(*) always yields one row, so the null results below only cover an
                    // empty cursor or a NULL value.
                    if (_cursor.moveToFirst()) {
                        if (!_cursor.isNull(0)) {
                            integer = Integer.valueOf(_cursor.getInt(0));
                        }
                        return integer;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

}
