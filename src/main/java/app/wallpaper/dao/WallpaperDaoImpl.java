/*
 * Stores Wallpaper objects in the wallpaper table of a Room database and reads them back. The
 * constructor builds one insertion adapter, which turns each object's fields into the parameters
 * of an INSERT OR REPLACE. The four read methods each bind their filters, run a blocking query and
 * copy every cursor row into a new Wallpaper. All methods share the database in __db; writes go
 * through insertAll in one transaction, while reads run outside any transaction. The pinned and
 * position fields travel through the columns liked and reportCount in both directions.
 */
package app.wallpaper.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallpaper.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each read method repeats the same row-to-object copy, so a column change has to be made in
 * createQuery, in bind and in all four copies to keep writes and reads in step.
 */
public final class WallpaperDaoImpl implements WallpaperDao {
  /**
   * Every method runs its statements against this one database, so inserts and reads see the same
   * tables and transactions.
   */
  public final RoomDatabase __db;

  /**
   * The adapter is built once here and reused for every insert, so its statement text and bind
   * order are fixed for the life of this object.
   */
  public final EntityInsertionAdapter<Wallpaper> __insertionAdapterOfWallpaper;

  public WallpaperDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the SQL and bind fills its fourteen placeholders, in the same order,
    // for one Wallpaper at a time.
    this.__insertionAdapterOfWallpaper = new EntityInsertionAdapter<Wallpaper>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 14 follow the column list left to right, so bind must use
        // exactly this order. nullif turns an id of 0 into NULL, so a zero id is never stored as a
        // literal 0. OR REPLACE makes a row that breaks a uniqueness constraint replace the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `Wallpaper` (`id`,`collectionName`,`collectionBasedId`,`imageUrl`,`thumbUrl`,`name`,`author`,`category`,`tags`,`reported`,`liked`,`reportCount`,`resolution`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Wallpaper value) {
        // The id goes in raw; the nullif in the SQL, not this code, handles the zero case.
        stmt.bindLong(1, value.wallpaperId);
        // The Android statement API does not accept null in bindString, so every nullable string
        // takes an explicit bindNull branch like this one.
        if (value.collectionName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.collectionName);
        }
        // collectionBasedId is a primitive and cannot be null, so it has no null branch.
        stmt.bindLong(3, value.collectionBasedId);
        if (value.imageUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imageUrl);
        }
        if (value.thumbUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.thumbUrl);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.author == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.author);
        }
        if (value.category == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.category);
        }
        if (value.tags == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tags);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any nonzero value back into true.
        final int _tmp = value.reported ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // pinned is written to position 11, which the column list names liked.
        final int _tmp_1 = value.pinned ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // position is written to position 12, which the column list names reportCount.
        stmt.bindLong(12, value.position);
        if (value.resolution == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.resolution);
        }
        // fileSize is bound as text, so it is stored as a string rather than a number.
        if (value.fileSize == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.fileSize);
        }
      }
    };
  }

  /**
   * Writes every wallpaper in the list as one unit: either all rows are stored or, if any insert
   * throws, none are. An empty list commits an empty transaction. A null list throws inside the
   * try, so the transaction is still ended and rolled back.
   */
  @Override
  public void insertAll(final List<Wallpaper> wallpapers) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // before any transaction is started.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final EntityInsertionAdapter<Wallpaper> adapter = __insertionAdapterOfWallpaper;
      // Inserts run in list order, so if two entities collide on a uniqueness constraint, the
      // later one replaces the earlier one.
      for (Wallpaper entity : wallpapers) {
        adapter.insert(entity);
      }
      // Reached only when every insert returned normally; without this mark, endTransaction rolls
      // the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, committing when the transaction was marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Returns up to 24 rows of the named collection in random order, so two calls can return
   * different rows and orders. Fewer than 24 matches returns all of them; no match returns an
   * empty list.
   */
  @Override
  public List<Wallpaper> getByCollection(final String name) {
    // IS, unlike =, treats NULL as equal to NULL, so a null name selects rows whose collectionName
    // is NULL instead of matching nothing. The 1 is the number of placeholders the pooled query
    // must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper WHERE collectionName IS ? ORDER BY RANDOM() LIMIT 24", 1);
    int _argIndex = 1;
    // A null name is bound as SQL NULL so the IS comparison above can match NULL rows.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread; false and null mean no cursor copy and no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here,
      // before any rows are read.
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      // The liked column supplies the pinned field, mirroring the insert adapter.
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      // The reportCount column supplies the position field, mirroring the insert adapter.
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      // The list starts with capacity for every row the cursor holds, at most 24 here.
      final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Wallpaper _item;
        final int _tmpWallpaperId;
        // The id is read as int, matching the int the Wallpaper constructor takes.
        _tmpWallpaperId = _cursor.getInt(_cursorIndexOfWallpaperId);
        final String _tmpCollectionName;
        // A NULL column maps to a null field rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final int _tmpCollectionBasedId;
        _tmpCollectionBasedId = _cursor.getInt(_cursorIndexOfCollectionBasedId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false.
        _tmpReported = _tmp != 0;
        // The constructor takes only the first ten columns; pinned, position, resolution and
        // fileSize are set on the object afterwards.
        _item = new Wallpaper(_tmpWallpaperId,_tmpCollectionName,_tmpCollectionBasedId,_tmpImageUrl,_tmpThumbUrl,_tmpName,_tmpAuthor,_tmpCategory,_tmpTags,_tmpReported);
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item.pinned = _tmpPinned;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.fileSize = _tmpFileSize;
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the finally block still closes the
      // cursor and frees the query.
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool, and both run
      // even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of up to 24 rows of a collection, with no ORDER BY, so pages follow whatever
   * order SQLite yields and stay stable only while the table is unchanged. A page past the last
   * row returns an empty list.
   */
  @Override
  public List<Wallpaper> getByCollectionPage(final String name, final int page) {
    // SQLite computes the offset: page 0 gives offset 0 (rows 1 to 24), and page 2 gives offset 48
    // (rows 49 to 72). A negative offset is treated as zero by SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper WHERE collectionName IS ? LIMIT 24 OFFSET ?*24", 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    // page is bound as a long and multiplied inside SQL, so the offset is not computed in Java int
    // arithmetic.
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      // Sized from the cursor, which holds at most the 24 rows of this page.
      final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Wallpaper _item;
        final int _tmpWallpaperId;
        _tmpWallpaperId = _cursor.getInt(_cursorIndexOfWallpaperId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final int _tmpCollectionBasedId;
        _tmpCollectionBasedId = _cursor.getInt(_cursorIndexOfCollectionBasedId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        _tmpReported = _tmp != 0;
        _item = new Wallpaper(_tmpWallpaperId,_tmpCollectionName,_tmpCollectionBasedId,_tmpImageUrl,_tmpThumbUrl,_tmpName,_tmpAuthor,_tmpCategory,_tmpTags,_tmpReported);
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        // As in every read method, liked fills pinned and reportCount fills position.
        _item.pinned = _tmpPinned;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.fileSize = _tmpFileSize;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Pages through rows that match both the collection and the category, 24 per page, with the same
   * unordered paging as getByCollectionPage.
   */
  @Override
  public List<Wallpaper> getByCollectionAndCategory(final String collectionName,
      final String category, final int page) {
    // Both tests use IS, so a null category selects rows without a category instead of returning
    // nothing. page 1 gives offset 24.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper WHERE (collectionName IS ? AND category IS ?) LIMIT 24 OFFSET ?*24", 3);
    int _argIndex = 1;
    if (collectionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collectionName);
    }
    _argIndex = 2;
    // Each filter is bound separately, so one can be null while the other is a real value.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    // The page goes into the third placeholder, the one inside the OFFSET expression.
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Wallpaper _item;
        final int _tmpWallpaperId;
        _tmpWallpaperId = _cursor.getInt(_cursorIndexOfWallpaperId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final int _tmpCollectionBasedId;
        _tmpCollectionBasedId = _cursor.getInt(_cursorIndexOfCollectionBasedId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        _tmpReported = _tmp != 0;
        // The row's own category is copied back, so each result repeats the filter value it
        // matched.
        _item = new Wallpaper(_tmpWallpaperId,_tmpCollectionName,_tmpCollectionBasedId,_tmpImageUrl,_tmpThumbUrl,_tmpName,_tmpAuthor,_tmpCategory,_tmpTags,_tmpReported);
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item.pinned = _tmpPinned;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.fileSize = _tmpFileSize;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row for each distinct category in a collection, sorted by category; rows with a
   * NULL category form one group and sort first.
   */
  @Override
  public List<Wallpaper> getOnePerCategory(final String collection) {
    // With SELECT * and GROUP BY, SQLite takes each non-grouped column from some row of the group,
    // so which wallpaper stands for a category is not defined by this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper WHERE collectionName IS ? GROUP BY category ORDER BY category", 1);
    int _argIndex = 1;
    if (collection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, collection);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCollectionName = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCount");
      final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      // The list gets one entry per category group, not one per wallpaper.
      final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Wallpaper _item;
        final int _tmpWallpaperId;
        _tmpWallpaperId = _cursor.getInt(_cursorIndexOfWallpaperId);
        final String _tmpCollectionName;
        if (_cursor.isNull(_cursorIndexOfCollectionName)) {
          _tmpCollectionName = null;
        } else {
          _tmpCollectionName = _cursor.getString(_cursorIndexOfCollectionName);
        }
        final int _tmpCollectionBasedId;
        _tmpCollectionBasedId = _cursor.getInt(_cursorIndexOfCollectionBasedId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpThumbUrl;
        if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
          _tmpThumbUrl = null;
        } else {
          _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        _tmpReported = _tmp != 0;
        _item = new Wallpaper(_tmpWallpaperId,_tmpCollectionName,_tmpCollectionBasedId,_tmpImageUrl,_tmpThumbUrl,_tmpName,_tmpAuthor,_tmpCategory,_tmpTags,_tmpReported);
        final boolean _tmpPinned;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item.pinned = _tmpPinned;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpResolution;
        if (_cursor.isNull(_cursorIndexOfResolution)) {
          _tmpResolution = null;
        } else {
          _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
        }
        _item.resolution = _tmpResolution;
        final String _tmpFileSize;
        if (_cursor.isNull(_cursorIndexOfFileSize)) {
          _tmpFileSize = null;
        } else {
          _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
        }
        _item.fileSize = _tmpFileSize;
        _result.add(_item);
      }
      // Rows keep the category order set by ORDER BY.
      return _result;
    } finally {
      // Released on every path, as in the other read methods, so the pooled query can be reused.
      _cursor.close();
      _statement.release();
    }
  }
}
