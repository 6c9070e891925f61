/*
 * Runs the three history table operations against a RoomDatabase. Insert and delete go through
 * statement adapters built once in the constructor, and each runs inside its own transaction. The
 * lookup binds its argument into a pooled query and maps every cursor row back to a SearchHistory.
 * All three share the one database handle and must not be called from inside a suspending
 * transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * SubDao as Room's annotation processor writes it.
 */
public final class SubDao_Impl implements SubDao {
  public final RoomDatabase db;

  /**
   * Built once per DAO and reused; it prepares the insert statement and binds an entity's fields
   * to it.
   */
  public final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  public final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  public SubDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a searchId of 0 into NULL, so SQLite assigns a new id. Any other
        // value is inserted as given; for example, a searchId of 7 that already exists aborts the
        // insert with an exception.
        return "INSERT OR ABORT INTO `SearchHistory` (`searchId`,`channelId`,`channelThumb`,`channelTitle`,`videoId`,`videoThumb`,`videoTitle`,`videoDesc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistory entity) {
        // Placeholders are numbered from 1 in column order; each text field binds NULL when its
        // Java field is null.
        statement.bindLong(1, entity.searchId);
        if (entity.channelId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.channelId);
        }
        if (entity.channelThumb == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.channelThumb);
        }
        if (entity.channelTitle == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.channelTitle);
        }
        if (entity.videoId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.videoId);
        }
        if (entity.videoThumb == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.videoThumb);
        }
        if (entity.videoTitle == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.videoTitle);
        }
        if (entity.videoDesc == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.videoDesc);
        }
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by primary key only, so the entity's other fields play no part.
        return "DELETE FROM `SearchHistory` WHERE `searchId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistory entity) {
        // An entity whose searchId is still 0 matches no generated row, so nothing is deleted.
        statement.bindLong(1, entity.searchId);
      }
    };
  }

  @Override
  public void insert(final SearchHistory entry) {
    db.assertNotSuspendingTransaction();
    // The single insert is wrapped in a transaction that commits only if setTransactionSuccessful
    // is reached. An exception from insert therefore rolls back, and finally still ends the
    // transaction.
    db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(entry);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistory entry) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle runs the delete for this one entity under the same transaction pattern as insert.
      __deletionAdapterOfSearchHistory.handle(entry);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<SearchHistory> findByVideoId(final String videoId) {
    final String _sql = "SELECT * FROM SearchHistory WHERE videoId = ?";
    // acquire takes a query object from Room's pool, sized for one argument; release returns it to
    // the pool at the end.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null videoId binds NULL, and videoId = NULL is never true in SQL, so the result is then
    // empty.
    if (videoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoId);
    }
    db.assertNotSuspendingTransaction();
    // The query runs directly on the database, without copying the cursor and without a
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; a missing column throws instead of
      // reading the wrong field.
      final int _cursorIndexOfSearchId = CursorUtil.getColumnIndexOrThrow(_cursor, "searchId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfChannelThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "channelThumb");
      final int _cursorIndexOfChannelTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "channelTitle");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfVideoThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "videoThumb");
      final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
      final int _cursorIndexOfVideoDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDesc");
      // Sized from the row count; with no matching rows the empty list is returned, never null.
      final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistory _item = new SearchHistory();
        // searchId is read as an int; the other columns go through isNull, so an SQL NULL stays a
        // Java null.
        _item.searchId = _cursor.getInt(_cursorIndexOfSearchId);
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _item.channelId = null;
        } else {
          _item.channelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        if (_cursor.isNull(_cursorIndexOfChannelThumb)) {
          _item.channelThumb = null;
        } else {
          _item.channelThumb = _cursor.getString(_cursorIndexOfChannelThumb);
        }
        if (_cursor.isNull(_cursorIndexOfChannelTitle)) {
          _item.channelTitle = null;
        } else {
          _item.channelTitle = _cursor.getString(_cursorIndexOfChannelTitle);
        }
        if (_cursor.isNull(_cursorIndexOfVideoId)) {
          _item.videoId = null;
        } else {
          _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        }
        if (_cursor.isNull(_cursorIndexOfVideoThumb)) {
          _item.videoThumb = null;
        } else {
          _item.videoThumb = _cursor.getString(_cursorIndexOfVideoThumb);
        }
        if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
          _item.videoTitle = null;
        } else {
          _item.videoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
        }
        if (_cursor.isNull(_cursorIndexOfVideoDesc)) {
          _item.videoDesc = null;
        } else {
          _item.videoDesc = _cursor.getString(_cursorIndexOfVideoDesc);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released even when mapping throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }
}
