package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import c.r.a.f_2;

import java.util.List;
import java.util.UUID;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedEmojiSticker;

/**
 * Room DAO for the emojiStickers table. It uses the same transaction pattern as the decorations
 * DAO.
 */
public final class DecorationDao_Impl implements DecorationDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PersistedEmojiSticker> insertionAdapter;

    private final SharedSQLiteStatement deleteByPostcardUuidStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public DecorationDao_Impl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<PersistedEmojiSticker>(database) {
            @Override
            public String d() {
                // ABORT means a duplicate id rejects the whole list, and the transaction rolls
                // back.
                return "INSERT OR ABORT INTO `emojiStickers`(`id`,`postcardUuid`,`front`,`emoji`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PersistedEmojiSticker value) {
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
                // The boolean is stored as an integer, 1 for front and 0 for back.
                stmt.m0(3, (long)(value.isFront() ? 1 : 0));
                // A null emoji is stored as NULL.
                if (value.getEmoji() == null) {
                    stmt.N(4);
                } else {
                    stmt.C(4, value.getEmoji());
                }
            }
        };
        deleteByPostcardUuidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM emojiStickers WHERE postcardUuid = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String d() {
                return "DELETE FROM emojiStickers";
            }
        };
    }
    @Override
    public void insertAll(List<PersistedEmojiSticker> recipients) {
        database.b();
        // Opens a single transaction, so either all stickers are inserted or none are.
        database.c();
        try {
            insertionAdapter.h(recipients);
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public void deleteByPostcardUuid(UUID postcardUuid) {
        database.b();
        // The pooled statement must be returned through f() in the finally block.
        f_2 _stmt = deleteByPostcardUuidStatement.a();
        String _tmp = Converters.fromUuid(postcardUuid);
        // A null UUID binds NULL, which matches nothing under "=", so no row is deleted.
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
            deleteByPostcardUuidStatement.f(_stmt);
        }
    }
}
