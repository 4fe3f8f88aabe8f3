/*
 * Provides one process-wide Room database holding slideshow entries, built lazily from the
 * application context, and hands out the DAO through which the data layer reads and writes.
 */
package com.valderix.imageslideshow.data;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

@android.arch.persistence.room.Database(entities = {SlideShowEntry.class}, version = 2, exportSchema = false)
public abstract class Database extends RoomDatabase {

    private static final String LOG_TAG = Database.class.getSimpleName();
    private static final Object LOCK = new Object();
    private static final String DATABASE_NAME = "slideshowDb";
    private static Database sInstance;

    // Double-checked creation: the outer test skips the lock once the database exists, and the
    // inner test stops two threads that both saw null from each building one.
    public static Database getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // No migrations are supplied, so when the stored version has no migration
                    // path, Room drops and recreates the tables and saved slideshows are lost.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            Database.class, Database.DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return sInstance;
    }

    public abstract SlideShowDao slideshowDao();
}
