/*
 * Stores and reads Favorite rows in a Room database through hand-written SQL against the favorite
 * table, which SQLite matches case-insensitively to the `Favorite` name used by the insert.
 * Inserts go through an insertion adapter that binds all fifteen columns, and deletes reuse one
 * shared compiled statement. Each read acquires a pooled RoomSQLiteQuery, binds its arguments,
 * runs it through DBUtil.query and maps cursor rows into Favorite objects. Every method calls
 * assertNotSuspendingTransaction before touching the database, and cursors, statements and
 * transactions are closed or ended in finally blocks, so this happens even when execution or
 * mapping throws. The three readers repeat the same column-to-field mapping, so a schema change
 * must be applied to each of them and to bind().
 */
package app.wallpaper.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallpaper.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-call state of its own; the database and the two statement helpers are created once
 * in the constructor and shared by every call.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final RoomDatabase __db;
    /**
     * Builds its statement from createQuery() and fills it through bind() for each Favorite passed
     * to insert().
     */
    public final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;
    /**
     * Reused by every delete: acquire() hands out the cached compiled statement when it is free,
     * so each acquire() has to be paired with a release() before the cached statement can be
     * handed out again.
     */
    public final SharedSQLiteStatement __deletionAdapterOfFavorite;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(database) {

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that violates a uniqueness constraint is deleted
                // and replaced instead of the insert failing. nullif(?, 0) turns a favoriteId of 0
                // into NULL, while any other value, such as 7, is stored as given.
                return "INSERT OR REPLACE INTO `Favorite` (`id`,`collectionName`,`collectionBasedId`,`imageUrl`,`thumbUrl`,`name`,`author`,`category`,`tags`,`autoWallsSetCount`,`autoWallSetTime`,`addedTime`,`reportCount`,`resolution`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Nullable strings go through bindNull because Android's bindString rejects a null
            // value; int and long fields go through bindLong, with ints widened to long.
            @Override
            public void bind(SupportSQLiteStatement statement, Favorite value) {
                // Slot numbers follow the column list in createQuery(): slot 1 is id and slot 15 is
                // fileSize. Reordering either side puts values in the wrong columns without any
                // error.
                statement.bindLong(1, value.favoriteId);
                if (value.collectionName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.collectionName);
                }
                statement.bindLong(3, value.collectionBasedId);
                if (value.imageUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.imageUrl);
                }
                if (value.thumbUrl == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.thumbUrl);
                }
                if (value.name == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.name);
                }
                if (value.author == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.author);
                }
                if (value.category == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.category);
                }
                if (value.tags == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.tags);
                }
                // Primitive columns can never be null, so they need no branch; a field the caller
                // never set is bound as 0.
                statement.bindLong(10, value.autoWallsSetCount);
                statement.bindLong(11, value.autoWallSetTime);
                // Binds whatever addedTime the Favorite holds, which is its construction time
                // unless someone has overwritten it.
                statement.bindLong(12, value.addedTime);
                statement.bindLong(13, value.reportCount);
                if (value.resolution == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.resolution);
                }
                if (value.fileSize == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.fileSize);
                }
            }
        };
        this.__deletionAdapterOfFavorite = new SharedSQLiteStatement(database) {

            @Override
            public String createQuery() {
                // IS treats NULL IS NULL as true, so a null collectionName deletes the rows whose
                // collectionName is NULL, where = would match nothing; for non-null values IS
                // behaves like =.
                return "DELETE FROM favorite WHERE collectionName IS ? AND collectionBasedId IS ?";
            }
        };
    }

    @Override
    public void insertFavorite(Favorite favorite) {
        this.__db.assertNotSuspendingTransaction();
        // Wraps the single insert in a transaction: if insert() throws, setTransactionSuccessful()
        // is skipped and endTransaction() rolls the change back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFavorite.insert(favorite);
            // Must come after the insert and before endTransaction(); without it the finally block
            // would roll the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every row that matches both values, which may be none, one or several; zero matches
     * is not an error, and the row count returned by executeUpdateDelete() is discarded.
     */
    @Override
    public void deleteFavorite(String collectionName, int collectionBasedId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins; both slots are bound on every
        // call, so no value from an earlier use of the shared statement carries over.
        SupportSQLiteStatement _stmt = this.__deletionAdapterOfFavorite.acquire();
        // A null name has to go through bindNull; with IS in the query it then matches rows whose
        // name is NULL.
        if (collectionName == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, collectionName);
        }
        _stmt.bindLong(2, collectionBasedId);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete() returns normally, so a failing delete is
            // rolled back.
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released, and both calls sit in finally
            // so a failed delete still frees the shared statement.
            this.__db.endTransaction();
            // free the shared statement for reuse if it is the cached one
            this.__deletionAdapterOfFavorite.release(_stmt);
        }
    }

    /**
     * Returns the first row matching both values, or null when none matches; with LIMIT 1, any
     * further duplicates are ignored, and which of them comes first is not fixed by the query.
     */
    @Override
    public Favorite findFavorite(String collectionName, int collectionBasedId) {
        // The second argument is the number of bind slots; the pooled query object goes back to
        // Room through release() in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE collectionName IS ? AND collectionBasedId IS ? LIMIT 1", 2);
        if (collectionName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, collectionName);
        }
        _statement.bindLong(2, collectionBasedId);
        this.__db.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _query = DBUtil.query(this.__db, _statement, false, null);
        final Favorite _result;
        try {
            // Column positions are looked up by name once per call; getColumnIndexOrThrow throws
            // when the result lacks a column, so a renamed column fails here instead of reading
            // the wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_query, "id");
            final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_query, "thumbUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_query, "name");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_query, "author");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_query, "category");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = CursorUtil.getColumnIndexOrThrow(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = CursorUtil.getColumnIndexOrThrow(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_query, "addedTime");
            final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_query, "reportCount");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_query, "resolution");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_query, "fileSize");
            // moveToFirst() returns false on an empty result, which leads to the null return in
            // the else branch.
            if (_query.moveToFirst()) {
                final int _tmpId = _query.getInt(_cursorIndexOfId);
                final String _tmpCollectionName;
                // Each string column is checked with isNull first so that a stored NULL becomes a
                // Java null.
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
                // The constructor takes only the first eleven columns, and its non-null checks
                // throw if collectionName or imageUrl is NULL in the row; the remaining four
                // fields are assigned afterwards.
                _result = new Favorite(_tmpId, _tmpCollectionName, _tmpCollectionBasedId, _tmpImageUrl, _tmpThumbUrl, _tmpName, _tmpAuthor, _tmpCategory, _tmpTags, _tmpAutoWallsSetCount, _tmpAutoWallSetTime);
                // Overwrites the clock value the constructor put into addedTime; without this line
                // every favorite read here would appear to have been added at read time.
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
            // Runs even when mapping throws: the cursor is closed, then the query is returned to
            // Room's pool.
            _query.close();
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns the row with the smallest autoWallSetTime, or null when the table is empty; for
     * times 500, 120 and 120, one of the two 120 rows comes back, and the query does not fix
     * which.
     */
    @Override
    public Favorite getOldestFavorite() {
        // The query takes no arguments, so the bind count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite ORDER BY autoWallSetTime LIMIT 1", 0);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _query = DBUtil.query(this.__db, _statement, false, null);
        final Favorite _result;
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_query, "id");
            final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_query, "thumbUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_query, "name");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_query, "author");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_query, "category");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = CursorUtil.getColumnIndexOrThrow(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = CursorUtil.getColumnIndexOrThrow(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_query, "addedTime");
            final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_query, "reportCount");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_query, "resolution");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_query, "fileSize");
            // Uses the same mapping as findFavorite, so the two have to be kept in step.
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
                // Replaces the constructor's clock value with the stored addedTime.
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
            _statement.release();
        }

        return _result;
    }

    /**
     * Returns one page of up to 24 favorites, newest addedTime first, at offset page*24: page 0
     * gives rows 1 to 24, and page 2 skips 48 rows and gives rows 49 to 72. A page past the end
     * gives an empty list, never null.
     */
    @Override
    public List<Favorite> get(int page) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite ORDER BY addedTime DESC LIMIT 24 OFFSET ?*24", 1);
        // page is bound as a long and multiplied by 24 inside SQLite's 64-bit integer arithmetic,
        // so the product cannot overflow a Java int.
        _statement.bindLong(1, page);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _query = DBUtil.query(this.__db, _statement, false, null);

        final List<Favorite> _result;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_query, "id");
            final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_query, "collectionName");
            final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_query, "collectionBasedId");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_query, "imageUrl");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_query, "thumbUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_query, "name");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_query, "author");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_query, "category");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_query, "tags");
            final int _cursorIndexOfAutoWallsSetCount = CursorUtil.getColumnIndexOrThrow(_query, "autoWallsSetCount");
            final int _cursorIndexOfAutoWallSetTime = CursorUtil.getColumnIndexOrThrow(_query, "autoWallSetTime");
            final int _cursorIndexOfAddedTime = CursorUtil.getColumnIndexOrThrow(_query, "addedTime");
            final int _cursorIndexOfReportCount = CursorUtil.getColumnIndexOrThrow(_query, "reportCount");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_query, "resolution");
            final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_query, "fileSize");
            // Pre-sized from getCount(), which the LIMIT keeps at 24 or fewer.
            _result = new ArrayList<>(_query.getCount());

            // The cursor starts before the first row, so the first moveToNext() lands on row one,
            // and the loop stops after the last row.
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
                // As in the single-row readers, the stored addedTime replaces the
                // construction-time value.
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

                // Appending keeps the SQL order, so index 0 holds the most recently added favorite
                // on the page.
                _result.add(_item);
            }
        } finally {
            _query.close();
            _statement.release();
        }

        return _result;
    }
}
