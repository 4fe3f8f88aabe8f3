/*
 * Sits between view models and the DAO. Reads are returned directly as LiveData. Every write is
 * handed to the disk I/O executor instead of running on the calling thread, so write methods
 * return before the database changes. Observers of loadSlideShow receive the new rows once Room
 * sees the table change.
 */
package com.valderix.imageslideshow.data;

import android.arch.lifecycle.LiveData;

import java.util.List;

public class Repository {

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static Repository sInstance;

    private final SlideShowDao mSlideShowDao;
    private final AppExecutors mExecutors;

    public Repository(SlideShowDao slideshowDao, AppExecutors executors) {
        mSlideShowDao = slideshowDao;
        mExecutors = executors;
    }

    /**
     * Only the first call builds the repository; on later calls the dao and executors arguments
     * are ignored and the stored instance is returned.
     */
    public static synchronized Repository getInstance(SlideShowDao dao, AppExecutors executors) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new Repository(dao, executors);
            }
        }
        return sInstance;
    }

    public LiveData<List<SlideShowEntry>> loadSlideShow(){
        // The query runs when the LiveData is observed, and it runs again each time the slideshow
        // table changes.
        return mSlideShowDao.loadSlideShow();
    }

    public void deleteSlideShow(final SlideShowEntry slideshow) {
        // The call returns at once and the delete happens later on the executor thread, so callers
        // must not assume the row is gone when it returns.
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSlideShowDao.deleteSlideshow(slideshow);
            }
        });
    }

    public void insertSlideShow(final SlideShowEntry slideshow) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSlideShowDao.insertSlideShow(slideshow);
            }
        });
    }

    public void updateSlideShow(final SlideShowEntry slideshow) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSlideShowDao.updateSlideShow(slideshow);
            }
        });
    }

    public void updateSlideShows(final List<SlideShowEntry> slideshows) {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // All entries are updated in one DAO call, using the REPLACE conflict strategy
                // declared on the DAO.
                mSlideShowDao.updateSlideShows(slideshows);
            }
        });
    }

    public void deleteAll()
    {
        // Removes every row; observers of loadSlideShow then receive an empty list.
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSlideShowDao.deleteAll();
            }
        });
    }

}
