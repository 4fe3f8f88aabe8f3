/*
 * Implements the slideshow database: it creates the slideshow table and its unique id index,
 * checks an existing file's schema against the expected columns, and tracks the table for change
 * notification. It also empties the table on request and lazily builds a single DAO. The open
 * helper built in createOpenHelper ties these together. Room's helper calls createAllTables for a
 * new file and validateMigration to check the schema after an upgrade. It calls onOpen to attach
 * the connection and start tracking before any registered callbacks run.
 */
package com.valderix.imageslideshow.data;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class Database_Impl extends Database {
  private volatile SlideShowDao _slideShowDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 must equal the version in the @Database annotation. The first string must match the
    // value written into room_master_table below, so an opened file whose stored value differs is
    // treated as having a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Boolean and numeric settings are NOT NULL INTEGER columns, while title, description and
        // folderlist are nullable TEXT; validateMigration below must describe exactly these
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `slideshow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `description` TEXT, `folderlist` TEXT, `foldertype` INTEGER NOT NULL, `slideshowdelay` INTEGER NOT NULL, `enableloop` INTEGER NOT NULL, `enablerandom` INTEGER NOT NULL, `imagefitfill` INTEGER NOT NULL, `showfilename` INTEGER NOT NULL, `pin` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX `index_slideshow_id` ON `slideshow` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema value in a fixed row, so the next open can tell whether the file was
        // created for this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"129013d62e4df25f3cb4682e68e8c8c6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the slideshow table is dropped; room_master_table stays and is overwritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `slideshow`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards to callbacks added through the database builder; a null list means none were
        // registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the invalidation tracker is initialised on it, so
        // tracking and later queries use the same open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSlideshow = new HashMap<String, TableInfo.Column>(11);
        // Column arguments are name, SQL type, not-null flag and primary key position: 1 for id,
        // the only key column, and 0 for every other column.
        _columnsSlideshow.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSlideshow.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSlideshow.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsSlideshow.put("folderlist", new TableInfo.Column("folderlist", "TEXT", false, 0));
        _columnsSlideshow.put("foldertype", new TableInfo.Column("foldertype", "INTEGER", true, 0));
        _columnsSlideshow.put("slideshowdelay", new TableInfo.Column("slideshowdelay", "INTEGER", true, 0));
        _columnsSlideshow.put("enableloop", new TableInfo.Column("enableloop", "INTEGER", true, 0));
        _columnsSlideshow.put("enablerandom", new TableInfo.Column("enablerandom", "INTEGER", true, 0));
        _columnsSlideshow.put("imagefitfill", new TableInfo.Column("imagefitfill", "INTEGER", true, 0));
        _columnsSlideshow.put("showfilename", new TableInfo.Column("showfilename", "INTEGER", true, 0));
        _columnsSlideshow.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlideshow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlideshow = new HashSet<TableInfo.Index>(1);
        _indicesSlideshow.add(new TableInfo.Index("index_slideshow_id", true, Arrays.asList("id")));
        final TableInfo _infoSlideshow = new TableInfo("slideshow", _columnsSlideshow, _foreignKeysSlideshow, _indicesSlideshow);
        // Compares the expected description with the schema read from the file, including columns,
        // foreign keys and indices; any difference throws and aborts opening, and the message
        // prints both versions.
        final TableInfo _existingSlideshow = TableInfo.read(_db, "slideshow");
        if (! _infoSlideshow.equals(_existingSlideshow)) {
          throw new IllegalStateException("Migration didn't properly handle slideshow(com.valderix.imageslideshow.data.SlideShowEntry).\n"
                  + " Expected:\n" + _infoSlideshow + "\n"
                  + " Found:\n" + _existingSlideshow);
        }
      }
    }, "129013d62e4df25f3cb4682e68e8c8c6", "b46439b1b77bd44de310f171e889d865");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration and receives the database name and the
    // callback above, so all schema handling runs through that callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Watching "slideshow" lets LiveData queries on that table re-run after writes commit.
    return new InvalidationTracker(this, "slideshow");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction so it either fully applies or is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `slideshow`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even when the delete throws. The checkpoint flushes the write-ahead log
      // into the main file. VACUUM then reclaims space, but SQLite refuses to run it inside a
      // transaction, so it is skipped when an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SlideShowDao slideshowDao() {
    // The volatile field lets this unlocked read see a fully built DAO, and the lock is taken only
    // while the field is still null.
    if (_slideShowDao != null) {
      return _slideShowDao;
    } else {
      synchronized(this) {
        if(_slideShowDao == null) {
          _slideShowDao = new SlideShowDao_Impl(this);
        }
        return _slideShowDao;
      }
    }
  }
}
