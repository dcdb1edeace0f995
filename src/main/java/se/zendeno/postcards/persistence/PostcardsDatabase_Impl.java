/*
 * Sets up the postcards SQLite database through Room and hands out its data-access objects.
 * createOpenHelper builds an open helper whose delegate creates, drops, validates and opens nine
 * app tables plus Room's master table at schema version 4. createInvalidationTracker registers the
 * same nine tables for change notifications, and clearAllTables empties them in one transaction.
 * Each DAO accessor builds one DAO bound to this database on first use and caches it in a volatile
 * field using double-checked locking, so every caller shares one instance. The table list is
 * repeated in several methods, so a table added or renamed must be changed in all of them.
 */
package se.zendeno.postcards.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import se.zendeno.postcards.persistence.dao.AddressDao;
import se.zendeno.postcards.persistence.dao.CardDao;
import se.zendeno.postcards.persistence.dao.CartDao;
import se.zendeno.postcards.persistence.dao.DecorationDao;
import se.zendeno.postcards.persistence.dao.DecorationDao_Impl;
import se.zendeno.postcards.persistence.dao.EmojiStickerDao;
import se.zendeno.postcards.persistence.dao.PostcardDao;
import se.zendeno.postcards.persistence.dao.PostcardDaoImpl;
import se.zendeno.postcards.persistence.dao.PostcardDaoImpl2;
import se.zendeno.postcards.persistence.dao.PostcardFrontDao;
import se.zendeno.postcards.persistence.dao.PostcardFrontLayoutParamsDao;
import se.zendeno.postcards.persistence.dao.PostcardFrontLayoutParamsDao_Impl;
import se.zendeno.postcards.persistence.dao.PostcardImageDao;
import se.zendeno.postcards.persistence.dao.PostcardImageDao_Impl;
import se.zendeno.postcards.persistence.dao.PostcardLayoutDao_Impl;
import se.zendeno.postcards.persistence.dao.PostcardRecipientRelationDao_Impl;
import se.zendeno.postcards.persistence.dao.RecipientDao_Impl;
import se.zendeno.postcards.persistence.dao.RecipientDaoImpl;
import se.zendeno.postcards.persistence.dao.TextStickerDao;
import se.zendeno.postcards.persistence.dao.TextStickerDaoImpl;

/**
 * Concrete PostcardsDatabase whose accessors each name a DAO type, a cache field and a constructed
 * implementation class. The accessor name, field name and constructed class do not always match,
 * so read the constructor call in each accessor to see which class a caller actually receives.
 */
public final class PostcardsDatabase_Impl extends PostcardsDatabase {
    /**
     * Cache for cardDao. Like every field below, it starts null and is assigned at most once while
     * holding this object's monitor. It is volatile so a thread that reads it outside the lock
     * sees either null or a fully constructed DAO.
     */
    private volatile CardDao cardDao;

    private volatile DecorationDao decorationDao;

    private volatile EmojiStickerDao emojiStickerDao;

    private volatile PostcardDao postcardDao;

    /**
     * Cache for the CartDao returned by cartDao, which stores a PostcardLayoutDao_Impl here.
     */
    private volatile CartDao postcardLayoutDao;

    private volatile PostcardFrontDao postcardFrontDao;

    private volatile PostcardImageDao postcardImageDao;

    private volatile TextStickerDao textStickerDao;

    /**
     * Cache for the AddressDao returned by addressDao, which stores a
     * PostcardRecipientRelationDao_Impl here.
     */
    private volatile AddressDao postcardRecipientRelationDao;

    private volatile PostcardFrontLayoutParamsDao postcardFrontLayoutParamsDao;

    /**
     * Returns the PostcardImageDao, creating a PostcardImageDao_Impl on the first call and
     * returning that same object on every later call.
     */
    @Override
    public PostcardImageDao recipientRelationsDao() {
        // Fast path: once the field is set, a plain volatile read returns it without taking the
        // lock.
        if (postcardImageDao != null) {
            return postcardImageDao;
        } else {
            // Locks on the database object itself, so all accessors share one monitor. Concurrent
            // first calls to different accessors wait for each other briefly.
            synchronized(this) {
                // Checked again under the lock because another thread may have created the DAO
                // between the unlocked read and entering synchronized. Without this second check
                // two instances could be built, and callers would hold different objects.
                if(postcardImageDao == null) {
                    postcardImageDao = new PostcardImageDao_Impl(this);
                }
                // Returned from inside the lock so the caller gets exactly the instance that was
                // stored.
                return postcardImageDao;
            }
        }
    }

    /**
     * Returns the PostcardFrontDao, built as PostcardDaoImpl2 on the first call. It uses the same
     * double-checked caching as recipientRelationsDao.
     */
    @Override
    public PostcardFrontDao productDao() {
        if (postcardFrontDao != null) {
            return postcardFrontDao;
        } else {
            synchronized(this) {
                if(postcardFrontDao == null) {
                    postcardFrontDao = new PostcardDaoImpl2(this);
                }
                return postcardFrontDao;
            }
        }
    }

    /**
     * Returns the PostcardDao, built on the first call as RecipientDaoImpl and cached in
     * postcardDao.
     */
    @Override
    public PostcardDao recipientsDao() {
        if (postcardDao != null) {
            return postcardDao;
        } else {
            synchronized(this) {
                if(postcardDao == null) {
                    postcardDao = new RecipientDaoImpl(this);
                }
                return postcardDao;
            }
        }
    }

    /**
     * Returns the TextStickerDao, built on the first call as TextStickerDaoImpl and cached in
     * textStickerDao.
     */
    @Override
    public TextStickerDao orderDao() {
        if (textStickerDao != null) {
            return textStickerDao;
        } else {
            synchronized(this) {
                if(textStickerDao == null) {
                    textStickerDao = new TextStickerDaoImpl(this);
                }
                return textStickerDao;
            }
        }
    }

    /**
     * Builds the tracker Room uses to tell observers which tables changed after a write.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables are mapped, because none of the tables is declared as a
        // full-text-search table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so there is no mapping from views to the tables behind
        // them.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These nine names must match the tables created in createAllTables. Writes to a table
        // left out here would not notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipients","decorations","textStickers","emojiStickers","postcards","postcardFronts","postcardFrontLayoutParams","postcardImages","postcardRecipientRelation");
    }

    /**
     * Returns the helper that opens the named database file. Room calls it once when the database
     * is built.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper drives creation, migration and opening, and calls back into this
        // delegate. 4 is the schema version. The two strings passed after the delegate are the
        // expected identity hash and the legacy hash, which Room checks against room_master_table
        // on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a brand-new file. In recipients, id is INTEGER PRIMARY KEY
                // AUTOINCREMENT, so SQLite assigns increasing row ids. The other tables use text
                // or composite keys that the caller supplies.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recipients` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `postcardUuid` TEXT, `name` TEXT NOT NULL, `name_co` TEXT, `streetAddress` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `city` TEXT NOT NULL, `countryIsoCode` TEXT NOT NULL)");
                // Indexes recipients by postcardUuid so rows for one postcard can be found without
                // a full scan. The three sticker and decoration tables below get the same index.
                _db.execSQL("CREATE  INDEX `index_recipients_postcardUuid` ON `recipients` (`postcardUuid`)");
                // decorations is keyed by a caller-supplied text id. Every position, anchor, scale
                // and rotation column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `decorations` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `anchor` INTEGER NOT NULL, `scale` REAL NOT NULL, `rotation` REAL NOT NULL, `stickerType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE  INDEX `index_decorations_postcardUuid` ON `decorations` (`postcardUuid`)");
                // textStickers stores twelve columns per sticker, all NOT NULL except
                // postcardUuid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `textStickers` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `text` TEXT NOT NULL, `textColor` INTEGER NOT NULL, `font` TEXT NOT NULL, `relativeFontSize` REAL NOT NULL, `alignment` TEXT NOT NULL, `absoluteTextSize` REAL NOT NULL, `postcardMinDimension` INTEGER NOT NULL, `decorationMaxWidth` INTEGER NOT NULL, `decorationMaxHeight` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE  INDEX `index_textStickers_postcardUuid` ON `textStickers` (`postcardUuid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `emojiStickers` (`id` TEXT NOT NULL, `postcardUuid` TEXT, `front` INTEGER NOT NULL, `emoji` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE  INDEX `index_emojiStickers_postcardUuid` ON `emojiStickers` (`postcardUuid`)");
                // postcards is keyed by uuid. date is a NOT NULL integer, and
                // paymentTransactionId, premadeFront and cardSizeName may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `postcards` (`uuid` TEXT NOT NULL, `state` TEXT NOT NULL, `paymentTransactionId` TEXT, `format` TEXT NOT NULL, `premadeFront` TEXT, `cardSizeName` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // postcardFronts is keyed by uuid and holds the layout id plus three NOT NULL
                // customFrame_ values in the same row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `postcardFronts` (`uuid` TEXT NOT NULL, `layoutId` TEXT NOT NULL, `frameUri` TEXT, `customFrame_borderSize` REAL NOT NULL, `customFrame_spacing` REAL NOT NULL, `customFrame_cornerRadius` REAL NOT NULL, PRIMARY KEY(`uuid`))");
                // The composite key (uuid, key) allows one value per parameter name per front.
                // Inserting the same pair twice conflicts on the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `postcardFrontLayoutParams` (`uuid` TEXT NOT NULL, `key` TEXT NOT NULL, `value` REAL NOT NULL, PRIMARY KEY(`uuid`, `key`))");
                // The composite key (uuid, imageIndex) allows one row per image slot. The
                // transform_ columns store matrix entries and sizes flat in the same row, all NOT
                // NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `postcardImages` (`uuid` TEXT NOT NULL, `imageIndex` INTEGER NOT NULL, `uri` TEXT NOT NULL, `transform_mscalex` REAL NOT NULL, `transform_mskewx` REAL NOT NULL, `transform_mtransx` REAL NOT NULL, `transform_mskewy` REAL NOT NULL, `transform_mscaley` REAL NOT NULL, `transform_mtransy` REAL NOT NULL, `transform_viewWidth` INTEGER NOT NULL, `transform_viewHeight` INTEGER NOT NULL, `transform_imageWidth` INTEGER NOT NULL, `transform_imageHeight` INTEGER NOT NULL, `transform_fullResolutionImageWidth` INTEGER NOT NULL, `transform_fullResolutionImageHeight` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `imageIndex`))");
                // Link table between postcard uuids and recipient ids. Its composite key stops the
                // same pair from being stored twice.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `postcardRecipientRelation` (`uuid` TEXT NOT NULL, `recipientId` INTEGER NOT NULL, PRIMARY KEY(`uuid`, `recipientId`))");
                // Room's bookkeeping table, created alongside the app tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash at the fixed row id 42. The value must equal the first
                // hash passed to RoomOpenHelper, or later opens report that the schema cannot be
                // verified.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '394d02166d58e2a7a33f7e4166d420b1')");
            }

            // Drops each app table. Room uses this when it recreates the schema instead of
            // migrating it. The order does not matter because no table declares a foreign key.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `recipients`");
                _db.execSQL("DROP TABLE IF EXISTS `decorations`");
                _db.execSQL("DROP TABLE IF EXISTS `textStickers`");
                _db.execSQL("DROP TABLE IF EXISTS `emojiStickers`");
                _db.execSQL("DROP TABLE IF EXISTS `postcards`");
                _db.execSQL("DROP TABLE IF EXISTS `postcardFronts`");
                _db.execSQL("DROP TABLE IF EXISTS `postcardFrontLayoutParams`");
                _db.execSQL("DROP TABLE IF EXISTS `postcardImages`");
                _db.execSQL("DROP TABLE IF EXISTS `postcardRecipientRelation`");
            }

            // Runs when a fresh database file has just been created, after createAllTables. It
            // forwards the event to any callbacks registered on the builder, and mCallbacks is
            // null when none were added.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    // The size is read once and the list is indexed directly rather than iterated.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open handle so the base class runs its queries and transactions on
                // this connection.
                mDatabase = _db;
                // Sets up the invalidation tracker before user callbacks run, so the tracker is
                // already in place for anything those callbacks do.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before migrations run, removes the triggers Room uses to keep full-text-search
            // tables in sync, so migration statements run without them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Runs after migrations to confirm that the schema on disk matches the one this code
            // expects. For each table it builds the expected TableInfo, reads the actual one, and
            // throws IllegalStateException on the first mismatch. Tables after a failing one are
            // not checked.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsRecipients = new HashMap<String, TableInfo.Column>(8);
                _columnsRecipients.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
                _columnsRecipients.put("postcardUuid", new TableInfo.Column("postcardUuid", "TEXT", false, 0));
                _columnsRecipients.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsRecipients.put("name_co", new TableInfo.Column("name_co", "TEXT", false, 0));
                _columnsRecipients.put("streetAddress", new TableInfo.Column("streetAddress", "TEXT", true, 0));
                _columnsRecipients.put("postalCode", new TableInfo.Column("postalCode", "TEXT", true, 0));
                _columnsRecipients.put("city", new TableInfo.Column("city", "TEXT", true, 0));
                _columnsRecipients.put("countryIsoCode", new TableInfo.Column("countryIsoCode", "TEXT", true, 0));
                // No foreign keys are expected. A migration that adds one would make the
                // comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecipients = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecipients = new HashSet<TableInfo.Index>(1);
                _indicesRecipients.add(new TableInfo.Index("index_recipients_postcardUuid", false, Arrays.asList("postcardUuid")));
                final TableInfo _infoRecipients = new TableInfo("recipients", _columnsRecipients, _foreignKeysRecipients, _indicesRecipients);
                final TableInfo _existingRecipients = TableInfo.read(_db, "recipients");
                // Compares the expected description with the one read from the database. The
                // thrown message prints both, plus the entity class name, so a failing migration
                // shows exactly which column or index differs.
                if (! _infoRecipients.equals(_existingRecipients)) {
                    throw new IllegalStateException("Migration didn't properly handle recipients(se.zendeno.postcards.persistence.entity.PersistedRecipient).\n"
                            + " Expected:\n" + _infoRecipients + "\n"
                            + " Found:\n" + _existingRecipients);
                }
                // decorations expects nine columns. The text id is the only key column, at
                // position 1, and is marked not-null.
                final HashMap<String, TableInfo.Column> _columnsDecorations = new HashMap<String, TableInfo.Column>(9);
                _columnsDecorations.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsDecorations.put("postcardUuid", new TableInfo.Column("postcardUuid", "TEXT", false, 0));
                _columnsDecorations.put("front", new TableInfo.Column("front", "INTEGER", true, 0));
                _columnsDecorations.put("x", new TableInfo.Column("x", "REAL", true, 0));
                _columnsDecorations.put("y", new TableInfo.Column("y", "REAL", true, 0));
                _columnsDecorations.put("anchor", new TableInfo.Column("anchor", "INTEGER", true, 0));
                _columnsDecorations.put("scale", new TableInfo.Column("scale", "REAL", true, 0));
                _columnsDecorations.put("rotation", new TableInfo.Column("rotation", "REAL", true, 0));
                _columnsDecorations.put("stickerType", new TableInfo.Column("stickerType", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDecorations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDecorations = new HashSet<TableInfo.Index>(1);
                _indicesDecorations.add(new TableInfo.Index("index_decorations_postcardUuid", false, Arrays.asList("postcardUuid")));
                final TableInfo _infoDecorations = new TableInfo("decorations", _columnsDecorations, _foreignKeysDecorations, _indicesDecorations);
                final TableInfo _existingDecorations = TableInfo.read(_db, "decorations");
                if (! _infoDecorations.equals(_existingDecorations)) {
                    throw new IllegalStateException("Migration didn't properly handle decorations(se.zendeno.postcards.persistence.entity.PersistedDecoration).\n"
                            + " Expected:\n" + _infoDecorations + "\n"
                            + " Found:\n" + _existingDecorations);
                }
                // The map capacity of 12 equals the textStickers column count. Only postcardUuid
                // may be null.
                final HashMap<String, TableInfo.Column> _columnsTextStickers = new HashMap<String, TableInfo.Column>(12);
                _columnsTextStickers.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTextStickers.put("postcardUuid", new TableInfo.Column("postcardUuid", "TEXT", false, 0));
                _columnsTextStickers.put("front", new TableInfo.Column("front", "INTEGER", true, 0));
                _columnsTextStickers.put("text", new TableInfo.Column("text", "TEXT", true, 0));
                _columnsTextStickers.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0));
                _columnsTextStickers.put("font", new TableInfo.Column("font", "TEXT", true, 0));
                _columnsTextStickers.put("relativeFontSize", new TableInfo.Column("relativeFontSize", "REAL", true, 0));
                _columnsTextStickers.put("alignment", new TableInfo.Column("alignment", "TEXT", true, 0));
                _columnsTextStickers.put("absoluteTextSize", new TableInfo.Column("absoluteTextSize", "REAL", true, 0));
                _columnsTextStickers.put("postcardMinDimension", new TableInfo.Column("postcardMinDimension", "INTEGER", true, 0));
                _columnsTextStickers.put("decorationMaxWidth", new TableInfo.Column("decorationMaxWidth", "INTEGER", true, 0));
                _columnsTextStickers.put("decorationMaxHeight", new TableInfo.Column("decorationMaxHeight", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTextStickers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTextStickers = new HashSet<TableInfo.Index>(1);
                _indicesTextStickers.add(new TableInfo.Index("index_textStickers_postcardUuid", false, Arrays.asList("postcardUuid")));
                final TableInfo _infoTextStickers = new TableInfo("textStickers", _columnsTextStickers, _foreignKeysTextStickers, _indicesTextStickers);
                final TableInfo _existingTextStickers = TableInfo.read(_db, "textStickers");
                if (! _infoTextStickers.equals(_existingTextStickers)) {
                    throw new IllegalStateException("Migration didn't properly handle textStickers(se.zendeno.postcards.persistence.entity.PersistedTextSticker).\n"
                            + " Expected:\n" + _infoTextStickers + "\n"
                            + " Found:\n" + _existingTextStickers);
                }
                // emojiStickers expects four columns. Its postcardUuid index is checked the same
                // way as the other sticker tables.
                final HashMap<String, TableInfo.Column> _columnsEmojiStickers = new HashMap<String, TableInfo.Column>(4);
                _columnsEmojiStickers.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsEmojiStickers.put("postcardUuid", new TableInfo.Column("postcardUuid", "TEXT", false, 0));
                _columnsEmojiStickers.put("front", new TableInfo.Column("front", "INTEGER", true, 0));
                _columnsEmojiStickers.put("emoji", new TableInfo.Column("emoji", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmojiStickers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEmojiStickers = new HashSet<TableInfo.Index>(1);
                _indicesEmojiStickers.add(new TableInfo.Index("index_emojiStickers_postcardUuid", false, Arrays.asList("postcardUuid")));
                final TableInfo _infoEmojiStickers = new TableInfo("emojiStickers", _columnsEmojiStickers, _foreignKeysEmojiStickers, _indicesEmojiStickers);
                final TableInfo _existingEmojiStickers = TableInfo.read(_db, "emojiStickers");
                if (! _infoEmojiStickers.equals(_existingEmojiStickers)) {
                    throw new IllegalStateException("Migration didn't properly handle emojiStickers(se.zendeno.postcards.persistence.entity.PersistedEmojiSticker).\n"
                            + " Expected:\n" + _infoEmojiStickers + "\n"
                            + " Found:\n" + _existingEmojiStickers);
                }
                // postcards expects no indices, so an index added on disk by a migration would
                // fail this check.
                final HashMap<String, TableInfo.Column> _columnsPostcards = new HashMap<String, TableInfo.Column>(7);
                _columnsPostcards.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsPostcards.put("state", new TableInfo.Column("state", "TEXT", true, 0));
                _columnsPostcards.put("paymentTransactionId", new TableInfo.Column("paymentTransactionId", "TEXT", false, 0));
                _columnsPostcards.put("format", new TableInfo.Column("format", "TEXT", true, 0));
                _columnsPostcards.put("premadeFront", new TableInfo.Column("premadeFront", "TEXT", false, 0));
                _columnsPostcards.put("cardSizeName", new TableInfo.Column("cardSizeName", "TEXT", false, 0));
                _columnsPostcards.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostcards = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostcards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostcards = new TableInfo("postcards", _columnsPostcards, _foreignKeysPostcards, _indicesPostcards);
                final TableInfo _existingPostcards = TableInfo.read(_db, "postcards");
                if (! _infoPostcards.equals(_existingPostcards)) {
                    throw new IllegalStateException("Migration didn't properly handle postcards(se.zendeno.postcards.persistence.entity.PersistedPostcard).\n"
                            + " Expected:\n" + _infoPostcards + "\n"
                            + " Found:\n" + _existingPostcards);
                }
                // postcardFronts expects six columns. frameUri is the only nullable one.
                final HashMap<String, TableInfo.Column> _columnsPostcardFronts = new HashMap<String, TableInfo.Column>(6);
                _columnsPostcardFronts.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsPostcardFronts.put("layoutId", new TableInfo.Column("layoutId", "TEXT", true, 0));
                _columnsPostcardFronts.put("frameUri", new TableInfo.Column("frameUri", "TEXT", false, 0));
                _columnsPostcardFronts.put("customFrame_borderSize", new TableInfo.Column("customFrame_borderSize", "REAL", true, 0));
                _columnsPostcardFronts.put("customFrame_spacing", new TableInfo.Column("customFrame_spacing", "REAL", true, 0));
                _columnsPostcardFronts.put("customFrame_cornerRadius", new TableInfo.Column("customFrame_cornerRadius", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostcardFronts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostcardFronts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostcardFronts = new TableInfo("postcardFronts", _columnsPostcardFronts, _foreignKeysPostcardFronts, _indicesPostcardFronts);
                final TableInfo _existingPostcardFronts = TableInfo.read(_db, "postcardFronts");
                if (! _infoPostcardFronts.equals(_existingPostcardFronts)) {
                    throw new IllegalStateException("Migration didn't properly handle postcardFronts(se.zendeno.postcards.persistence.entity.PersistedPostcardFront).\n"
                            + " Expected:\n" + _infoPostcardFronts + "\n"
                            + " Found:\n" + _existingPostcardFronts);
                }
                // The composite key is described by positions: uuid is 1 and key is 2, matching
                // PRIMARY KEY(`uuid`, `key`). A table whose key lists them in the other order
                // would not match.
                final HashMap<String, TableInfo.Column> _columnsPostcardFrontLayoutParams = new HashMap<String, TableInfo.Column>(3);
                _columnsPostcardFrontLayoutParams.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsPostcardFrontLayoutParams.put("key", new TableInfo.Column("key", "TEXT", true, 2));
                _columnsPostcardFrontLayoutParams.put("value", new TableInfo.Column("value", "REAL", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostcardFrontLayoutParams = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostcardFrontLayoutParams = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostcardFrontLayoutParams = new TableInfo("postcardFrontLayoutParams", _columnsPostcardFrontLayoutParams, _foreignKeysPostcardFrontLayoutParams, _indicesPostcardFrontLayoutParams);
                final TableInfo _existingPostcardFrontLayoutParams = TableInfo.read(_db, "postcardFrontLayoutParams");
                if (! _infoPostcardFrontLayoutParams.equals(_existingPostcardFrontLayoutParams)) {
                    throw new IllegalStateException("Migration didn't properly handle postcardFrontLayoutParams(se.zendeno.postcards.persistence.entity.PersistedPostcardFrontLayoutParams).\n"
                            + " Expected:\n" + _infoPostcardFrontLayoutParams + "\n"
                            + " Found:\n" + _existingPostcardFrontLayoutParams);
                }
                // Capacity 15 equals the postcardImages column count. uuid and imageIndex carry
                // key positions 1 and 2, and every column is not-null.
                final HashMap<String, TableInfo.Column> _columnsPostcardImages = new HashMap<String, TableInfo.Column>(15);
                _columnsPostcardImages.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsPostcardImages.put("imageIndex", new TableInfo.Column("imageIndex", "INTEGER", true, 2));
                _columnsPostcardImages.put("uri", new TableInfo.Column("uri", "TEXT", true, 0));
                _columnsPostcardImages.put("transform_mscalex", new TableInfo.Column("transform_mscalex", "REAL", true, 0));
                _columnsPostcardImages.put("transform_mskewx", new TableInfo.Column("transform_mskewx", "REAL", true, 0));
                _columnsPostcardImages.put("transform_mtransx", new TableInfo.Column("transform_mtransx", "REAL", true, 0));
                _columnsPostcardImages.put("transform_mskewy", new TableInfo.Column("transform_mskewy", "REAL", true, 0));
                _columnsPostcardImages.put("transform_mscaley", new TableInfo.Column("transform_mscaley", "REAL", true, 0));
                _columnsPostcardImages.put("transform_mtransy", new TableInfo.Column("transform_mtransy", "REAL", true, 0));
                _columnsPostcardImages.put("transform_viewWidth", new TableInfo.Column("transform_viewWidth", "INTEGER", true, 0));
                _columnsPostcardImages.put("transform_viewHeight", new TableInfo.Column("transform_viewHeight", "INTEGER", true, 0));
                _columnsPostcardImages.put("transform_imageWidth", new TableInfo.Column("transform_imageWidth", "INTEGER", true, 0));
                _columnsPostcardImages.put("transform_imageHeight", new TableInfo.Column("transform_imageHeight", "INTEGER", true, 0));
                _columnsPostcardImages.put("transform_fullResolutionImageWidth", new TableInfo.Column("transform_fullResolutionImageWidth", "INTEGER", true, 0));
                _columnsPostcardImages.put("transform_fullResolutionImageHeight", new TableInfo.Column("transform_fullResolutionImageHeight", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostcardImages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostcardImages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostcardImages = new TableInfo("postcardImages", _columnsPostcardImages, _foreignKeysPostcardImages, _indicesPostcardImages);
                final TableInfo _existingPostcardImages = TableInfo.read(_db, "postcardImages");
                if (! _infoPostcardImages.equals(_existingPostcardImages)) {
                    throw new IllegalStateException("Migration didn't properly handle postcardImages(se.zendeno.postcards.persistence.entity.PersistedPostcardImage).\n"
                            + " Expected:\n" + _infoPostcardImages + "\n"
                            + " Found:\n" + _existingPostcardImages);
                }
                // The link table expects uuid at key position 1 and recipientId at key position 2,
                // with no indices.
                final HashMap<String, TableInfo.Column> _columnsPostcardRecipientRelation = new HashMap<String, TableInfo.Column>(2);
                _columnsPostcardRecipientRelation.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsPostcardRecipientRelation.put("recipientId", new TableInfo.Column("recipientId", "INTEGER", true, 2));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostcardRecipientRelation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPostcardRecipientRelation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPostcardRecipientRelation = new TableInfo("postcardRecipientRelation", _columnsPostcardRecipientRelation, _foreignKeysPostcardRecipientRelation, _indicesPostcardRecipientRelation);
                final TableInfo _existingPostcardRecipientRelation = TableInfo.read(_db, "postcardRecipientRelation");
                if (! _infoPostcardRecipientRelation.equals(_existingPostcardRecipientRelation)) {
                    throw new IllegalStateException("Migration didn't properly handle postcardRecipientRelation(se.zendeno.postcards.persistence.entity.PostcardRecipientRelation).\n"
                            + " Expected:\n" + _infoPostcardRecipientRelation + "\n"
                            + " Found:\n" + _existingPostcardRecipientRelation);
                }
            }

            // Nothing runs after migrations, so no triggers or other state need restoring.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "394d02166d58e2a7a33f7e4166d420b1", "2119901b7ca206671a0bc24c52488271");
        // Configures the underlying helper with the app context, the file name and the
        // RoomOpenHelper callback, so the create, upgrade and open events reach the delegate
        // above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the Room configuration, so the builder decides which SQLite
        // open-helper implementation backs this database.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from the nine app tables but keeps the tables and the schema.
     */
    @Override
    public void clearAllTables() {
        // Room's check that throws when called on the main thread, unless main-thread queries were
        // allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so if any DELETE throws, none of them takes
            // effect.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recipients`");
            _db.execSQL("DELETE FROM `decorations`");
            _db.execSQL("DELETE FROM `textStickers`");
            _db.execSQL("DELETE FROM `emojiStickers`");
            _db.execSQL("DELETE FROM `postcards`");
            _db.execSQL("DELETE FROM `postcardFronts`");
            _db.execSQL("DELETE FROM `postcardFrontLayoutParams`");
            _db.execSQL("DELETE FROM `postcardImages`");
            _db.execSQL("DELETE FROM `postcardRecipientRelation`");
            // Marks the transaction for commit. This is reached only if every DELETE succeeded.
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction. It commits if marked successful and rolls back
            // otherwise.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint so the deletions reach the main database
            // file. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open. Otherwise it shrinks the file by the space the deletes
            // freed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the CardDao, built on the first call as RecipientDao_Impl and cached in cardDao.
     */
    @Override
    public CardDao cardDao() {
        if (cardDao != null) {
            return cardDao;
        } else {
            synchronized(this) {
                if(cardDao == null) {
                    // Passing this binds the DAO to this database, so its queries and transactions
                    // use the helper created above.
                    cardDao = new RecipientDao_Impl(this);
                }
                return cardDao;
            }
        }
    }

    /**
     * Returns the DecorationDao, built on the first call as DecorationDao_Impl and cached in
     * decorationDao.
     */
    @Override
    public DecorationDao postcardDao() {
        if (decorationDao != null) {
            return decorationDao;
        } else {
            synchronized(this) {
                if(decorationDao == null) {
                    decorationDao = new DecorationDao_Impl(this);
                }
                return decorationDao;
            }
        }
    }

    /**
     * Returns the EmojiStickerDao, built on the first call as PostcardDaoImpl and cached in
     * emojiStickerDao.
     */
    @Override
    public EmojiStickerDao postcardImageDao() {
        if (emojiStickerDao != null) {
            return emojiStickerDao;
        } else {
            synchronized(this) {
                if(emojiStickerDao == null) {
                    emojiStickerDao = new PostcardDaoImpl(this);
                }
                return emojiStickerDao;
            }
        }
    }

    /**
     * Returns the PostcardFrontLayoutParamsDao, built on the first call as
     * PostcardFrontLayoutParamsDao_Impl.
     */
    @Override
    public PostcardFrontLayoutParamsDao postcardRecipientDao() {
        if (postcardFrontLayoutParamsDao != null) {
            return postcardFrontLayoutParamsDao;
        } else {
            synchronized(this) {
                if(postcardFrontLayoutParamsDao == null) {
                    postcardFrontLayoutParamsDao = new PostcardFrontLayoutParamsDao_Impl(this);
                }
                return postcardFrontLayoutParamsDao;
            }
        }
    }

    /**
     * Returns the AddressDao, built on the first call as PostcardRecipientRelationDao_Impl and
     * kept in postcardRecipientRelationDao.
     */
    @Override
    public AddressDao addressDao() {
        if (postcardRecipientRelationDao != null) {
            return postcardRecipientRelationDao;
        } else {
            synchronized(this) {
                if(postcardRecipientRelationDao == null) {
                    postcardRecipientRelationDao = new PostcardRecipientRelationDao_Impl(this);
                }
                return postcardRecipientRelationDao;
            }
        }
    }

    /**
     * Returns the CartDao, built on the first call as PostcardLayoutDao_Impl and kept in
     * postcardLayoutDao.
     */
    @Override
    public CartDao cartDao() {
        if (postcardLayoutDao != null) {
            return postcardLayoutDao;
        } else {
            // Uses the same double-checked locking as the other accessors, so at most one
            // PostcardLayoutDao_Impl is ever stored for this database.
            synchronized(this) {
                if(postcardLayoutDao == null) {
                    postcardLayoutDao = new PostcardLayoutDao_Impl(this);
                }
                return postcardLayoutDao;
            }
        }
    }
}
