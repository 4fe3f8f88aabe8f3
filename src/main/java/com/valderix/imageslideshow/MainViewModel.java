/*
 * Sits between MainActivity and the repository. It loads the slideshow LiveData once, in the
 * constructor, and passes deletes, inserts, bulk deletion and reorders through to the repository.
 */
package com.valderix.imageslideshow;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.valderix.imageslideshow.data.Repository;
import com.valderix.imageslideshow.data.SlideShowEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainViewModel extends ViewModel {

    private final static String LOG_TAG = MainViewModel.class.getSimpleName();

    private LiveData<List<SlideShowEntry>> slideshows;

    private Repository mRepository;


    public MainViewModel(Repository _repository) {
            mRepository = _repository;
            // Loaded once here, so every getSlideshows call returns the same LiveData across
            // configuration changes.
            slideshows = mRepository.loadSlideShow();

    }

    public LiveData<List<SlideShowEntry>> getSlideshows() {
        return slideshows;
    }


    public void deleteSlideshow (SlideShowEntry slideshow) {
        mRepository.deleteSlideShow(slideshow);
    }

    public void insertSlideshow (SlideShowEntry slideshow) {
        mRepository.insertSlideShow(slideshow);
    }

    /**
     * Rows are read back in id order, so a new order is kept by handing the list's ids out again
     * in that order. Only the entries whose id changes are written.
     */
    public void saveSlideshowOrder(List<SlideShowEntry> slideshows) {
        List<Integer> ids = new ArrayList<>();
        for (SlideShowEntry slideshow : slideshows) {
            ids.add(slideshow.getId());
        }
        // For example, dragged ids [3,1,2] sort to [1,2,3], so the three entries get 1, 2 and 3
        // and all three are written. For [1,3,2], the first entry keeps id 1 and only the last two
        // are written.
        Collections.sort(ids);
        List<SlideShowEntry> moved = new ArrayList<>();
        for (int i = 0; i < slideshows.size(); i++) {
            if (slideshows.get(i).getId() != ids.get(i)) {
                // The entries passed in are changed in place before being written.
                slideshows.get(i).setId(ids.get(i));
                moved.add(slideshows.get(i));
            }
        }
        mRepository.updateSlideShows(moved);
    }

    public void deleteAll() {
        mRepository.deleteAll();
    }

}
