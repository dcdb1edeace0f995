/*
 * Maps rows of the recipients table to and from PersistedRecipient objects through Room's support
 * classes on one shared RoomDatabase. The constructor builds an insertion adapter and reusable SQL
 * statements. The write methods bind arguments into them and run them inside a transaction that
 * commits only if execution returns normally. Lookups fill a pooled query, read the Cursor column
 * by column into PersistedRecipient constructors, then close the cursor and return the query to
 * the pool. The observe methods wrap the same row mapping in an RxRoom Flowable that re-runs its
 * bound query whenever the recipients table is reported changed.
 */
package se.zendeno.postcards.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Implements PostcardDao, yet every SQL statement built here reads or writes the recipients table,
 * so callers reach recipient rows through the PostcardDao methods.
 */
@SuppressWarnings("unchecked")
public final class RecipientDaoImpl implements PostcardDao {
  /**
   * Every method opens its transactions and queries on this database, and the adapter and shared
   * statements below are bound to it.
   */
  private final RoomDatabase database;

  /**
   * Its bind fills the eight placeholders of its INSERT OR ABORT in column order; both insert and
   * updateAll write through it.
   */
  private final EntityInsertionAdapter<PersistedRecipient> recipientInsertAdapter;

  /**
   * UPDATE of the six address fields keyed by id. updateFields acquires it on each call and
   * releases it in its finally block, so the next call can reuse it.
   */
  private final SharedSQLiteStatement updateStatement;

  /**
   * DELETE by the id column, run by deleteById.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  /**
   * DELETE of every recipient linked to one postcard UUID, run by deleteByPostcardUuid.
   */
  private final SharedSQLiteStatement deleteByPostcardStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only creates the adapter and statement wrappers; no SQL runs here, because each shared
   * statement is compiled when it is first acquired.
   */
  public RecipientDaoImpl(RoomDatabase database) {
    this.database = database;
    this.recipientInsertAdapter = new EntityInsertionAdapter<PersistedRecipient>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, PersistedRecipient value) {
        // A null id is bound as SQL NULL; passing the Long straight to bindLong would unbox it and
        // throw a NullPointerException.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // The postcard UUID is stored as the string Converters produces; when the converter yields
        // null, the column gets NULL.
        String _tmp = Converters.fromUuid(value.getPostcardUuid());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // Each text field follows the same rule: a null value binds NULL, otherwise the string
        // goes to its fixed position, matching the column order in createQuery.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getNameCo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getNameCo());
        }
        if (value.getStreetAddress() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getStreetAddress());
        }
        if (value.getPostalCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getPostalCode());
        }
        if (value.getCity() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCity());
        }
        if (value.getCountryIsoCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCountryIsoCode());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw from the insert call. Positions 1 to 8 must
        // stay in step with the bind method above.
        return "INSERT OR ABORT INTO `recipients`(`id`,`postcardUuid`,`name`,`name_co`,`streetAddress`,`postalCode`,`city`,`countryIsoCode`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.updateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The first six placeholders take the new field values and the seventh takes the id, which
        // is the order updateFields binds them in.
        final String _query = "UPDATE recipients SET name = ?, name_co = ?, streetAddress = ?, postalCode = ?, city = ?, countryIsoCode = ? WHERE id = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from recipients WHERE id = ?";
        return _query;
      }
    };
    this.deleteByPostcardStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The comparison uses '=', so a NULL binding matches no rows, because NULL = NULL is not
        // true in SQL.
        final String _query = "DELETE from recipients WHERE postcardUuid = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recipients";
        return _query;
      }
    };
  }

  /**
   * Writes nothing. It selects which of the given ids exist in recipients and returns them in the
   * order the cursor yields them. Ids with no row are left out, and an id repeated in the input
   * comes back only once.
   */
  @Override
  public List<Long> insertAll(final Collection<Long> queryStub) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id FROM recipients WHERE id IN (");
    final int _inputSize = queryStub.size();
    // Adds one placeholder per input element: for ids [4, 9, 12] the SQL becomes "SELECT id FROM
    // recipients WHERE id IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Takes a query from Room's pool, sized to the argument count; the finally block below returns
    // it after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Binding positions are 1-based and follow the collection's iteration order.
    int _argIndex = 1;
    for (Long _item : queryStub) {
      // A null element binds NULL, which an IN list never matches, so it adds no row to the
      // result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room check that throws when a coroutine-based transaction is in progress, because this
    // method runs its query blocking on the calling thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getLong(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many recipient rows were removed for that postcard, 0 when none match.
   */
  @Override
  public int deleteByPostcardUuid(final UUID uuid) {
    database.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins; the finally block
    // releases it even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteByPostcardStatement.acquire();
    String _tmp = Converters.fromUuid(uuid);
    // When the converter yields null, NULL is bound and, per the '=' in the statement, nothing is
    // deleted.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    // If setTransactionSuccessful is never reached, endTransaction rolls the delete back, so an
    // exception leaves the table unchanged.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByPostcardStatement.release(_stmt);
    }
  }

  /**
   * Emits only recipients not linked to any postcard (postcardUuid IS NULL). It queries again
   * after each reported change to recipients and emits a fresh list each time.
   */
  @Override
  public Flowable<List<PersistedRecipient>> observeAll() {
    final String _sql = "SELECT * FROM recipients WHERE postcardUuid IS NULL";
    // The query is created once and reused by every re-run of call, so it is released in finalize
    // rather than after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only invalidations of the recipients table trigger a re-run; the false argument tells RxRoom
    // not to wrap each run in a transaction.
    return RxRoom.createFlowable(database, false, new String[]{"recipients"}, new Callable<List<PersistedRecipient>>() {
      @Override
      public List<PersistedRecipient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          // Column positions are looked up by name on every run; a missing column throws
          // IllegalArgumentException, which reaches subscribers as a Flowable error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
          final List<PersistedRecipient> _result = new ArrayList<PersistedRecipient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersistedRecipient _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final UUID _tmpPostcardUuid;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPostcardUuid);
            // Turns the stored string back into a UUID through Converters, the reverse of the
            // binding used on insert.
            _tmpPostcardUuid = Converters.toUuid(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameCo;
            _tmpNameCo = _cursor.getString(_cursorIndexOfNameCo);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryIsoCode;
            _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
            // Constructor arguments follow this order: id, postcardUuid, name, nameCo,
            // streetAddress, postalCode, city, countryIsoCode.
            _item = new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpNameCo,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode);
            _result.add(_item);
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

  @Override
  public int deleteById(final long id) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    // The delete runs in its own transaction and commits only if executeUpdateDelete returns
    // normally.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public List<PersistedRecipient> findAllByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recipients WHERE id in (");
    final int _inputSize = ids.size();
    // An empty list adds no placeholders, leaving the clause as "id in ()".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    // Runs on the calling thread, and the query is released in finally, unlike the observe
    // methods, which keep theirs alive.
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
      final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
      final List<PersistedRecipient> _result = new ArrayList<PersistedRecipient>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PersistedRecipient _item_1;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final UUID _tmpPostcardUuid;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPostcardUuid);
        _tmpPostcardUuid = Converters.toUuid(_tmp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNameCo;
        _tmpNameCo = _cursor.getString(_cursorIndexOfNameCo);
        final String _tmpStreetAddress;
        _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
        final String _tmpPostalCode;
        _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpCountryIsoCode;
        _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
        _item_1 = new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpNameCo,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the recipient with this id, and emits it again after each change to recipients.
   */
  @Override
  public Flowable<PersistedRecipient> observeById(final long id) {
    // LIMIT 1 caps the cursor at one row, so only moveToFirst is checked below.
    final String _sql = "SELECT * FROM recipients WHERE id = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The id is bound once here, and every re-run reuses this binding.
    _statement.bindLong(_argIndex, id);
    return RxRoom.createFlowable(database, false, new String[]{"recipients"}, new Callable<PersistedRecipient>() {
      @Override
      public PersistedRecipient call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
          final PersistedRecipient _result;
          // When moveToFirst fails, no row has this id and call returns null; RxJava Flowables
          // cannot carry null items, so no item is delivered for that run.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final UUID _tmpPostcardUuid;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPostcardUuid);
            _tmpPostcardUuid = Converters.toUuid(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameCo;
            _tmpNameCo = _cursor.getString(_cursorIndexOfNameCo);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryIsoCode;
            _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
            _result = new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpNameCo,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode);
          } else {
            _result = null;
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

  /**
   * Emits every recipient row, linked to a postcard or not, unlike observeAll, which keeps only
   * rows with a NULL postcardUuid.
   */
  @Override
  public Flowable<List<PersistedRecipient>> observeAllPostcards() {
    final String _sql = "SELECT * FROM recipients";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return RxRoom.createFlowable(database, false, new String[]{"recipients"}, new Callable<List<PersistedRecipient>>() {
      @Override
      public List<PersistedRecipient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
          final List<PersistedRecipient> _result = new ArrayList<PersistedRecipient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersistedRecipient _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final UUID _tmpPostcardUuid;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPostcardUuid);
            _tmpPostcardUuid = Converters.toUuid(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameCo;
            _tmpNameCo = _cursor.getString(_cursorIndexOfNameCo);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryIsoCode;
            _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
            _item = new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpNameCo,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode);
            _result.add(_item);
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

  /**
   * Works like findAllByIds but returns a Flowable. Placeholders and bindings are fixed from ids
   * at call time, so later changes to the caller's list do not affect re-runs.
   */
  @Override
  public Flowable<List<PersistedRecipient>> observeByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM recipients WHERE id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(database, false, new String[]{"recipients"}, new Callable<List<PersistedRecipient>>() {
      @Override
      public List<PersistedRecipient> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
          final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
          final List<PersistedRecipient> _result = new ArrayList<PersistedRecipient>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersistedRecipient _item_1;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final UUID _tmpPostcardUuid;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPostcardUuid);
            _tmpPostcardUuid = Converters.toUuid(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNameCo;
            _tmpNameCo = _cursor.getString(_cursorIndexOfNameCo);
            final String _tmpStreetAddress;
            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
            final String _tmpPostalCode;
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpCountryIsoCode;
            _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
            _item_1 = new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpNameCo,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode);
            _result.add(_item_1);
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

  /**
   * Inserts each element through the INSERT OR ABORT adapter rather than the UPDATE statement. If
   * any insert throws, endTransaction runs without the success mark and every row added earlier in
   * this call is rolled back.
   */
  @Override
  public void updateAll(final List<PersistedRecipient> updateRecipient) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      recipientInsertAdapter.insert(updateRecipient);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the rowid SQLite assigns to the new row; because the single insert runs inside a
   * transaction, a failure leaves nothing behind.
   */
  @Override
  public long insert(final PersistedRecipient recipient) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final long _result = recipientInsertAdapter.insertAndReturnId(recipient);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites all six address fields of the row with this id. A null argument stores NULL rather
   * than keeping the old value. An unmatched id changes nothing and gives no signal, since the
   * affected-row count is discarded.
   */
  @Override
  public void updateFields(final long id, final String name, final String nameCo,
      final String streetAddress, final String postalCode, final String city,
      final String countryIsoCode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStatement.acquire();
    // Positions 1 to 6 follow the SET clause order and position 7 is the WHERE id, so reordering
    // the query means reordering these bindings.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (nameCo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nameCo);
    }
    _argIndex = 3;
    if (streetAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streetAddress);
    }
    _argIndex = 4;
    if (postalCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postalCode);
    }
    _argIndex = 5;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    _argIndex = 6;
    if (countryIsoCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, countryIsoCode);
    }
    _argIndex = 7;
    _stmt.bindLong(_argIndex, id);
    // Commits only if the update returns normally; the finally block ends the transaction and
    // hands the shared statement back for reuse.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateStatement.release(_stmt);
    }
  }
}
