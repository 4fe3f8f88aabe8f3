package com.valderix.imageslideshow;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.valderix.imageslideshow.data.Repository;

/**
 * Gives EditSlideShowViewModel its repository, since its only constructor takes one argument.
 */
public class EditSlideShowViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Repository mRepository;

    public EditSlideShowViewModelFactory(Repository _repository) {
        mRepository = _repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new EditSlideShowViewModel(mRepository);
    }
}
