package app.wallpaper.dao;

import android.database.Cursor;

import app.wallpaper.model.Wallpaper;
import c.h.b.e_2;
import c.s.i_2;
import c.s.k;
import c.s.o.b_2;
import c.u.a.f_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the Wallpaper table. Column names in the SQL and the Wallpaper field names do
 * not always match: the liked column holds pinned and the reportCount column holds position, both
 * when writing and when reading.
 */
public final class WallpaperDaoImpl implements WallpaperDao {
  public final i_2 __db;

  public final c.s.e_2<Wallpaper> __insertionAdapterOfWallpaper;

  public WallpaperDaoImpl(final i_2 __db) {
    this.__db = __db;
    // One adapter is built per DAO and reused by every insertAll call, so the SQL and bind order
    // below are fixed for this instance.
    this.__insertionAdapterOfWallpaper = new c.s.e_2<Wallpaper>(__db) {
      @Override
      public String c() {
        // OR REPLACE means a row that conflicts on a unique or primary key constraint is deleted
        // and replaced instead of failing the insert. nullif(?, 0) turns an id of 0 into NULL, so
        // 0 is never stored as a literal id.
        return "INSERT OR REPLACE INTO `Wallpaper` (`id`,`collectionName`,`collectionBasedId`,`imageUrl`,`thumbUrl`,`name`,`author`,`category`,`tags`,`reported`,`liked`,`reportCount`,`resolution`,`fileSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(final f_2 stmt, final Wallpaper value) {
        // Bind positions 1 to 14 must follow the column list in the SQL exactly. Adding, removing
        // or reordering a column needs the same change here and in the matching read in each
        // query.
        stmt.y(1, value.wallpaperId);
        if (value.collectionName == null) {
          stmt.L(2);
        } else {
          stmt.w(2, value.collectionName);
        }
        stmt.y(3, value.collectionBasedId);
        if (value.imageUrl == null) {
          stmt.L(4);
        } else {
          stmt.w(4, value.imageUrl);
        }
        if (value.thumbUrl == null) {
          stmt.L(5);
        } else {
          stmt.w(5, value.thumbUrl);
        }
        if (value.name == null) {
          stmt.L(6);
        } else {
          stmt.w(6, value.name);
        }
        if (value.author == null) {
          stmt.L(7);
        } else {
          stmt.w(7, value.author);
        }
        if (value.category == null) {
          stmt.L(8);
        } else {
          stmt.w(8, value.category);
        }
        if (value.tags == null) {
          stmt.L(9);
        } else {
          stmt.w(9, value.tags);
        }
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp = value.reported ? 1 : 0;
        stmt.y(10, _tmp);
        // pinned is bound at position 11, which is the liked column. position is bound at 12,
        // which is the reportCount column.
        final int _tmp_1 = value.pinned ? 1 : 0;
        stmt.y(11, _tmp_1);
        stmt.y(12, value.position);
        if (value.resolution == null) {
          stmt.L(13);
        } else {
          stmt.w(13, value.resolution);
        }
        if (value.fileSize == null) {
          stmt.L(14);
        } else {
          stmt.w(14, value.fileSize);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Wallpaper> wallpapers) {
    __db.b();
    __db.c();
    try {
      final c.s.e_2<Wallpaper> adapter = __insertionAdapterOfWallpaper;
      final f_2 stmt = adapter.a();
      try {
        for (Wallpaper entity : wallpapers) {
          adapter.e(stmt, entity);
          // Each entity is bound and then run before the next entity overwrites the bindings.
          stmt.W();
        }
      } finally {
        // Runs on every exit, so the statement taken from a() is always handed back to d(), even
        // if binding or running a row throws.
        adapter.d(stmt);
      }
      // Reached only when every row was bound and run without throwing.
      __db.n();
    } finally {
      // Runs on every exit, including after an exception from the loop.
      __db.f();
    }
  }

  @Override
  public List<Wallpaper> getByCollection(final String name) {
    // IS rather than = lets a null name match rows whose collectionName is NULL. With =, a NULL
    // argument would match no rows.
    final k _statement = k.j("SELECT * FROM wallpaper WHERE collectionName IS ? ORDER BY RANDOM() LIMIT 24", 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.L(_argIndex);
    } else {
      _statement.w(_argIndex, name);
    }
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the row reads below do not
      // depend on the column order of SELECT *.
      final int _cursorIndexOfWallpaperId = e_2.x(_cursor, "id");
      final int _cursorIndexOfCollectionName = e_2.x(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = e_2.x(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = e_2.x(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = e_2.x(_cursor, "thumbUrl");
      final int _cursorIndexOfName = e_2.x(_cursor, "name");
      final int _cursorIndexOfAuthor = e_2.x(_cursor, "author");
      final int _cursorIndexOfCategory = e_2.x(_cursor, "category");
      final int _cursorIndexOfTags = e_2.x(_cursor, "tags");
      final int _cursorIndexOfReported = e_2.x(_cursor, "reported");
      final int _cursorIndexOfPinned = e_2.x(_cursor, "liked");
      final int _cursorIndexOfPosition = e_2.x(_cursor, "reportCount");
      final int _cursorIndexOfResolution = e_2.x(_cursor, "resolution");
      final int _cursorIndexOfFileSize = e_2.x(_cursor, "fileSize");
      // The list is presized to the cursor's row count, so no rows are dropped or added beyond
      // what the query returns.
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
        // The constructor takes only the first ten fields. pinned, position, resolution and
        // fileSize are set on the object after it is built.
        _tmpReported = _tmp != 0;
        _item = new Wallpaper(_tmpWallpaperId,_tmpCollectionName,_tmpCollectionBasedId,_tmpImageUrl,_tmpThumbUrl,_tmpName,_tmpAuthor,_tmpCategory,_tmpTags,_tmpReported);
        final boolean _tmpPinned;
        final int _tmp_1;
        // The liked column is read back into pinned, mirroring bind position 11 in the insert.
        _tmp_1 = _cursor.getInt(_cursorIndexOfPinned);
        _tmpPinned = _tmp_1 != 0;
        _item.pinned = _tmpPinned;
        // The reportCount column is read back into position, mirroring bind position 12 in the
        // insert.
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
      // The cursor is closed on every exit, including when a row read throws partway through the
      // loop.
      _cursor.close();
      _statement.k();
    }
  }

  @Override
  public List<Wallpaper> getByCollectionPage(final String name, final int page) {
    // The offset is page times 24. For example, page 0 covers rows 1 to 24 and page 2 skips 48
    // rows and covers rows 49 to 72. SQLite treats a negative offset as 0, so a negative page
    // returns the first page.
    final k _statement = k.j("SELECT * FROM wallpaper WHERE collectionName IS ? LIMIT 24 OFFSET ?*24", 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.L(_argIndex);
    } else {
      _statement.w(_argIndex, name);
    }
    _argIndex = 2;
    // page is bound as the multiplier in OFFSET ?*24, not as a row offset.
    _statement.y(_argIndex, page);
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = e_2.x(_cursor, "id");
      final int _cursorIndexOfCollectionName = e_2.x(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = e_2.x(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = e_2.x(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = e_2.x(_cursor, "thumbUrl");
      final int _cursorIndexOfName = e_2.x(_cursor, "name");
      final int _cursorIndexOfAuthor = e_2.x(_cursor, "author");
      final int _cursorIndexOfCategory = e_2.x(_cursor, "category");
      final int _cursorIndexOfTags = e_2.x(_cursor, "tags");
      final int _cursorIndexOfReported = e_2.x(_cursor, "reported");
      final int _cursorIndexOfPinned = e_2.x(_cursor, "liked");
      final int _cursorIndexOfPosition = e_2.x(_cursor, "reportCount");
      final int _cursorIndexOfResolution = e_2.x(_cursor, "resolution");
      final int _cursorIndexOfFileSize = e_2.x(_cursor, "fileSize");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  @Override
  public List<Wallpaper> getByCollectionAndCategory(final String collectionName,
      final String category, final int page) {
    // Both conditions use IS, so null arguments match NULL columns instead of matching nothing.
    final k _statement = k.j("SELECT * FROM wallpaper WHERE (collectionName IS ? AND category IS ?) LIMIT 24 OFFSET ?*24", 3);
    int _argIndex = 1;
    if (collectionName == null) {
      _statement.L(_argIndex);
    } else {
      _statement.w(_argIndex, collectionName);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.L(_argIndex);
    } else {
      _statement.w(_argIndex, category);
    }
    _argIndex = 3;
    _statement.y(_argIndex, page);
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = e_2.x(_cursor, "id");
      final int _cursorIndexOfCollectionName = e_2.x(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = e_2.x(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = e_2.x(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = e_2.x(_cursor, "thumbUrl");
      final int _cursorIndexOfName = e_2.x(_cursor, "name");
      final int _cursorIndexOfAuthor = e_2.x(_cursor, "author");
      final int _cursorIndexOfCategory = e_2.x(_cursor, "category");
      final int _cursorIndexOfTags = e_2.x(_cursor, "tags");
      final int _cursorIndexOfReported = e_2.x(_cursor, "reported");
      final int _cursorIndexOfPinned = e_2.x(_cursor, "liked");
      final int _cursorIndexOfPosition = e_2.x(_cursor, "reportCount");
      final int _cursorIndexOfResolution = e_2.x(_cursor, "resolution");
      final int _cursorIndexOfFileSize = e_2.x(_cursor, "fileSize");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }

  @Override
  public List<Wallpaper> getByTags(final String collection) {
    // With SELECT * and GROUP BY, SQLite does not specify which row of each category supplies the
    // non-grouped columns, so id, imageUrl and the other columns come from an arbitrary member of
    // the group.
    final k _statement = k.j("SELECT * FROM wallpaper WHERE collectionName IS ? GROUP BY category ORDER BY category", 1);
    int _argIndex = 1;
    if (collection == null) {
      _statement.L(_argIndex);
    } else {
      _statement.w(_argIndex, collection);
    }
    __db.b();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfWallpaperId = e_2.x(_cursor, "id");
      final int _cursorIndexOfCollectionName = e_2.x(_cursor, "collectionName");
      final int _cursorIndexOfCollectionBasedId = e_2.x(_cursor, "collectionBasedId");
      final int _cursorIndexOfImageUrl = e_2.x(_cursor, "imageUrl");
      final int _cursorIndexOfThumbUrl = e_2.x(_cursor, "thumbUrl");
      final int _cursorIndexOfName = e_2.x(_cursor, "name");
      final int _cursorIndexOfAuthor = e_2.x(_cursor, "author");
      final int _cursorIndexOfCategory = e_2.x(_cursor, "category");
      final int _cursorIndexOfTags = e_2.x(_cursor, "tags");
      final int _cursorIndexOfReported = e_2.x(_cursor, "reported");
      final int _cursorIndexOfPinned = e_2.x(_cursor, "liked");
      final int _cursorIndexOfPosition = e_2.x(_cursor, "reportCount");
      final int _cursorIndexOfResolution = e_2.x(_cursor, "resolution");
      final int _cursorIndexOfFileSize = e_2.x(_cursor, "fileSize");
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
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
