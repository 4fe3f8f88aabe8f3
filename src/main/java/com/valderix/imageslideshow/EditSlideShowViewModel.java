package com.valderix.imageslideshow;

import android.arch.lifecycle.ViewModel;

import com.valderix.imageslideshow.data.Repository;
import com.valderix.imageslideshow.data.SlideShowEntry;

/**
 * Passes the editor's writes through to the repository.
 */
public class EditSlideShowViewModel extends ViewModel {

    private Repository mRepository;

    public EditSlideShowViewModel(Repository _repository) {
        mRepository = _repository;
    }

    public void insertSlideshow (SlideShowEntry slideshow) {
        mRepository.insertSlideShow(slideshow);
    }

    public void updateSlideshow (SlideShowEntry slideshow) {
        mRepository.updateSlideShow(slideshow);
    }
}
