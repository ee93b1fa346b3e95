package com.dalridor.animezen.repository.db;

import android.content.Context;

import app.wallpaper.dao.FavoriteDao;
import app.wallpaper.dao.FavoriteDao_Impl;
import app.wallpaper.dao.WallpaperDao;
import app.wallpaper.dao.WallpaperDao_Impl;

import c.s.h_2;
import c.s.j_2;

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
     * These are volatile so that the unlocked first check in the accessors sees a fully built
     * instance.
     */
    public volatile WallpaperDao wallpaperDao;

    public volatile FavoriteDao favoriteDao;

    @Override
    public c.u.a.c_2 e(c.s.c_2 config) {
        // The first string passed after this callback equals the identity hash inserted into
        // room_master_table in a(). Keep the two identical when the schema changes.
        j_2 _openCallback = new j_2(config, new j_2.a(16) {
            @Override
            public void b(c.u.a.b_2 _db) {
                // All rows in both tables are lost. The drop order does not matter, since neither
                // table declares foreign keys.
                _db.u("DROP TABLE IF EXISTS `Wallpaper`");
                _db.u("DROP TABLE IF EXISTS `Favorite`");
                if (WallpaperDb_Impl.this.g != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.g.size(); _i < _size; _i++) {
                        // Each entry of g is only checked for null here; nothing is called on it.
                        Objects.requireNonNull(WallpaperDb_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void c(c.u.a.b_2 _db) {
                if (WallpaperDb_Impl.this.g != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.g.size(); _i < _size; _i++) {
                        Objects.requireNonNull(WallpaperDb_Impl.this.g.get(_i));
                    }
                }
            }

            @Override
            public void d(c.u.a.b_2 _db) {
                // a_3 is assigned before k(_db) runs and before any entry of g receives a(_db).
                WallpaperDb_Impl.this.a_3 = _db;
                WallpaperDb_Impl.this.k(_db);
                if (WallpaperDb_Impl.this.g != null) {
                    for (int _i = 0, _size = WallpaperDb_Impl.this.g.size(); _i < _size; _i++) {
                        WallpaperDb_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void a(c.u.a.b_2 _db) {
                // The columns, types and NOT NULL flags here must match the expectations built in
                // g(). Otherwise g() reports a mismatch.
                _db.u("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL, `collectionBasedId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `thumbUrl` TEXT, `name` TEXT, `author` TEXT, `category` TEXT, `tags` TEXT, `reported` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `reportCount` INTEGER NOT NULL, `resolution` TEXT, `fileSize` TEXT)");
                // The unique index makes a second Wallpaper row with the same imageUrl violate the
                // constraint.
                _db.u("CREATE UNIQUE INDEX IF NOT EXISTS `index_Wallpaper_imageUrl` ON `Wallpaper` (`imageUrl`)");
                _db.u("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `collectionName` TEXT NOT NULL, `collectionBasedId` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `thumbUrl` TEXT, `name` TEXT, `author` TEXT, `category` TEXT, `tags` TEXT, `autoWallsSetCount` INTEGER NOT NULL, `autoWallSetTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `reportCount` INTEGER NOT NULL, `resolution` TEXT, `fileSize` TEXT)");
                _db.u("CREATE UNIQUE INDEX IF NOT EXISTS `index_Favorite_imageUrl` ON `Favorite` (`imageUrl`)");
                // IF NOT EXISTS lets a() run against a database that already holds these tables.
                _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so running this again
                // overwrites that row rather than adding one.
                _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ca15443cec19bcdb13a0b49e90e4ef3b')");
            }

            @Override
            public void e(c.u.a.b_2 _db) {}

            @Override
            public void f(c.u.a.b_2 _db) {
                c.s.o.b_2.a(_db);
            }

            @Override
            public j_2.b_2 g(c.u.a.b_2 _db) {
                // The capacity of 14 equals the number of Wallpaper columns. Favorite has 15.
                final HashMap<String, c.s.o.c_2.a> _columnsWallpaper = new HashMap<String, c.s.o.c_2.a>(14);
                // Only id has primary-key position 1. The true flags mirror the NOT NULL columns
                // in the CREATE TABLE.
                _columnsWallpaper.put("id", new c.s.o.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsWallpaper.put("collectionName", new c.s.o.c_2.a("collectionName", "TEXT", true, 0, null, 1));
                _columnsWallpaper.put("collectionBasedId", new c.s.o.c_2.a("collectionBasedId", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("imageUrl", new c.s.o.c_2.a("imageUrl", "TEXT", true, 0, null, 1));
                _columnsWallpaper.put("thumbUrl", new c.s.o.c_2.a("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("name", new c.s.o.c_2.a("name", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("author", new c.s.o.c_2.a("author", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("category", new c.s.o.c_2.a("category", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("tags", new c.s.o.c_2.a("tags", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("reported", new c.s.o.c_2.a("reported", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("liked", new c.s.o.c_2.a("liked", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("reportCount", new c.s.o.c_2.a("reportCount", "INTEGER", true, 0, null, 1));
                _columnsWallpaper.put("resolution", new c.s.o.c_2.a("resolution", "TEXT", false, 0, null, 1));
                _columnsWallpaper.put("fileSize", new c.s.o.c_2.a("fileSize", "TEXT", false, 0, null, 1));
                final HashSet<c.s.o.c_2.b_2> _foreignKeysWallpaper = new HashSet<c.s.o.c_2.b_2>(0);
                final HashSet<c.s.o.c_2.d_2> _indicesWallpaper = new HashSet<c.s.o.c_2.d_2>(1);
                _indicesWallpaper.add(new c.s.o.c_2.d_2("index_Wallpaper_imageUrl", true, Arrays.asList("imageUrl")));
                final c.s.o.c_2 _infoWallpaper = new c.s.o.c_2("Wallpaper", _columnsWallpaper, _foreignKeysWallpaper, _indicesWallpaper);
                final c.s.o.c_2 _existingWallpaper = c.s.o.c_2.a(_db, "Wallpaper");
                // Wallpaper is checked first. On a mismatch, Favorite is never compared.
                if (!_infoWallpaper.equals(_existingWallpaper)) {
                    return new j_2.b_2(false, "Wallpaper(com.dalridor.animezen.entity.Wallpaper).\n"
                            + " Expected:\n" + _infoWallpaper + "\n"
                            + " Found:\n" + _existingWallpaper);
                }
                final HashMap<String, c.s.o.c_2.a> _columnsFavorite = new HashMap<String, c.s.o.c_2.a>(15);
                _columnsFavorite.put("id", new c.s.o.c_2.a("id", "INTEGER", true, 1, null, 1));
                _columnsFavorite.put("collectionName", new c.s.o.c_2.a("collectionName", "TEXT", true, 0, null, 1));
                _columnsFavorite.put("collectionBasedId", new c.s.o.c_2.a("collectionBasedId", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("imageUrl", new c.s.o.c_2.a("imageUrl", "TEXT", true, 0, null, 1));
                _columnsFavorite.put("thumbUrl", new c.s.o.c_2.a("thumbUrl", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("name", new c.s.o.c_2.a("name", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("author", new c.s.o.c_2.a("author", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("category", new c.s.o.c_2.a("category", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("tags", new c.s.o.c_2.a("tags", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("autoWallsSetCount", new c.s.o.c_2.a("autoWallsSetCount", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("autoWallSetTime", new c.s.o.c_2.a("autoWallSetTime", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("addedTime", new c.s.o.c_2.a("addedTime", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("reportCount", new c.s.o.c_2.a("reportCount", "INTEGER", true, 0, null, 1));
                _columnsFavorite.put("resolution", new c.s.o.c_2.a("resolution", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("fileSize", new c.s.o.c_2.a("fileSize", "TEXT", false, 0, null, 1));
                final HashSet<c.s.o.c_2.b_2> _foreignKeysFavorite = new HashSet<c.s.o.c_2.b_2>(0);
                final HashSet<c.s.o.c_2.d_2> _indicesFavorite = new HashSet<c.s.o.c_2.d_2>(1);
                _indicesFavorite.add(new c.s.o.c_2.d_2("index_Favorite_imageUrl", true, Arrays.asList("imageUrl")));
                final c.s.o.c_2 _infoFavorite = new c.s.o.c_2("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                final c.s.o.c_2 _existingFavorite = c.s.o.c_2.a(_db, "Favorite");
                if (!_infoFavorite.equals(_existingFavorite)) {
                    return new j_2.b_2(false, "Favorite(com.dalridor.animezen.entity.Favorite).\n"
                            + " Expected:\n" + _infoFavorite + "\n"
                            + " Found:\n" + _existingFavorite);
                }
                // Returns true with a null message only when both tables match.
                return new j_2.b_2(true, null);
            }
        }, "ca15443cec19bcdb13a0b49e90e4ef3b", "780c794f748c8688b105030ae9fec644");
        final Context _context = config.b;
        String name = config.c;
        // The context is checked after the callback is built but before the helper is created. A
        // null name is passed through unchecked.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        c.u.a.c_2.b_2 sqCallback = new c.u.a.c_2.b_2(_context, name, _openCallback, false);
        c.u.a.c_2 _helper = config.a.a(sqCallback);
        return _helper;
    }

    @Override
    public h_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the tables as Wallpaper, then Favorite, with no shadow tables and no views.
        return new h_2(this, _shadowTablesMap, _viewTables, "Wallpaper", "Favorite");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO declares any type converters.
        _typeConvertersMap.put(WallpaperDao.class, Collections.emptyList());
        _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public FavoriteDao favoriteDao() {
        // This fast path skips locking once the DAO exists. The re-check inside the lock keeps two
        // threads from creating two instances.
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        } else {
            synchronized(this) {
                if(this.favoriteDao == null) {
                    this.favoriteDao = new FavoriteDao_Impl(this);
                }
                return this.favoriteDao;
            }
        }
    }

    @Override
    public WallpaperDao wallpaperDao() {
        // Same double-checked creation as favoriteDao().
        if (this.wallpaperDao != null) {
            return this.wallpaperDao;
        } else {
            synchronized(this) {
                if(this.wallpaperDao == null) {
                    this.wallpaperDao = new WallpaperDao_Impl(this);
                }
                return this.wallpaperDao;
            }
        }
    }
}
