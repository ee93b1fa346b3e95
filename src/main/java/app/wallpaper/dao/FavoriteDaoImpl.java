package app.wallpaper.dao;

import android.database.Cursor;

import c.s.e_2;
import c.s.i_2;
import c.s.k;
import c.s.m;
import c.u.a.f_2;

import app.wallpaper.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the favorite table to Favorite objects by hand. The insert and all three readers list the
 * same fifteen columns, so adding or renaming a column means changing every one of them together.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final i_2 __db;
    public final e_2<Favorite> __insertionAdapterOfFavorite;
    public final m __deletionAdapterOfFavorite;

    public FavoriteDaoImpl(i_2 database) {
        this.__db = database;
        this.__insertionAdapterOfFavorite = new e_2<Favorite>(database) {

            @Override
            public String c() {
                // INSERT OR REPLACE makes a row that clashes with an existing one on a unique
                // constraint replace that row instead of failing. nullif(?, 0) sends an id of 0 as
                // NULL, so a Favorite built with id 0 never stores 0 as its id.
                return "INSERT OR REPLACE INTO `Favorite` (`id`,`collectionName`,`collectionBasedId`,`imageUrl`,`thumbUrl`,`name`,`author`,`category`,`tags`,`autoWallsSetCount`,`autoWallSetTime`,`addedTime`,`reportCount`,`resolution`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(f_2 statement, Favorite value) {
                // Slot numbers follow the column list in c(): slot 1 is id and slot 15 is
                // fileSize. Reordering either side puts values in the wrong columns without any
                // error.
                statement.y(1, value.favoriteId);
                if (value.collectionName == null) {
                    statement.L(2);
                } else {
                    statement.w(2, value.collectionName);
                }
                statement.y(3, value.collectionBasedId);
                if (value.imageUrl == null) {
                    statement.L(4);
                } else {
                    statement.w(4, value.imageUrl);
                }
                if (value.thumbUrl == null) {
                    statement.L(5);
                } else {
                    statement.w(5, value.thumbUrl);
                }
                if (value.name == null) {
                    statement.L(6);
                } else {
                    statement.w(6, value.name);
                }
                if (value.author == null) {
                    statement.L(7);
                } else {
                    statement.w(7, value.author);
                }
                if (value.category == null) {
                    statement.L(8);
                } else {
                    statement.w(8, value.category);
                }
                if (value.tags == null) {
                    statement.L(9);
                } else {
                    statement.w(9, value.tags);
                }
                statement.y(10, value.autoWallsSetCount);
                // autoWallSetTime is bound as a long; it is the column getOldestFavorite orders
                // by.
                statement.y(11, value.autoWallSetTime);
                // addedTime comes from the object. What gets stored is the constructor's timestamp
                // or the value a reader copied back, not the insert time.
                statement.y(12, value.addedTime);
                statement.y(13, value.reportCount);
                if (value.resolution == null) {
                    statement.L(14);
                } else {
                    statement.w(14, value.resolution);
                }
                if (value.fileSize == null) {
                    statement.L(15);
                } else {
                    statement.w(15, value.fileSize);
                }
            }
        };
        // IS instead of = lets a null collectionName match rows whose collectionName is NULL. With
        // =, nothing would match and no row would be deleted.
        this.__deletionAdapterOfFavorite = new m(database) {

            @Override
            public String c() {
                return "DELETE FROM favorite WHERE collectionName IS ? AND collectionBasedId IS ?";
            }
        };
    }

    @Override
    public void insertFavorite(Favorite favorite) {
        // The finally block runs whether or not the insert throws. Keep any new work inside the
        // try so that call is never skipped once the try is entered.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfFavorite.f(favorite);
            this.__db.n();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public void deleteFavorite(String collectionName, int collectionBasedId) {
        this.__db.b();
        f_2 _stmt = this.__deletionAdapterOfFavorite.a();
        if (collectionName == null) {
            _stmt.L(1);
        } else {
            _stmt.w(1, collectionName);
        }
        // collectionBasedId also goes through IS; for non-null values, IS compares like =.
        _stmt.y(2, collectionBasedId);
        this.__db.c();
        try {
            // Runs inside try so the finally block, including the statement release, still follows
            // when the delete throws.
            _stmt.E();
            this.__db.n();
        } finally {
            this.__db.f();
            // free the shared statement for reuse if it is the cached one
            m _deletionAdapter = this.__deletionAdapterOfFavorite;
            if (_stmt == _deletionAdapter.c_4) {
                _deletionAdapter.a_3.set(false);
            }
        }
    }

    /**
     * Returns the favorite for this collection and per-collection id, or null when there is none.
     * IS lets a null collectionName match NULL rows.
     */
    @Override
    public Favorite findFavorite(String collectionName, int collectionBasedId) {
        // LIMIT 1 keeps at most one row even if several share the key; which one comes back is
        // then unspecified.
        final k _statement = k.j("SELECT * FROM favorite WHERE collectionName IS ? AND collectionBasedId IS ? LIMIT 1", 2);
        if (collectionName == null) {
            _statement.L(1);
        } else {
            _statement.w(1, collectionName);
        }
        _statement.y(2, collectionBasedId);
        this.__db.b();
        final Cursor _query = c.s.o.b_2.b(this.__db, _statement, false, null);
        final Favorite _result;
        try {
            final int _cursorIndexOfId = c.h.b.e_2.x(_query, "id");
            final int _cursorIndexOfCollectionName = c.h.b.e_2.x(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = c.h.b.e_2.x(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = c.h.b.e_2.x(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = c.h.b.e_2.x(_query, "thumbUrl");
            final int _cursorIndexOfName = c.h.b.e_2.x(_query, "name");
            final int _cursorIndexOfAuthor = c.h.b.e_2.x(_query, "author");
            final int _cursorIndexOfCategory = c.h.b.e_2.x(_query, "category");
            final int _cursorIndexOfTags = c.h.b.e_2.x(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = c.h.b.e_2.x(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = c.h.b.e_2.x(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = c.h.b.e_2.x(_query, "addedTime");
            final int _cursorIndexOfReportCount = c.h.b.e_2.x(_query, "reportCount");
            final int _cursorIndexOfResolution = c.h.b.e_2.x(_query, "resolution");
            final int _cursorIndexOfFileSize = c.h.b.e_2.x(_query, "fileSize");
            // Only the first row is read. An empty result gives null, not an exception.
            if (_query.moveToFirst()) {
                final int _tmpId = _query.getInt(_cursorIndexOfId);
                final String _tmpCollectionName;
                if (_query.isNull(_cursorIndexOfCollectionName)) {
                    _tmpCollectionName = null;
                } else {
                    _tmpCollectionName = _query.getString(_cursorIndexOfCollectionName);
                }
                final int _tmpCollectionBasedId = _query.getInt(_cursorIndexOfCollectionBasedId);
                final String _tmpImageUrl;
                if (_query.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _query.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpThumbUrl;
                if (_query.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _query.getString(_cursorIndexOfThumbUrl);
                }
                final String _tmpName;
                if (_query.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _query.getString(_cursorIndexOfName);
                }
                final String _tmpAuthor;
                if (_query.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _query.getString(_cursorIndexOfAuthor);
                }
                final String _tmpCategory;
                if (_query.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _query.getString(_cursorIndexOfCategory);
                }
                final String _tmpTags;
                if (_query.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _query.getString(_cursorIndexOfTags);
                }
                final int _tmpAutoWallsSetCount = _query.getInt(_cursorIndexOfAutoWallsSetCount);
                final long _tmpAutoWallSetTime = _query.getLong(_cursorIndexOfAutoWallSetTime);
                // The constructor stamps the current time into addedTime, so the next line must
                // come after it to restore the stored time. reportCount, resolution and fileSize
                // are not constructor arguments and are filled in here.
                _result = new Favorite(_tmpId, _tmpCollectionName, _tmpCollectionBasedId, _tmpImageUrl, _tmpThumbUrl, _tmpName, _tmpAuthor, _tmpCategory, _tmpTags, _tmpAutoWallsSetCount, _tmpAutoWallSetTime);
                _result.addedTime = _query.getLong(_cursorIndexOfAddedTime);
                _result.reportCount = _query.getInt(_cursorIndexOfReportCount);
                if (_query.isNull(_cursorIndexOfResolution)) {
                    _result.resolution = null;
                } else {
                    _result.resolution = _query.getString(_cursorIndexOfResolution);
                }
                if (_query.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _query.getString(_cursorIndexOfFileSize);
                }
            } else {
                _result = null;
            }
        } finally {
            // Runs even when mapping a column throws, so the cursor is closed on every path.
            _query.close();
            _statement.k();
        }

        return _result;
    }

    /**
     * Oldest here means smallest autoWallSetTime, not smallest addedTime. Returns null on an empty
     * table, and ties come back in no defined order.
     */
    @Override
    public Favorite getOldestFavorite() {
        final k _statement = k.j("SELECT * FROM favorite ORDER BY autoWallSetTime LIMIT 1", 0);
        this.__db.b();
        final Cursor _query = c.s.o.b_2.b(this.__db, _statement, false, null);
        final Favorite _result;
        try {
            final int _cursorIndexOfId = c.h.b.e_2.x(_query, "id");
            final int _cursorIndexOfCollectionName = c.h.b.e_2.x(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = c.h.b.e_2.x(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = c.h.b.e_2.x(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = c.h.b.e_2.x(_query, "thumbUrl");
            final int _cursorIndexOfName = c.h.b.e_2.x(_query, "name");
            final int _cursorIndexOfAuthor = c.h.b.e_2.x(_query, "author");
            final int _cursorIndexOfCategory = c.h.b.e_2.x(_query, "category");
            final int _cursorIndexOfTags = c.h.b.e_2.x(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = c.h.b.e_2.x(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = c.h.b.e_2.x(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = c.h.b.e_2.x(_query, "addedTime");
            final int _cursorIndexOfReportCount = c.h.b.e_2.x(_query, "reportCount");
            final int _cursorIndexOfResolution = c.h.b.e_2.x(_query, "resolution");
            final int _cursorIndexOfFileSize = c.h.b.e_2.x(_query, "fileSize");
            if (_query.moveToFirst()) {
                final int _tmpId = _query.getInt(_cursorIndexOfId);
                final String _tmpCollectionName;
                if (_query.isNull(_cursorIndexOfCollectionName)) {
                    _tmpCollectionName = null;
                } else {
                    _tmpCollectionName = _query.getString(_cursorIndexOfCollectionName);
                }
                final int _tmpCollectionBasedId = _query.getInt(_cursorIndexOfCollectionBasedId);
                final String _tmpImageUrl;
                if (_query.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _query.getString(_cursorIndexOfImageUrl);
                }
                final String _tmpThumbUrl;
                if (_query.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _query.getString(_cursorIndexOfThumbUrl);
                }
                final String _tmpName;
                if (_query.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _query.getString(_cursorIndexOfName);
                }
                final String _tmpAuthor;
                if (_query.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _query.getString(_cursorIndexOfAuthor);
                }
                final String _tmpCategory;
                if (_query.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _query.getString(_cursorIndexOfCategory);
                }
                final String _tmpTags;
                if (_query.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _query.getString(_cursorIndexOfTags);
                }
                final int _tmpAutoWallsSetCount = _query.getInt(_cursorIndexOfAutoWallsSetCount);
                final long _tmpAutoWallSetTime = _query.getLong(_cursorIndexOfAutoWallSetTime);
                _result = new Favorite(_tmpId, _tmpCollectionName, _tmpCollectionBasedId, _tmpImageUrl, _tmpThumbUrl, _tmpName, _tmpAuthor, _tmpCategory, _tmpTags, _tmpAutoWallsSetCount, _tmpAutoWallSetTime);
                // Must follow the constructor; otherwise the current time would remain in
                // addedTime.
                _result.addedTime = _query.getLong(_cursorIndexOfAddedTime);
                _result.reportCount = _query.getInt(_cursorIndexOfReportCount);
                if (_query.isNull(_cursorIndexOfResolution)) {
                    _result.resolution = null;
                } else {
                    _result.resolution = _query.getString(_cursorIndexOfResolution);
                }
                if (_query.isNull(_cursorIndexOfFileSize)) {
                    _result.fileSize = null;
                } else {
                    _result.fileSize = _query.getString(_cursorIndexOfFileSize);
                }
            } else {
                _result = null;
            }
        } finally {
            _query.close();
            _statement.k();
        }

        return _result;
    }

    /**
     * Returns one page of favorites with the newest addedTime first. Past the last row the list is
     * empty, never null.
     */
    @Override
    public List<Favorite> get(int page) {
        // Pages hold 24 rows: page 0 is rows 0 to 23 and page 2 is rows 48 to 71. SQL computes the
        // offset from the bound page index.
        final k _statement = k.j("SELECT * FROM favorite ORDER BY addedTime DESC LIMIT 24 OFFSET ?*24", 1);
        _statement.y(1, page);
        this.__db.b();
        final Cursor _query = c.s.o.b_2.b(this.__db, _statement, false, null);

        final List<Favorite> _result;
        try {
            int _cursorIndexOfId = c.h.b.e_2.x(_query, "id");
            final int _cursorIndexOfCollectionName = c.h.b.e_2.x(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = c.h.b.e_2.x(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = c.h.b.e_2.x(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = c.h.b.e_2.x(_query, "thumbUrl");
            final int _cursorIndexOfName = c.h.b.e_2.x(_query, "name");
            final int _cursorIndexOfAuthor = c.h.b.e_2.x(_query, "author");
            final int _cursorIndexOfCategory = c.h.b.e_2.x(_query, "category");
            final int _cursorIndexOfTags = c.h.b.e_2.x(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = c.h.b.e_2.x(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = c.h.b.e_2.x(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = c.h.b.e_2.x(_query, "addedTime");
            final int _cursorIndexOfReportCount = c.h.b.e_2.x(_query, "reportCount");
            final int _cursorIndexOfResolution = c.h.b.e_2.x(_query, "resolution");
            final int _cursorIndexOfFileSize = c.h.b.e_2.x(_query, "fileSize");
            // Sized to the row count, so the list never grows while it fills.
            _result = new ArrayList<>(_query.getCount());

            // The cursor starts before the first row, so moveToNext visits every row, and visits
            // none when the page is empty.
            while(_query.moveToNext()) {
                final int _tmpId = _query.getInt(_cursorIndexOfId);
                final String _tmpCollectionName;
                if (_query.isNull(_cursorIndexOfCollectionName)) {
                    _tmpCollectionName = null;
                } else {
                    _tmpCollectionName = _query.getString(_cursorIndexOfCollectionName);
                }

                final int _tmpCollectionBasedId = _query.getInt(_cursorIndexOfCollectionBasedId);
                final String _tmpImageUrl;
                if (_query.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _query.getString(_cursorIndexOfImageUrl);
                }

                final String _tmpThumbUrl;
                if (_query.isNull(_cursorIndexOfThumbUrl)) {
                    _tmpThumbUrl = null;
                } else {
                    _tmpThumbUrl = _query.getString(_cursorIndexOfThumbUrl);
                }

                final String _tmpName;
                if (_query.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _query.getString(_cursorIndexOfName);
                }

                final String _tmpAuthor;
                if (_query.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _query.getString(_cursorIndexOfAuthor);
                }

                final String _tmpCategory;
                if (_query.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _query.getString(_cursorIndexOfCategory);
                }

                final String _tmpTags;
                if (_query.isNull(_cursorIndexOfTags)) {
                    _tmpTags = null;
                } else {
                    _tmpTags = _query.getString(_cursorIndexOfTags);
                }

                final int _tmpAutoWallsSetCount = _query.getInt(_cursorIndexOfAutoWallsSetCount);
                final long _tmpAutoWallSetTime = _query.getLong(_cursorIndexOfAutoWallSetTime);
                final Favorite _item = new Favorite(_tmpId, _tmpCollectionName, _tmpCollectionBasedId, _tmpImageUrl, _tmpThumbUrl, _tmpName, _tmpAuthor, _tmpCategory, _tmpTags, _tmpAutoWallsSetCount, _tmpAutoWallSetTime);
                // Replaces the constructor's timestamp with the stored one; without this, every
                // listed favorite would report the read time as its addedTime.
                _item.addedTime = _query.getLong(_cursorIndexOfAddedTime);
                _item.reportCount = _query.getInt(_cursorIndexOfReportCount);
                if (_query.isNull(_cursorIndexOfResolution)) {
                    _item.resolution = null;
                } else {
                    _item.resolution = _query.getString(_cursorIndexOfResolution);
                }

                if (_query.isNull(_cursorIndexOfFileSize)) {
                    _item.fileSize = null;
                } else {
                    _item.fileSize = _query.getString(_cursorIndexOfFileSize);
                }

                _result.add(_item);
            }
        } finally {
            // Closes the cursor even if building an item throws.
            _query.close();
            _statement.k();
        }

        return _result;
    }
}
