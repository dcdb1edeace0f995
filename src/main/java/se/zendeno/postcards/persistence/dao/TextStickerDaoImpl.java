/*
 * Stores PersistedTextSticker rows in the textStickers table through Room and deletes them by
 * postcard UUID. insertAll binds each sticker into a twelve-column INSERT OR ABORT and runs the
 * whole list in one transaction. deleteByPostcardUuid binds the converted UUID into a shared
 * DELETE statement and runs it in its own transaction.
 */
package se.zendeno.postcards.persistence.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedTextSticker;

import java.util.List;
import java.util.UUID;

@SuppressWarnings("unchecked")
public final class TextStickerDaoImpl implements TextStickerDao {
  private final RoomDatabase database;

  /**
   * Its bind maps the twelve sticker fields onto its placeholders in createQuery's column order.
   */
  private final EntityInsertionAdapter<PersistedTextSticker> textStickerInsertAdapter;

  private final SharedSQLiteStatement deleteByPostcardStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public TextStickerDaoImpl(RoomDatabase database) {
    this.database = database;
    this.textStickerInsertAdapter = new EntityInsertionAdapter<PersistedTextSticker>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, PersistedTextSticker value) {
        String _tmp;
        // The sticker's own UUID fills the id column as a converted string; the same temporary is
        // then reused for the postcard UUID.
        _tmp = Converters.fromUuid(value.getUuid());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        _tmp = Converters.fromUuid(value.getPostcardUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final int _tmp_1;
        // Stores the front flag as an integer: 1 for true, 0 for false.
        _tmp_1 = value.getFront() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        if (value.getText() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getText());
        }
        // Numeric fields are bound without null checks: textColor and the dimension fields as
        // longs, the two sizes as doubles.
        statement.bindLong(5, value.getTextColor());
        if (value.getFont() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFont());
        }
        statement.bindDouble(7, value.getRelativeFontSize());
        if (value.getAlignment() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getAlignment());
        }
        statement.bindDouble(9, value.getAbsoluteTextSize());
        statement.bindLong(10, value.getPostcardMinDimension());
        statement.bindLong(11, value.getDecorationMaxWidth());
        statement.bindLong(12, value.getDecorationMaxHeight());
      }

      @Override
      public String createQuery() {
        // A constraint conflict aborts the statement and throws from insert. The twelve column
        // names must stay in step with positions 1 to 12 in bind.
        return "INSERT OR ABORT INTO `textStickers`(`id`,`postcardUuid`,`front`,`text`,`textColor`,`font`,`relativeFontSize`,`alignment`,`absoluteTextSize`,`postcardMinDimension`,`decorationMaxWidth`,`decorationMaxHeight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteByPostcardStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM textStickers WHERE postcardUuid = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM textStickers";
        return _query;
      }
    };
  }

  /**
   * If any element throws, the transaction is never marked successful, so endTransaction rolls
   * back the stickers inserted before it in the same call.
   */
  @Override
  public void insertAll(final List<PersistedTextSticker> textSticker) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      textStickerInsertAdapter.insert(textSticker);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByPostcardUuid(final UUID postcardUuid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByPostcardStatement.acquire();
    String _tmp = Converters.fromUuid(postcardUuid);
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
      deleteByPostcardStatement.release(_stmt);
    }
  }
}
