/*
 * Database implementation for the Wallpaper and Favorite tables. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, checks and opens the schema, and passes it through
 * a SupportSQLiteOpenHelper configuration to the factory taken from the DatabaseConfiguration.
 * createInvalidationTracker watches both tables so observers learn of writes, and clearAllTables
 * empties them together. The two DAO accessors build at most one DAO each, on first use, and share
 * it through volatile fields guarded by a lock on this instance.
 */
package com.dalridor.animezen.repository.db;

import android.content.Context;

import app.wallpaper.dao.FavoriteDao;
import app.wallpaper.dao.FavoriteDaoImpl;
import app.wallpaper.dao.WallpaperDao;
import app.wallpaper.dao.WallpaperDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class WallpaperDb_Impl extends WallpaperDb {
    /**
     * Null until wallpaperDao() first runs. Being volatile, a reader that skips the lock still
     * sees either null or a reference to a fully built DAO.
     */
    public volatile WallpaperDao wallpaperDao;

    /**
     * Same role as wallpaperDao, filled lazily by favoriteDao().
     */
    public volatile FavoriteDao favoriteDao;

    /**
     * Builds the open helper Room uses for every connection. The delegate's argument 16 is the
     * schema version it reports. The delegate methods run when the database file is created,
     * opened, migrated or checked.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first string passed after this callback equals the identity hash inserted into
        // room_master_table in createAllTables(). Keep the two identical when the schema changes.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(16) {
            // Drops both tables. IF EXISTS makes each statement a no-op when that table is absent,
            // so a partly built file can still be cleared.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
                _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
                if (WallpaperDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each entry of mCallbacks is only checked for null here; nothing is called on it.
                        Objects.requireNonNull(WallpaperDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // Runs no SQL of its own; table creation happens in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (WallpaperDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(WallpaperDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // The order matters: the tracker and any registered callbacks receive a database that
            // is already stored in mDatabase.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before internalInitInvalidationTracker(_db) runs and before any callback gets onOpen(_db).
                WallpaperDb_Impl.this.mDatabase = _db;
                WallpaperDb_Impl.this.internalInitInvalidationTracker(_db);
                if (WallpaperDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        WallpaperDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Both tables share the same first nine columns. Wallpaper adds reported, liked and
            // reportCount. Favorite adds autoWallsSetCount, autoWallSetTime, addedTime and
            // reportCount. Each table ends with resolution and fileSize.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns, types and NOT NULL flags here must match the expectations built in
                // onValidateSchema(). Otherwise it reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL, `collectionBasedId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `thumbUrl` TEXT, `name` TEXT, `author` TEXT, `category` TEXT, `tags` TEXT, `reported` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `reportCount` INTEGER NOT NULL, `resolution` TEXT, `fileSize` TEXT)");
                // The unique index lets each imageUrl appear at most once in Wallpaper. A second
                // row with the same URL violates the constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Wallpaper_imageUrl` ON `Wallpaper` (`imageUrl`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL, `collectionBasedId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `thumbUrl` TEXT, `name` TEXT, `author` TEXT, `category` TEXT, `tags` TEXT, `autoWallsSetCount` INTEGER NOT NULL, `autoWallSetTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `reportCount` INTEGER NOT NULL, `resolution` TEXT, `fileSize` TEXT)");
                // This index is separate from Wallpaper's, so one URL can sit in both tables at
                // once but only once in Favorite.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Favorite_imageUrl` ON `Favorite` (`imageUrl`)");
                // IF NOT EXISTS lets createAllTables() run against a database that already holds
                // these tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE with the fixed id 42 keeps room_master_table at one row. Running this
                // again overwrites the stored hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca15443cec19bcdb13a0b49e90e4ef3b')");
            }

            // Nothing needs to happen before migrations here.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {}

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Runs after migrations and removes any FTS sync triggers left in the database
                // file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected structure of each table and compares it with what TableInfo.read
            // finds in the file. The first mismatch returns false with both descriptions. Favorite
            // is only checked once Wallpaper matches.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsWallpaper = new HashMap<String, TableInfo.Column>(14);
                // TableInfo.Column arguments are the name, the type, the NOT NULL flag and the
                // primary-key position. Here that position is 1 for id and 0 for every other
                // column. For example, a thumbUrl column created as NOT NULL would give true
                // against the expected false, and the check would fail.
                _columnsWallpaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWallpaper.put("collectionName", new TableInfo.Column("collectionName", "TEXT", true, 0, null, 1));
                _columnsWallpaper.put("collectionBasedId", new TableInfo.Column("collectionBasedId", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsWallpaper.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("reportCount", new TableInfo.Column("reportCount", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                // Neither table declares foreign keys, so a found table that has one does not
                // match.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWallpaper = new HashSet<TableInfo.Index>(1);
                // Expects a unique index with exactly this name over imageUrl alone. A renamed or
                // non-unique index fails validation.
                _indicesWallpaper.add(new TableInfo.Index("index_Wallpaper_imageUrl", true, Arrays.asList("imageUrl")));
                final TableInfo _infoWallpaper = new TableInfo("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
                // Reads the actual columns, foreign keys and indices of Wallpaper from the open
                // database.
                final TableInfo _existingWallpaper = TableInfo.read(_db, "Wallpaper");
                if (!_infoWallpaper.equals(_existingWallpaper)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found structures for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, "Wallpaper(com.dalridor.animezen.entity.Wallpaper).\n"
                            + " Expected:\n" + _infoWallpaper + "\n"
                            + " Found:\n" + _existingWallpaper);
                }
                // Same check for Favorite's 15 columns. The three time and count columns replace
                // Wallpaper's reported and liked flags.
                final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(15);
                _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavorite.put("collectionName", new TableInfo.Column("collectionName", "TEXT", true, 0, null, 1));
                _columnsFavorite.put("collectionBasedId", new TableInfo.Column("collectionBasedId", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsFavorite.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("autoWallsSetCount", new TableInfo.Column("autoWallsSetCount", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("autoWallSetTime", new TableInfo.Column("autoWallSetTime", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("reportCount", new TableInfo.Column("reportCount", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("fileSize", new TableInfo.Column("fileSize", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(1);
                _indicesFavorite.add(new TableInfo.Index("index_Favorite_imageUrl", true, Arrays.asList("imageUrl")));
                final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                final TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
                if (!_infoFavorite.equals(_existingFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favorite(com.dalridor.animezen.entity.Favorite).\n"
                            + " Expected:\n" + _infoFavorite + "\n"
                            + " Found:\n" + _existingFavorite);
                }
                // Reached only when both tables match. A valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ca15443cec19bcdb13a0b49e90e4ef3b", "780c794f748c8688b105030ae9fec644");
        // The context is required to build the SupportSQLiteOpenHelper configuration below.
        final Context _context = config.context;
        String name = config.name;
        // Fails before the factory is called, with an IllegalArgumentException instead of an error
        // deeper in the helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name from the configuration is passed through unchanged. AnimeZen builds this
        // database as wallpaper-database.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(_context).name(name).callback(_openCallback).build();
        // The factory comes from the Room builder, so this class does not pick the concrete SQLite
        // helper.
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(configuration);
        return _helper;
    }

    /**
     * Observers registered on Wallpaper or Favorite are notified when either table changes.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables or views exist, so both maps stay empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Wallpaper", "Favorite");
    }

    /**
     * Both DAOs are listed with empty lists, meaning neither requires a type converter.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WallpaperDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Empties both tables in one transaction. If the second DELETE throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the first.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless main-thread queries were allowed
        // on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE removes rows but leaves the AUTOINCREMENT counters in sqlite_sequence, so new
            // ids continue after the old highest ones.
            _db.execSQL("DELETE FROM `Wallpaper`");
            _db.execSQL("DELETE FROM `Favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * Double-checked locking. The unlocked read serves the common case. The second null check
     * inside the lock stops two racing threads from each building a FavoriteDaoImpl.
     */
    @Override
    public FavoriteDao favoriteDao() {
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        } else {
            synchronized(this) {
                if(this.favoriteDao == null) {
                    this.favoriteDao = new FavoriteDaoImpl(this);
                }
                return this.favoriteDao;
            }
        }
    }

    /**
     * Same lazy, single-instance pattern as favoriteDao(), for WallpaperDaoImpl.
     */
    @Override
    public WallpaperDao wallpaperDao() {
        if (this.wallpaperDao != null) {
            return this.wallpaperDao;
        } else {
            synchronized(this) {
                if(this.wallpaperDao == null) {
                    this.wallpaperDao = new WallpaperDaoImpl(this);
                }
                return this.wallpaperDao;
            }
        }
    }
}
