/*
 * Loads postcards together with all their child rows from a SQLite database through Room, and
 * returns them as an RxJava Maybe or Flowable. Each query method runs in a database transaction.
 * It first reads the matching postcards rows and records each uuid string as a key in eight maps,
 * each key holding an empty list. It then rewinds the cursor and passes each map to a private
 * fetch method, which queries one child table with an IN clause and appends the rows it finds to
 * the list under the matching key. A second pass over the cursor combines each postcard row with
 * its eight filled lists into a JoinedPostcard, so the fetch calls must come between the two
 * passes.
 */
package se.zendeno.postcards.persistence.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import se.zendeno.postcards.data.CustomFrame;
import se.zendeno.postcards.data.PostcardFormat;
import se.zendeno.postcards.persistence.Converters;
import se.zendeno.postcards.persistence.entity.JoinedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedCardSizeName;
import se.zendeno.postcards.persistence.entity.PersistedDecoration;
import se.zendeno.postcards.persistence.entity.PersistedEmojiSticker;
import se.zendeno.postcards.persistence.entity.PersistedPostcard;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFront;
import se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImage;
import se.zendeno.postcards.persistence.entity.PersistedPostcardImageTransform;
import se.zendeno.postcards.persistence.entity.PersistedPostcardState;
import se.zendeno.postcards.persistence.entity.PersistedRecipient;
import se.zendeno.postcards.persistence.entity.PersistedTextSticker;
import se.zendeno.postcards.persistence.entity.PostcardRecipientRelation;

/**
 * The only state is the database handle. Each call to a query method creates its own statement,
 * maps and cursors, so calls do not share any per-query data.
 */
public final class PostcardDaoImpl implements EmojiStickerDao {
  /**
   * Database that every query, transaction and, in getByState, change observation runs against. It
   * is set once by the constructor and never replaced.
   */
  private final RoomDatabase __db;

  
  /**
   * Only stores the handle. No statement is acquired and no query runs here.
   */
  public PostcardDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Finds the postcard whose uuid column equals the given id and joins it with all of its child
   * rows. The statement is acquired and bound when this method is called, but the query runs only
   * when the Maybe is subscribed, and runs again on each new subscription. A known id gives a
   * Maybe holding one JoinedPostcard. An unknown id makes the callable return null, which under
   * RxJava 2 rules completes the Maybe with no value instead of signalling an error.
   */
  @Override
  public Maybe<JoinedPostcard> getById(final UUID postcardUuid) {
    final String _sql = "SELECT * FROM postcards WHERE uuid = ?";
    // Takes a pooled statement with room for one bound argument. It goes back to the pool only in
    // finalize below, not when the query finishes.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uuid column is read back as text, so the id is turned into a string by Converters before
    // binding. If that gives null, NULL is bound instead, and because uuid = NULL matches no row
    // under SQL comparison rules, the Maybe then completes empty.
    final String _tmp = Converters.fromUuid(postcardUuid);
    if (_tmp == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp);
    }
    // Nothing in the callable touches the database until subscription. It runs on whatever thread
    // the subscription happens on.
    return Maybe.fromCallable(new Callable<JoinedPostcard>() {
      @Override
      public JoinedPostcard call() throws Exception {
        // One transaction covers the parent query and all eight child queries, so they read the
        // tables in one state. The transaction is marked successful only after the result is
        // built, and the outer finally always ends it, even when building throws.
        __db.beginTransaction();
        try {
          // The true flag allows DBUtil to return a copy of the result. This cursor is walked
          // twice, once to collect keys and once to build the result, with a rewind in between.
          final Cursor _cursor = DBUtil.query(__db, statement, true);
          try {
            // Column positions are found once by name. The OrThrow variant fails right here if any
            // of these seven columns is missing, before any row is read.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPaymentTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTransactionId");
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfPremadeFront = CursorUtil.getColumnIndexOrThrow(_cursor, "premadeFront");
            final int _cursorIndexOfCardSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSizeName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // Eight maps, one per child relation, each mapping a postcard uuid string to the list
            // that will receive that postcard's child rows. ArrayMap also allows index-based
            // access, which the fetch methods use when they split large key sets into batches.
            final ArrayMap<String, ArrayList<PersistedPostcardFront>> _collectionFronts = new ArrayMap<String, ArrayList<PersistedPostcardFront>>();
            final ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>> _collectionFrontLayoutParams = new ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>>();
            final ArrayMap<String, ArrayList<PersistedPostcardImage>> _collectionImages = new ArrayMap<String, ArrayList<PersistedPostcardImage>>();
            final ArrayMap<String, ArrayList<PersistedDecoration>> _collectionDecorations = new ArrayMap<String, ArrayList<PersistedDecoration>>();
            final ArrayMap<String, ArrayList<PersistedTextSticker>> _collectionTextStickers = new ArrayMap<String, ArrayList<PersistedTextSticker>>();
            final ArrayMap<String, ArrayList<PersistedEmojiSticker>> _collectionEmojiStickers = new ArrayMap<String, ArrayList<PersistedEmojiSticker>>();
            final ArrayMap<String, ArrayList<PostcardRecipientRelation>> _collectionRecipientRelations = new ArrayMap<String, ArrayList<PostcardRecipientRelation>>();
            final ArrayMap<String, ArrayList<PersistedRecipient>> _collectionRecipients = new ArrayMap<String, ArrayList<PersistedRecipient>>();
            // Key pass. For each row, every map gets the row's uuid with an empty list. With one
            // matching row whose uuid is "a", every map ends up as {"a": []} before the fetch
            // calls.
            while (_cursor.moveToNext()) {
              // The uuid is read once per map rather than once per row. Every read on the same row
              // returns the same string, so all eight maps get the same key.
              final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardFront> _tmpFrontsCollection = _collectionFronts.get(_tmpKey);
              // The null check keeps one list per key. If two rows had the same uuid, the second
              // row would reuse the first row's list instead of replacing it, and both later
              // results would share it.
              if (_tmpFrontsCollection == null) {
                _tmpFrontsCollection = new ArrayList<PersistedPostcardFront>();
                _collectionFronts.put(_tmpKey, _tmpFrontsCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardFrontLayoutParams> _tmpFrontLayoutParamsCollection = _collectionFrontLayoutParams.get(_tmpKey_1);
              if (_tmpFrontLayoutParamsCollection == null) {
                _tmpFrontLayoutParamsCollection = new ArrayList<PersistedPostcardFrontLayoutParams>();
                _collectionFrontLayoutParams.put(_tmpKey_1, _tmpFrontLayoutParamsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardImage> _tmpImagesCollection = _collectionImages.get(_tmpKey_2);
              if (_tmpImagesCollection == null) {
                _tmpImagesCollection = new ArrayList<PersistedPostcardImage>();
                _collectionImages.put(_tmpKey_2, _tmpImagesCollection);
              }
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedDecoration> _tmpDecorationsCollection = _collectionDecorations.get(_tmpKey_3);
              if (_tmpDecorationsCollection == null) {
                _tmpDecorationsCollection = new ArrayList<PersistedDecoration>();
                _collectionDecorations.put(_tmpKey_3, _tmpDecorationsCollection);
              }
              // Text and emoji stickers get separate maps and separate queries, even though both
              // child tables are matched on postcardUuid.
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedTextSticker> _tmpTextStickersCollection = _collectionTextStickers.get(_tmpKey_4);
              if (_tmpTextStickersCollection == null) {
                _tmpTextStickersCollection = new ArrayList<PersistedTextSticker>();
                _collectionTextStickers.put(_tmpKey_4, _tmpTextStickersCollection);
              }
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedEmojiSticker> _tmpEmojiStickersCollection = _collectionEmojiStickers.get(_tmpKey_5);
              if (_tmpEmojiStickersCollection == null) {
                _tmpEmojiStickersCollection = new ArrayList<PersistedEmojiSticker>();
                _collectionEmojiStickers.put(_tmpKey_5, _tmpEmojiStickersCollection);
              }
              // Recipient relations and recipients also get separate maps. Both are keyed by the
              // postcard uuid, but the relation table matches it in its uuid column and the
              // recipients table in its postcardUuid column.
              final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PostcardRecipientRelation> _tmpRecipientRelationsCollection = _collectionRecipientRelations.get(_tmpKey_6);
              if (_tmpRecipientRelationsCollection == null) {
                _tmpRecipientRelationsCollection = new ArrayList<PostcardRecipientRelation>();
                _collectionRecipientRelations.put(_tmpKey_6, _tmpRecipientRelationsCollection);
              }
              final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedRecipient> _tmpRecipientsCollection = _collectionRecipients.get(_tmpKey_7);
              if (_tmpRecipientsCollection == null) {
                _tmpRecipientsCollection = new ArrayList<PersistedRecipient>();
                _collectionRecipients.put(_tmpKey_7, _tmpRecipientsCollection);
              }
            }
            // Puts the cursor back before its first row, so it can be read again after the fetch
            // calls.
            _cursor.moveToPosition(-1);
            // Each fetch fills the lists inside its map in place and returns nothing. The map
            // values are the same list objects the key pass created, so the filled lists can be
            // looked up afterwards. These eight calls must come before the build step, which only
            // reads the lists.
            fetchPostcardFronts(_collectionFronts);
            fetchFrontLayoutParams(_collectionFrontLayoutParams);
            fetchPostcardImages(_collectionImages);
            fetchDecorations(_collectionDecorations);
            fetchTextStickers(_collectionTextStickers);
            fetchEmojiStickers(_collectionEmojiStickers);
            fetchRecipientRelations(_collectionRecipientRelations);
            fetchRecipients(_collectionRecipients);
            // Only the first row becomes a result. Any further rows the query might return are not
            // read, and no row at all leaves the result null.
            final JoinedPostcard _result;
            if(_cursor.moveToFirst()) {
              final PersistedPostcard _tmpPersistedPostcard;
              // A PersistedPostcard is built unless all seven columns are NULL together. A single
              // non-null column is enough, and the other columns are passed on as the converters
              // and cursor return them. An all-NULL row still gives a JoinedPostcard, with a null
              // postcard and its eight lists set.
              if (!(_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPaymentTransactionId) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfPremadeFront) && _cursor.isNull(_cursorIndexOfCardSizeName) && _cursor.isNull(_cursorIndexOfDate))) {
                final UUID _tmpUuid;
                // Text columns that hold typed values go through their Converters functions.
                // paymentTransactionId and premadeFront are passed on as raw strings.
                _tmpUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
                final PersistedPostcardState _tmpState;
                _tmpState = Converters.toPostcardState(_cursor.getString(_cursorIndexOfState));
                final String _tmpPaymentTransactionId;
                _tmpPaymentTransactionId = _cursor.getString(_cursorIndexOfPaymentTransactionId);
                final PostcardFormat _tmpFormat;
                _tmpFormat = Converters.toPostcardFormat(_cursor.getString(_cursorIndexOfFormat));
                final String _tmpPremadeFront;
                _tmpPremadeFront = _cursor.getString(_cursorIndexOfPremadeFront);
                final PersistedCardSizeName _tmpCardSizeName;
                _tmpCardSizeName = Converters.toCardSizeName(_cursor.getString(_cursorIndexOfCardSizeName));
                final Date _tmpDate;
                // date is read as a long and turned into a Date by Converters.toDate.
                _tmpDate = Converters.toDate(_cursor.getLong(_cursorIndexOfDate));
                _tmpPersistedPostcard = new PersistedPostcard(_tmpUuid,_tmpState,_tmpPaymentTransactionId,_tmpFormat,_tmpPremadeFront,_tmpCardSizeName,_tmpDate);
              } else {
                _tmpPersistedPostcard = null;
              }
              // The lists are looked up again by this row's uuid, now that the fetch calls have
              // filled them. If a map has no entry, a new empty list stands in, so no setter below
              // receives null.
              ArrayList<PersistedPostcardFront> _tmpFrontsCollection_1 = _collectionFronts.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpFrontsCollection_1 == null) {
                _tmpFrontsCollection_1 = new ArrayList<PersistedPostcardFront>();
              }
              ArrayList<PersistedPostcardFrontLayoutParams> _tmpFrontLayoutParamsCollection_1 = _collectionFrontLayoutParams.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpFrontLayoutParamsCollection_1 == null) {
                _tmpFrontLayoutParamsCollection_1 = new ArrayList<PersistedPostcardFrontLayoutParams>();
              }
              ArrayList<PersistedPostcardImage> _tmpImagesCollection_1 = _collectionImages.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PersistedPostcardImage>();
              }
              ArrayList<PersistedDecoration> _tmpDecorationsCollection_1 = _collectionDecorations.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpDecorationsCollection_1 == null) {
                _tmpDecorationsCollection_1 = new ArrayList<PersistedDecoration>();
              }
              ArrayList<PersistedTextSticker> _tmpTextStickersCollection_1 = _collectionTextStickers.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpTextStickersCollection_1 == null) {
                _tmpTextStickersCollection_1 = new ArrayList<PersistedTextSticker>();
              }
              ArrayList<PersistedEmojiSticker> _tmpEmojiStickersCollection_1 = _collectionEmojiStickers.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpEmojiStickersCollection_1 == null) {
                _tmpEmojiStickersCollection_1 = new ArrayList<PersistedEmojiSticker>();
              }
              ArrayList<PostcardRecipientRelation> _tmpRecipientRelationsCollection_1 = _collectionRecipientRelations.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpRecipientRelationsCollection_1 == null) {
                _tmpRecipientRelationsCollection_1 = new ArrayList<PostcardRecipientRelation>();
              }
              ArrayList<PersistedRecipient> _tmpRecipientsCollection_1 = _collectionRecipients.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpRecipientsCollection_1 == null) {
                _tmpRecipientsCollection_1 = new ArrayList<PersistedRecipient>();
              }
              // The postcard goes in through the constructor and the eight lists through setters.
              // A postcard with no child rows gets eight empty lists, not nulls.
              _result = new JoinedPostcard(_tmpPersistedPostcard);
              _result.setFronts(_tmpFrontsCollection_1);
              _result.setFrontLayoutParams(_tmpFrontLayoutParamsCollection_1);
              _result.setImages(_tmpImagesCollection_1);
              _result.setDecorations(_tmpDecorationsCollection_1);
              _result.setTextStickers(_tmpTextStickersCollection_1);
              _result.setEmojiStickers(_tmpEmojiStickersCollection_1);
              _result.setRecipientRelations(_tmpRecipientRelationsCollection_1);
              _result.setRecipients(_tmpRecipientsCollection_1);
            } else {
              _result = null;
            }
            // Set only after the result exists. If anything above throws, this line is skipped and
            // the transaction ends without being marked successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // This inner finally runs before the outer one, so the cursor is always closed before
            // the transaction ends.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled statement only when this callable is garbage-collected. Until then,
      // every subscription to the same Maybe reruns the statement with the binding made in
      // getById.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Emits the list of every postcard in the given state, newest date first, each joined with its
   * child rows. RxRoom.createFlowable runs the callable when subscribed and again whenever any of
   * the nine listed tables is reported changed. A change in a child table, such as a new text
   * sticker, therefore also produces a new list. No matching rows give an empty list rather than
   * null, so each run still emits.
   */
  @Override
  public Flowable<List<JoinedPostcard>> getByState(final PersistedPostcardState state) {
    // ORDER BY date DESC fixes the order of the emitted list, because the build loop below adds
    // items in cursor order.
    final String _sql = "SELECT postcards.* FROM postcards WHERE postcards.state = ? ORDER BY date DESC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound as text through Converters. If the conversion gives null, NULL is bound,
    // state = NULL matches nothing, and every emission is then an empty list.
    final String _tmp = Converters.fromPostcardState(state);
    if (_tmp == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, _tmp);
    }
    // The true argument asks RxRoom to run the callable inside a transaction. The table names
    // cover the postcards table and each child table the fetch methods read, so a change to any of
    // them triggers a new query.
    return RxRoom.createFlowable(__db, true, new String[]{"postcardFronts","postcardFrontLayoutParams","postcardImages","decorations","textStickers","emojiStickers","postcardRecipientRelation","recipients","postcards"}, new Callable<List<JoinedPostcard>>() {
      @Override
      public List<JoinedPostcard> call() throws Exception {
        // As in getById, the parent query and the eight child queries share one transaction, which
        // is marked successful only after the whole list is built.
        __db.beginTransaction();
        try {
          // The same bound statement is rerun on every invalidation, because getByState creates it
          // once per call rather than once per run.
          final Cursor _cursor = DBUtil.query(__db, statement, true);
          try {
            // Column positions are resolved again on every run, since each run gets a new cursor.
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfPaymentTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentTransactionId");
            final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
            final int _cursorIndexOfPremadeFront = CursorUtil.getColumnIndexOrThrow(_cursor, "premadeFront");
            final int _cursorIndexOfCardSizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardSizeName");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            // A fresh set of maps is built on every run, so lists from an earlier emission are
            // never appended to again. With rows for uuids "a" and "b", each map becomes {"a": [],
            // "b": []} before the fetch calls.
            final ArrayMap<String, ArrayList<PersistedPostcardFront>> _collectionFronts = new ArrayMap<String, ArrayList<PersistedPostcardFront>>();
            final ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>> _collectionFrontLayoutParams = new ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>>();
            final ArrayMap<String, ArrayList<PersistedPostcardImage>> _collectionImages = new ArrayMap<String, ArrayList<PersistedPostcardImage>>();
            final ArrayMap<String, ArrayList<PersistedDecoration>> _collectionDecorations = new ArrayMap<String, ArrayList<PersistedDecoration>>();
            final ArrayMap<String, ArrayList<PersistedTextSticker>> _collectionTextStickers = new ArrayMap<String, ArrayList<PersistedTextSticker>>();
            final ArrayMap<String, ArrayList<PersistedEmojiSticker>> _collectionEmojiStickers = new ArrayMap<String, ArrayList<PersistedEmojiSticker>>();
            final ArrayMap<String, ArrayList<PostcardRecipientRelation>> _collectionRecipientRelations = new ArrayMap<String, ArrayList<PostcardRecipientRelation>>();
            final ArrayMap<String, ArrayList<PersistedRecipient>> _collectionRecipients = new ArrayMap<String, ArrayList<PersistedRecipient>>();
            // Key pass over every matching row. Because of the null checks, duplicate uuids would
            // share one list per map.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardFront> _tmpFrontsCollection = _collectionFronts.get(_tmpKey);
              if (_tmpFrontsCollection == null) {
                _tmpFrontsCollection = new ArrayList<PersistedPostcardFront>();
                _collectionFronts.put(_tmpKey, _tmpFrontsCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardFrontLayoutParams> _tmpFrontLayoutParamsCollection = _collectionFrontLayoutParams.get(_tmpKey_1);
              if (_tmpFrontLayoutParamsCollection == null) {
                _tmpFrontLayoutParamsCollection = new ArrayList<PersistedPostcardFrontLayoutParams>();
                _collectionFrontLayoutParams.put(_tmpKey_1, _tmpFrontLayoutParamsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedPostcardImage> _tmpImagesCollection = _collectionImages.get(_tmpKey_2);
              if (_tmpImagesCollection == null) {
                _tmpImagesCollection = new ArrayList<PersistedPostcardImage>();
                _collectionImages.put(_tmpKey_2, _tmpImagesCollection);
              }
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedDecoration> _tmpDecorationsCollection = _collectionDecorations.get(_tmpKey_3);
              if (_tmpDecorationsCollection == null) {
                _tmpDecorationsCollection = new ArrayList<PersistedDecoration>();
                _collectionDecorations.put(_tmpKey_3, _tmpDecorationsCollection);
              }
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedTextSticker> _tmpTextStickersCollection = _collectionTextStickers.get(_tmpKey_4);
              if (_tmpTextStickersCollection == null) {
                _tmpTextStickersCollection = new ArrayList<PersistedTextSticker>();
                _collectionTextStickers.put(_tmpKey_4, _tmpTextStickersCollection);
              }
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedEmojiSticker> _tmpEmojiStickersCollection = _collectionEmojiStickers.get(_tmpKey_5);
              if (_tmpEmojiStickersCollection == null) {
                _tmpEmojiStickersCollection = new ArrayList<PersistedEmojiSticker>();
                _collectionEmojiStickers.put(_tmpKey_5, _tmpEmojiStickersCollection);
              }
              final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PostcardRecipientRelation> _tmpRecipientRelationsCollection = _collectionRecipientRelations.get(_tmpKey_6);
              if (_tmpRecipientRelationsCollection == null) {
                _tmpRecipientRelationsCollection = new ArrayList<PostcardRecipientRelation>();
                _collectionRecipientRelations.put(_tmpKey_6, _tmpRecipientRelationsCollection);
              }
              final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUuid);
              ArrayList<PersistedRecipient> _tmpRecipientsCollection = _collectionRecipients.get(_tmpKey_7);
              if (_tmpRecipientsCollection == null) {
                _tmpRecipientsCollection = new ArrayList<PersistedRecipient>();
                _collectionRecipients.put(_tmpKey_7, _tmpRecipientsCollection);
              }
            }
            // Needed here: the key pass left the cursor past its last row, and without this rewind
            // the moveToNext loop below would see no rows and emit an empty list.
            _cursor.moveToPosition(-1);
            // With more than 999 postcards in the state, each fetch splits its keys into several
            // IN queries, but all of them append to these same maps.
            fetchPostcardFronts(_collectionFronts);
            fetchFrontLayoutParams(_collectionFrontLayoutParams);
            fetchPostcardImages(_collectionImages);
            fetchDecorations(_collectionDecorations);
            fetchTextStickers(_collectionTextStickers);
            fetchEmojiStickers(_collectionEmojiStickers);
            fetchRecipientRelations(_collectionRecipientRelations);
            fetchRecipients(_collectionRecipients);
            // The list is presized to the row count, since each cursor row adds exactly one item.
            final List<JoinedPostcard> _result = new ArrayList<JoinedPostcard>(_cursor.getCount());
            // Build pass: one JoinedPostcard per cursor row, in the date order the query returned.
            while(_cursor.moveToNext()) {
              final PersistedPostcard _tmpPersistedPostcard;
              // Same all-NULL rule as in getById: the postcard is null only when all seven columns
              // are NULL.
              if (!(_cursor.isNull(_cursorIndexOfUuid) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfPaymentTransactionId) && _cursor.isNull(_cursorIndexOfFormat) && _cursor.isNull(_cursorIndexOfPremadeFront) && _cursor.isNull(_cursorIndexOfCardSizeName) && _cursor.isNull(_cursorIndexOfDate))) {
                final UUID _tmpUuid;
                _tmpUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
                final PersistedPostcardState _tmpState;
                _tmpState = Converters.toPostcardState(_cursor.getString(_cursorIndexOfState));
                final String _tmpPaymentTransactionId;
                _tmpPaymentTransactionId = _cursor.getString(_cursorIndexOfPaymentTransactionId);
                final PostcardFormat _tmpFormat;
                _tmpFormat = Converters.toPostcardFormat(_cursor.getString(_cursorIndexOfFormat));
                final String _tmpPremadeFront;
                _tmpPremadeFront = _cursor.getString(_cursorIndexOfPremadeFront);
                final PersistedCardSizeName _tmpCardSizeName;
                _tmpCardSizeName = Converters.toCardSizeName(_cursor.getString(_cursorIndexOfCardSizeName));
                final Date _tmpDate;
                _tmpDate = Converters.toDate(_cursor.getLong(_cursorIndexOfDate));
                _tmpPersistedPostcard = new PersistedPostcard(_tmpUuid,_tmpState,_tmpPaymentTransactionId,_tmpFormat,_tmpPremadeFront,_tmpCardSizeName,_tmpDate);
              } else {
                _tmpPersistedPostcard = null;
              }
              // The maps hand back the lists by reference, so each item holds exactly the list the
              // fetch calls filled for its uuid. Rows that share a uuid would also share lists.
              ArrayList<PersistedPostcardFront> _tmpFrontsCollection_1 = _collectionFronts.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpFrontsCollection_1 == null) {
                _tmpFrontsCollection_1 = new ArrayList<PersistedPostcardFront>();
              }
              ArrayList<PersistedPostcardFrontLayoutParams> _tmpFrontLayoutParamsCollection_1 = _collectionFrontLayoutParams.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpFrontLayoutParamsCollection_1 == null) {
                _tmpFrontLayoutParamsCollection_1 = new ArrayList<PersistedPostcardFrontLayoutParams>();
              }
              ArrayList<PersistedPostcardImage> _tmpImagesCollection_1 = _collectionImages.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpImagesCollection_1 == null) {
                _tmpImagesCollection_1 = new ArrayList<PersistedPostcardImage>();
              }
              ArrayList<PersistedDecoration> _tmpDecorationsCollection_1 = _collectionDecorations.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpDecorationsCollection_1 == null) {
                _tmpDecorationsCollection_1 = new ArrayList<PersistedDecoration>();
              }
              ArrayList<PersistedTextSticker> _tmpTextStickersCollection_1 = _collectionTextStickers.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpTextStickersCollection_1 == null) {
                _tmpTextStickersCollection_1 = new ArrayList<PersistedTextSticker>();
              }
              ArrayList<PersistedEmojiSticker> _tmpEmojiStickersCollection_1 = _collectionEmojiStickers.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpEmojiStickersCollection_1 == null) {
                _tmpEmojiStickersCollection_1 = new ArrayList<PersistedEmojiSticker>();
              }
              ArrayList<PostcardRecipientRelation> _tmpRecipientRelationsCollection_1 = _collectionRecipientRelations.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpRecipientRelationsCollection_1 == null) {
                _tmpRecipientRelationsCollection_1 = new ArrayList<PostcardRecipientRelation>();
              }
              ArrayList<PersistedRecipient> _tmpRecipientsCollection_1 = _collectionRecipients.get(_cursor.getString(_cursorIndexOfUuid));
              if (_tmpRecipientsCollection_1 == null) {
                _tmpRecipientsCollection_1 = new ArrayList<PersistedRecipient>();
              }
              final JoinedPostcard _item;
              // The postcard goes in through the constructor and the eight lists through setters,
              // in the same way as in getById.
              _item = new JoinedPostcard(_tmpPersistedPostcard);
              _item.setFronts(_tmpFrontsCollection_1);
              _item.setFrontLayoutParams(_tmpFrontLayoutParamsCollection_1);
              _item.setImages(_tmpImagesCollection_1);
              _item.setDecorations(_tmpDecorationsCollection_1);
              _item.setTextStickers(_tmpTextStickersCollection_1);
              _item.setEmojiStickers(_tmpEmojiStickersCollection_1);
              _item.setRecipientRelations(_tmpRecipientRelationsCollection_1);
              _item.setRecipients(_tmpRecipientsCollection_1);
              // Items are appended in cursor order, which keeps the date DESC ordering of the
              // query.
              _result.add(_item);
            }
            // The transaction is marked successful only once the whole list is built. A throw
            // during building leaves it unmarked when the outer finally ends it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released only when this callable is collected, so it stays bound and
      // usable for every query the Flowable reruns.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Fills each list in the map with the postcardFronts rows whose uuid column equals that list's
   * key. The map may be the caller's whole map or one batch of it. Lists are only appended to,
   * never cleared or replaced.
   */
  private void fetchPostcardFronts(
      final ArrayMap<String, ArrayList<PersistedPostcardFront>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is built. This also avoids building an
    // empty IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      // The batch map's values are the caller's own list objects, so rows appended during the
      // recursive call land in the caller's lists. For 2500 keys, the batches hold 999, 999 and
      // 502 keys, which makes three queries.
      ArrayMap<String, ArrayList<PersistedPostcardFront>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardFront>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        // keyAt and valueAt walk the map by index, copying each key together with its own list.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is queried right away and a new map is started. The recursive call sees at
        // most 999 keys, so it takes the direct query path below instead of splitting again.
        if (_tmpIndex == 999) {
          fetchPostcardFronts(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardFront>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled batch. When the key count is an exact multiple of 999, the
      // counter is 0 here and nothing is sent, because the loop already sent every batch; for 1998
      // keys, both batches go from the loop.
      if(_tmpIndex > 0) {
        fetchPostcardFronts(_tmpInnerMap);
      }
      return;
    }
    // Builds the query text with one ? placeholder per key. For three keys the clause ends IN
    // (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uuid`,`layoutId`,`frameUri`,`customFrame_borderSize`,`customFrame_spacing`,`customFrame_cornerRadius` FROM `postcardFronts` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the IN list takes arguments, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Arguments are bound starting at 1, in the key set's iteration order, which does not matter
    // for IN. A null key is bound as NULL, which matches no row.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag asks for no copy, since this cursor is read only once, from front to back.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 instead of throwing when the uuid column is missing. The method
      // then returns with the lists unchanged, and the finally still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // uuid is looked up again, this time with the throwing variant, to build the entity.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfFrameUri = CursorUtil.getColumnIndexOrThrow(_cursor, "frameUri");
      final int _cursorIndexOfBorderSize = CursorUtil.getColumnIndexOrThrow(_cursor, "customFrame_borderSize");
      final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "customFrame_spacing");
      final int _cursorIndexOfCornerRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "customFrame_cornerRadius");
      // Each row goes to the list under its uuid string, and a row whose key has no list in this
      // map is skipped. Several rows with the same uuid all go into that one list, in cursor
      // order.
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedPostcardFront> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
          final String _tmpLayoutId;
          _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
          final String _tmpFrameUri;
          _tmpFrameUri = _cursor.getString(_cursorIndexOfFrameUri);
          final CustomFrame _tmpCustomFrame;
          // A CustomFrame is built unless all three of its columns are NULL. If even one holds a
          // value, all three floats are read and passed to the constructor.
          if (!(_cursor.isNull(_cursorIndexOfBorderSize) && _cursor.isNull(_cursorIndexOfSpacing) && _cursor.isNull(_cursorIndexOfCornerRadius))) {
            final float _tmpBorderSize;
            _tmpBorderSize = _cursor.getFloat(_cursorIndexOfBorderSize);
            final float _tmpSpacing;
            _tmpSpacing = _cursor.getFloat(_cursorIndexOfSpacing);
            final float _tmpCornerRadius;
            _tmpCornerRadius = _cursor.getFloat(_cursorIndexOfCornerRadius);
            _tmpCustomFrame = new CustomFrame(_tmpBorderSize,_tmpSpacing,_tmpCornerRadius);
          } else {
            _tmpCustomFrame = null;
          }
          // Appending to the looked-up list changes the caller's list directly. This is how the
          // rows reach getById and getByState without a return value.
          _tmpRelation.add(new PersistedPostcardFront(_item_1,_tmpLayoutId,_tmpFrameUri,_tmpCustomFrame));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends postcardFrontLayoutParams rows to the list under the row's uuid. The empty-set check,
   * 999-key batching and skip rules are the same as in fetchPostcardFronts.
   */
  private void fetchFrontLayoutParams(
      final ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      // The batches share the caller's lists, as in the other fetch methods. For 1000 keys this
      // gives two queries, of 999 keys and 1 key.
      ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchFrontLayoutParams(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardFrontLayoutParams>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchFrontLayoutParams(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each row has three columns: the owning uuid, a string key and a float value.
    _stringBuilder.append("SELECT `uuid`,`key`,`value` FROM `postcardFrontLayoutParams` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Returns without touching the lists if the result has no uuid column.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // The lookup uses the raw uuid text, so it must match the key text read from postcards
        // exactly. A row whose uuid string differs in any character finds no list and is skipped.
        final ArrayList<PersistedPostcardFrontLayoutParams> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
          final String _tmpKey_1;
          // This is the row's own key column, not the map key read above.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          final float _tmpValue;
          // value is read as a float.
          _tmpValue = _cursor.getFloat(_cursorIndexOfValue);
          _tmpRelation.add(new PersistedPostcardFrontLayoutParams(_item_1,_tmpKey_1,_tmpValue));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends postcardImages rows to the list under the row's uuid. Each row carries an index, a uri
   * and an optional transform. The empty-set, batching and skip rules are the same as in the other
   * fetch methods.
   */
  private void fetchPostcardImages(
      final ArrayMap<String, ArrayList<PersistedPostcardImage>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PersistedPostcardImage>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardImage>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchPostcardImages(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedPostcardImage>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchPostcardImages(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The twelve transform_ columns are selected alongside uuid, imageIndex and uri, and are later
    // combined into one transform object.
    _stringBuilder.append("SELECT `uuid`,`imageIndex`,`uri`,`transform_mscalex`,`transform_mskewx`,`transform_mtransx`,`transform_mskewy`,`transform_mscaley`,`transform_mtransy`,`transform_viewWidth`,`transform_viewHeight`,`transform_imageWidth`,`transform_imageHeight`,`transform_fullResolutionImageWidth`,`transform_fullResolutionImageHeight` FROM `postcardImages` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the uuid column is missing, the method returns quietly and the lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfImageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imageIndex");
      final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
      final int _cursorIndexOfMscalex = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mscalex");
      final int _cursorIndexOfMskewx = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mskewx");
      final int _cursorIndexOfMtransx = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mtransx");
      final int _cursorIndexOfMskewy = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mskewy");
      final int _cursorIndexOfMscaley = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mscaley");
      final int _cursorIndexOfMtransy = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_mtransy");
      final int _cursorIndexOfViewWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_viewWidth");
      final int _cursorIndexOfViewHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_viewHeight");
      final int _cursorIndexOfImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_imageWidth");
      final int _cursorIndexOfImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_imageHeight");
      final int _cursorIndexOfFullResolutionImageWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_fullResolutionImageWidth");
      final int _cursorIndexOfFullResolutionImageHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "transform_fullResolutionImageHeight");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedPostcardImage> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
          final int _tmpIndex;
          // This _tmpIndex holds the imageIndex column. It has nothing to do with the batching
          // counter of the same name, which lives in a different block.
          _tmpIndex = _cursor.getInt(_cursorIndexOfImageIndex);
          final String _tmpUri;
          _tmpUri = _cursor.getString(_cursorIndexOfUri);
          final PersistedPostcardImageTransform _tmpTransform;
          // The transform is null only when all twelve of its columns are NULL. A value in any one
          // of them makes a transform, and the other eleven are read as the cursor returns them.
          if (!(_cursor.isNull(_cursorIndexOfMscalex) && _cursor.isNull(_cursorIndexOfMskewx) && _cursor.isNull(_cursorIndexOfMtransx) && _cursor.isNull(_cursorIndexOfMskewy) && _cursor.isNull(_cursorIndexOfMscaley) && _cursor.isNull(_cursorIndexOfMtransy) && _cursor.isNull(_cursorIndexOfViewWidth) && _cursor.isNull(_cursorIndexOfViewHeight) && _cursor.isNull(_cursorIndexOfImageWidth) && _cursor.isNull(_cursorIndexOfImageHeight) && _cursor.isNull(_cursorIndexOfFullResolutionImageWidth) && _cursor.isNull(_cursorIndexOfFullResolutionImageHeight))) {
            final float _tmpMscalex;
            // The six m-prefixed values are read as floats and the six sizes after them as ints,
            // in the order the PersistedPostcardImageTransform constructor takes them.
            _tmpMscalex = _cursor.getFloat(_cursorIndexOfMscalex);
            final float _tmpMskewx;
            _tmpMskewx = _cursor.getFloat(_cursorIndexOfMskewx);
            final float _tmpMtransx;
            _tmpMtransx = _cursor.getFloat(_cursorIndexOfMtransx);
            final float _tmpMskewy;
            _tmpMskewy = _cursor.getFloat(_cursorIndexOfMskewy);
            final float _tmpMscaley;
            _tmpMscaley = _cursor.getFloat(_cursorIndexOfMscaley);
            final float _tmpMtransy;
            _tmpMtransy = _cursor.getFloat(_cursorIndexOfMtransy);
            final int _tmpViewWidth;
            _tmpViewWidth = _cursor.getInt(_cursorIndexOfViewWidth);
            final int _tmpViewHeight;
            _tmpViewHeight = _cursor.getInt(_cursorIndexOfViewHeight);
            final int _tmpImageWidth;
            _tmpImageWidth = _cursor.getInt(_cursorIndexOfImageWidth);
            final int _tmpImageHeight;
            _tmpImageHeight = _cursor.getInt(_cursorIndexOfImageHeight);
            final int _tmpFullResolutionW;
            _tmpFullResolutionW = _cursor.getInt(_cursorIndexOfFullResolutionImageWidth);
            final int _tmpFullResolutionH;
            _tmpFullResolutionH = _cursor.getInt(_cursorIndexOfFullResolutionImageHeight);
            _tmpTransform = new PersistedPostcardImageTransform(_tmpMscalex,_tmpMskewx,_tmpMtransx,_tmpMskewy,_tmpMscaley,_tmpMtransy,_tmpViewWidth,_tmpViewHeight,_tmpImageWidth,_tmpImageHeight,_tmpFullResolutionW,_tmpFullResolutionH);
          } else {
            _tmpTransform = null;
          }
          // The uuid, index, uri and transform are appended as one PersistedPostcardImage to the
          // caller's list for this postcard.
          _tmpRelation.add(new PersistedPostcardImage(_item_1,_tmpIndex,_tmpUri,_tmpTransform));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends decorations rows to the list under the row's postcardUuid. Decorations refer to their
   * postcard through that column rather than through uuid, so both the query and the lookup use
   * it.
   */
  private void fetchDecorations(
      final ArrayMap<String, ArrayList<PersistedDecoration>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PersistedDecoration>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedDecoration>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchDecorations(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedDecoration>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchDecorations(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN clause is on postcardUuid, which holds the same strings the key pass collected from
    // postcards.uuid.
    _stringBuilder.append("SELECT `id`,`postcardUuid`,`front`,`x`,`y`,`anchor`,`scale`,`rotation`,`stickerType` FROM `decorations` WHERE `postcardUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The map key comes from postcardUuid, so the id column plays no part in grouping.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postcardUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
      final int _cursorIndexOfFront = CursorUtil.getColumnIndexOrThrow(_cursor, "front");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfAnchor = CursorUtil.getColumnIndexOrThrow(_cursor, "anchor");
      final int _cursorIndexOfScale = CursorUtil.getColumnIndexOrThrow(_cursor, "scale");
      final int _cursorIndexOfRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "rotation");
      final int _cursorIndexOfStickerType = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerType");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedDecoration> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          // id is text holding a UUID and goes through the same converter as the postcard uuid.
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfId));
          final UUID _tmpPostcardUuid;
          _tmpPostcardUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfPostcardUuid));
          final boolean _tmpFront;
          final int _tmp;
          // front is stored as an integer, and any nonzero value reads as true: 1 gives true and 0
          // gives false.
          _tmp = _cursor.getInt(_cursorIndexOfFront);
          _tmpFront = _tmp != 0;
          final float _tmpX;
          _tmpX = _cursor.getFloat(_cursorIndexOfX);
          final float _tmpY;
          _tmpY = _cursor.getFloat(_cursorIndexOfY);
          final int _tmpAnchor;
          // anchor is passed on as a raw int, with no conversion.
          _tmpAnchor = _cursor.getInt(_cursorIndexOfAnchor);
          final float _tmpScale;
          _tmpScale = _cursor.getFloat(_cursorIndexOfScale);
          final float _tmpRotation;
          _tmpRotation = _cursor.getFloat(_cursorIndexOfRotation);
          final String _tmpStickerType;
          _tmpStickerType = _cursor.getString(_cursorIndexOfStickerType);
          // The decoration is appended to the list for its postcard. Front-side and back-side
          // decorations share that one list, told apart only by the front flag.
          _tmpRelation.add(new PersistedDecoration(_item_1,_tmpPostcardUuid,_tmpFront,_tmpX,_tmpY,_tmpAnchor,_tmpScale,_tmpRotation,_tmpStickerType));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends textStickers rows to the list under their postcardUuid. Grouping, batching and skip
   * rules are the same as in fetchDecorations.
   */
  private void fetchTextStickers(
      final ArrayMap<String, ArrayList<PersistedTextSticker>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PersistedTextSticker>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedTextSticker>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchTextStickers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedTextSticker>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchTextStickers(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Along with the sticker's text and style, the query selects the size-related columns that are
    // passed into PersistedTextSticker.
    _stringBuilder.append("SELECT `id`,`postcardUuid`,`front`,`text`,`textColor`,`font`,`relativeFontSize`,`alignment`,`absoluteTextSize`,`postcardMinDimension`,`decorationMaxWidth`,`decorationMaxHeight` FROM `textStickers` WHERE `postcardUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Grouping uses postcardUuid. If that column is missing, the method returns with the lists
      // untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postcardUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
      final int _cursorIndexOfFront = CursorUtil.getColumnIndexOrThrow(_cursor, "front");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfFont = CursorUtil.getColumnIndexOrThrow(_cursor, "font");
      final int _cursorIndexOfRelativeFontSize = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeFontSize");
      final int _cursorIndexOfAlignment = CursorUtil.getColumnIndexOrThrow(_cursor, "alignment");
      final int _cursorIndexOfAbsoluteTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "absoluteTextSize");
      final int _cursorIndexOfPostcardMinDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardMinDimension");
      final int _cursorIndexOfDecorationMaxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "decorationMaxWidth");
      final int _cursorIndexOfDecorationMaxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "decorationMaxHeight");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedTextSticker> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfId));
          final UUID _tmpPostcardUuid;
          _tmpPostcardUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfPostcardUuid));
          final boolean _tmpFront;
          final int _tmp;
          // front becomes a boolean by comparing with zero, so any nonzero integer reads as true.
          _tmp = _cursor.getInt(_cursorIndexOfFront);
          _tmpFront = _tmp != 0;
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfText);
          final int _tmpTextColor;
          // textColor is read as a plain int and passed on without conversion.
          _tmpTextColor = _cursor.getInt(_cursorIndexOfTextColor);
          final String _tmpFont;
          _tmpFont = _cursor.getString(_cursorIndexOfFont);
          final float _tmpRelativeFontSize;
          _tmpRelativeFontSize = _cursor.getFloat(_cursorIndexOfRelativeFontSize);
          final String _tmpAlignment;
          // alignment stays a string here, and no converter is applied to it.
          _tmpAlignment = _cursor.getString(_cursorIndexOfAlignment);
          final float _tmpAbsoluteTextSize;
          _tmpAbsoluteTextSize = _cursor.getFloat(_cursorIndexOfAbsoluteTextSize);
          final int _tmpPostcardMinDimension;
          // postcardMinDimension and the two max sizes are read as ints, while both font sizes
          // above are floats.
          _tmpPostcardMinDimension = _cursor.getInt(_cursorIndexOfPostcardMinDimension);
          final int _tmpDecorationMaxWidth;
          _tmpDecorationMaxWidth = _cursor.getInt(_cursorIndexOfDecorationMaxWidth);
          final int _tmpDecorationMaxHeight;
          _tmpDecorationMaxHeight = _cursor.getInt(_cursorIndexOfDecorationMaxHeight);
          _tmpRelation.add(new PersistedTextSticker(_item_1,_tmpPostcardUuid,_tmpFront,_tmpText,_tmpTextColor,_tmpFont,_tmpRelativeFontSize,_tmpAlignment,_tmpAbsoluteTextSize,_tmpPostcardMinDimension,_tmpDecorationMaxWidth,_tmpDecorationMaxHeight));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends emojiStickers rows to the list under their postcardUuid. The empty-set, batching and
   * skip rules are the same as in the other fetch methods.
   */
  private void fetchEmojiStickers(
      final ArrayMap<String, ArrayList<PersistedEmojiSticker>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PersistedEmojiSticker>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedEmojiSticker>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchEmojiStickers(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedEmojiSticker>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchEmojiStickers(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only four columns are selected: the sticker's id, the owning postcardUuid, the front flag
    // and the emoji text.
    _stringBuilder.append("SELECT `id`,`postcardUuid`,`front`,`emoji` FROM `emojiStickers` WHERE `postcardUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Grouping uses postcardUuid. A missing column makes the method return without changes.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postcardUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
      final int _cursorIndexOfFront = CursorUtil.getColumnIndexOrThrow(_cursor, "front");
      final int _cursorIndexOfEmoji = CursorUtil.getColumnIndexOrThrow(_cursor, "emoji");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedEmojiSticker> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _item_1;
          _item_1 = Converters.toUuid(_cursor.getString(_cursorIndexOfId));
          final UUID _tmpPostcardUuid;
          _tmpPostcardUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfPostcardUuid));
          final boolean _tmpFront;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFront);
          // Nonzero means true, in the same way as for decorations and text stickers.
          _tmpFront = _tmp != 0;
          final String _tmpEmoji;
          // The emoji is passed on as the stored string, without conversion.
          _tmpEmoji = _cursor.getString(_cursorIndexOfEmoji);
          _tmpRelation.add(new PersistedEmojiSticker(_item_1,_tmpPostcardUuid,_tmpFront,_tmpEmoji));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends postcardRecipientRelation rows to the list under their uuid. Each row pairs that uuid
   * with a recipientId.
   */
  private void fetchRecipientRelations(
      final ArrayMap<String, ArrayList<PostcardRecipientRelation>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PostcardRecipientRelation>> _tmpInnerMap = new ArrayMap<String, ArrayList<PostcardRecipientRelation>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchRecipientRelations(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PostcardRecipientRelation>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchRecipientRelations(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The relation table stores the postcard in its uuid column, so the IN clause filters on uuid
    // here.
    _stringBuilder.append("SELECT `uuid`,`recipientId` FROM `postcardRecipientRelation` WHERE `uuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the uuid column is missing, the method returns and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientId");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PostcardRecipientRelation> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UUID _tmpUuid;
          // The stored uuid text is converted back to a UUID for the relation object.
          _tmpUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfUuid));
          final long _tmpRecipientId;
          // recipientId is read as a long, with no NULL check.
          _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          _tmpRelation.add(new PostcardRecipientRelation(_tmpUuid,_tmpRecipientId));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends recipients rows to the list under their postcardUuid. These rows are found directly by
   * postcard, independently of the relation rows that fetchRecipientRelations loads.
   */
  private void fetchRecipients(
      final ArrayMap<String, ArrayList<PersistedRecipient>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 bound parameters
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<PersistedRecipient>> _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedRecipient>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while(_mapIndex < _map.size()) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          fetchRecipients(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PersistedRecipient>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        fetchRecipients(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the recipient's id, owning postcardUuid and address columns, and filters on
    // postcardUuid.
    _stringBuilder.append("SELECT `id`,`postcardUuid`,`name`,`name_co`,`streetAddress`,`postalCode`,`city`,`countryIsoCode` FROM `recipients` WHERE `postcardUuid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Grouping uses postcardUuid. A missing column leaves the lists untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postcardUuid");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPostcardUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "postcardUuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameCo = CursorUtil.getColumnIndexOrThrow(_cursor, "name_co");
      final int _cursorIndexOfStreetAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "streetAddress");
      final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountryIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryIsoCode");
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<PersistedRecipient> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Long _tmpId;
          // id may be NULL, so it is checked before getLong and passed on as a null Long in that
          // case. No other column in this method gets such a check.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final UUID _tmpPostcardUuid;
          // postcardUuid is converted back to a UUID, even though its raw string was already used
          // as the map key.
          _tmpPostcardUuid = Converters.toUuid(_cursor.getString(_cursorIndexOfPostcardUuid));
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpName_co;
          _tmpName_co = _cursor.getString(_cursorIndexOfNameCo);
          final String _tmpStreetAddress;
          _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
          final String _tmpPostalCode;
          _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          final String _tmpCity;
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
          final String _tmpCountryIsoCode;
          _tmpCountryIsoCode = _cursor.getString(_cursorIndexOfCountryIsoCode);
          // The address fields are passed on as stored strings, and the recipient is appended to
          // its postcard's list.
          _tmpRelation.add(new PersistedRecipient(_tmpId,_tmpPostcardUuid,_tmpName,_tmpName_co,_tmpStreetAddress,_tmpPostalCode,_tmpCity,_tmpCountryIsoCode));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
