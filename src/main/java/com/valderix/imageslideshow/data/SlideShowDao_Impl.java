/*
 * Reads and writes rows of the slideshow table for SlideShowEntry objects through a RoomDatabase.
 * The constructor builds four reusable statements once: an insert and an update that bind all
 * eleven columns in the same order, a delete by id, and a delete of every row. Each write method
 * runs its statement inside its own transaction, so a write that throws leaves nothing committed.
 * loadSlideShow returns LiveData that reruns its query whenever the invalidation tracker reports a
 * change to slideshow, so writes made through these methods refresh its observers.
 */
package com.valderix.imageslideshow.data;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SlideShowDao_Impl implements SlideShowDao {
  /**
   * Every statement below is bound to this database, and every write opens and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSlideShowEntry;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSlideShowEntry;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSlideShowEntry;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SlideShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSlideShowEntry = new EntityInsertionAdapter<SlideShowEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new key for the primary key
        // column. An entry built without an id (still 0) gets a fresh key, while a nonzero id is
        // kept as given, and a duplicate id makes OR ABORT fail the insert with an exception.
        return "INSERT OR ABORT INTO `slideshow`(`id`,`title`,`description`,`folderlist`,`foldertype`,`slideshowdelay`,`enableloop`,`enablerandom`,`imagefitfill`,`showfilename`,`pin`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideShowEntry value) {
        // Parameter positions 1 to 11 follow the column list in the query above; nullable strings
        // are bound as NULL rather than passed in as null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        // The folder list goes into a single text column as the string ListStringConverter
        // produces; a null result is stored as NULL.
        _tmp = ListStringConverter.fromArrayList(value.getFolderlist());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getFoldertype());
        stmt.bindLong(6, value.getSlideshowdelay());
        final int _tmp_1;
        // Booleans are stored as 1 or 0, and loadSlideShow reads them back as true for any value
        // other than 0.
        _tmp_1 = value.isEnableloop() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnablerandom() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getImagefitfill());
        final int _tmp_3;
        _tmp_3 = value.isShowfilename() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getPin());
      }
    };
    this.__deletionAdapterOfSlideShowEntry = new EntityDeletionOrUpdateAdapter<SlideShowEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `slideshow` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideShowEntry value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSlideShowEntry = new EntityDeletionOrUpdateAdapter<SlideShowEntry>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with another row's unique key, that other row
        // is removed instead of the update failing. The SET id and the WHERE id get the same
        // value, so this statement never changes a row's key.
        return "UPDATE OR REPLACE `slideshow` SET `id` = ?,`title` = ?,`description` = ?,`folderlist` = ?,`foldertype` = ?,`slideshowdelay` = ?,`enableloop` = ?,`enablerandom` = ?,`imagefitfill` = ?,`showfilename` = ?,`pin` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SlideShowEntry value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        final String _tmp;
        _tmp = ListStringConverter.fromArrayList(value.getFolderlist());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getFoldertype());
        stmt.bindLong(6, value.getSlideshowdelay());
        final int _tmp_1;
        _tmp_1 = value.isEnableloop() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnablerandom() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        stmt.bindLong(9, value.getImagefitfill());
        final int _tmp_3;
        _tmp_3 = value.isShowfilename() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        stmt.bindLong(11, value.getPin());
        // The twelfth parameter is the WHERE id; an entry whose id matches no row updates nothing
        // and raises no error.
        stmt.bindLong(12, value.getId());
      }
    };
    // One compiled statement is shared by all deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slideshow";
        return _query;
      }
    };
  }

  @Override
  public void insertSlideShow(SlideShowEntry slideshow) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSlideShowEntry.insert(slideshow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSlideshow(SlideShowEntry slideshow) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSlideShowEntry.handle(slideshow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSlideShow(SlideShowEntry slideshow) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSlideShowEntry.handle(slideshow);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSlideShows(List<SlideShowEntry> slideshows) {
    __db.beginTransaction();
    try {
      // Every entry is updated inside one transaction, so a failure on any of them rolls back the
      // whole list.
      __updateAdapterOfSlideShowEntry.handleMultiple(slideshows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SlideShowEntry>> loadSlideShow() {
    final String _sql = "SELECT * FROM slideshow";
    // The query has no parameters, hence 0 arguments. It is kept for the life of the returned
    // LiveData and given back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<SlideShowEntry>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SlideShowEntry> compute() {
        // The observer is registered on the first compute only. After that, any change to
        // slideshow calls invalidate, which runs compute again and delivers the new list. It is
        // added as a weak observer, so the tracker does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("slideshow") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so a table that lacks one of them throws here instead
          // of reading the wrong column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfFolderlist = _cursor.getColumnIndexOrThrow("folderlist");
          final int _cursorIndexOfFoldertype = _cursor.getColumnIndexOrThrow("foldertype");
          final int _cursorIndexOfSlideshowdelay = _cursor.getColumnIndexOrThrow("slideshowdelay");
          final int _cursorIndexOfEnableloop = _cursor.getColumnIndexOrThrow("enableloop");
          final int _cursorIndexOfEnablerandom = _cursor.getColumnIndexOrThrow("enablerandom");
          final int _cursorIndexOfImagefitfill = _cursor.getColumnIndexOrThrow("imagefitfill");
          final int _cursorIndexOfShowfilename = _cursor.getColumnIndexOrThrow("showfilename");
          final int _cursorIndexOfPin = _cursor.getColumnIndexOrThrow("pin");
          // The list is sized to the row count; an empty table yields an empty list, not null.
          final List<SlideShowEntry> _result = new ArrayList<SlideShowEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SlideShowEntry _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final ArrayList<String> _tmpFolderlist;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfFolderlist);
            _tmpFolderlist = ListStringConverter.fromString(_tmp);
            final int _tmpFoldertype;
            _tmpFoldertype = _cursor.getInt(_cursorIndexOfFoldertype);
            final int _tmpSlideshowdelay;
            _tmpSlideshowdelay = _cursor.getInt(_cursorIndexOfSlideshowdelay);
            final boolean _tmpEnableloop;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnableloop);
            _tmpEnableloop = _tmp_1 != 0;
            final boolean _tmpEnablerandom;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnablerandom);
            _tmpEnablerandom = _tmp_2 != 0;
            final int _tmpImagefitfill;
            _tmpImagefitfill = _cursor.getInt(_cursorIndexOfImagefitfill);
            final boolean _tmpShowfilename;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowfilename);
            _tmpShowfilename = _tmp_3 != 0;
            final int _tmpPin;
            _tmpPin = _cursor.getInt(_cursorIndexOfPin);
            // Rows are built with the full constructor, so each entry carries its stored id and
            // can be passed back to update or delete.
            _item = new SlideShowEntry(_tmpId,_tmpTitle,_tmpDescription,_tmpFolderlist,_tmpFoldertype,_tmpSlideshowdelay,_tmpEnableloop,_tmpEnablerandom,_tmpImagefitfill,_tmpShowfilename,_tmpPin);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the query object back to its pool once the LiveData is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
