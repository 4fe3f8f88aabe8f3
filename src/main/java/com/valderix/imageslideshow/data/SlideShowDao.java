package com.valderix.imageslideshow.data;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface SlideShowDao {

    /**
     * No ORDER BY: SQLite scans the table in id order, and MainViewModel keeps a dragged order
     * by handing the ids out again.
     */
    @Query("SELECT * FROM slideshow")
    LiveData<List<SlideShowEntry>> loadSlideShow();

    @Insert
    void insertSlideShow(SlideShowEntry slideshowEntry);

    /**
     * Matches the row by primary key id; if no row has that id, nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSlideShow(SlideShowEntry slideshowEntry);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSlideShows(List<SlideShowEntry> slideshowEntries);

    /**
     * Deletes by primary key id only.
     */
    @Delete
    void deleteSlideshow(SlideShowEntry slideshowEntry);

    @Query("DELETE FROM slideshow")
    void deleteAll();
}
