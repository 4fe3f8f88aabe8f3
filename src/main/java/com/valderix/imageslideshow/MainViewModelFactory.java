/*
 * Builds MainViewModel with the repository given at construction; create returns a MainViewModel
 * whatever class is requested.
 */
package com.valderix.imageslideshow;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.valderix.imageslideshow.data.Repository;

public class MainViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Repository mRepository;

    public MainViewModelFactory(Repository _repository) {
        mRepository = _repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new MainViewModel(mRepository);
    }


}
