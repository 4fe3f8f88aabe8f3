/*
 * Wires the data layer: gets the database, the executors and the repository, then wraps that
 * repository in view-model factories for the main screen and the edit screen.
 */
package com.valderix.imageslideshow.data;

import android.content.Context;

import com.valderix.imageslideshow.EditSlideShowViewModelFactory;
import com.valderix.imageslideshow.MainViewModelFactory;

public class InjectorUtils {
    public static Repository provideRepository(Context context) {
        Database database = Database.getInstance(context.getApplicationContext());
        AppExecutors executors = AppExecutors.getInstance();
        // Repository.getInstance keeps its first instance, so every later call returns that same
        // repository whatever DAO and executors it passes.
        return Repository.getInstance(database.slideshowDao(), executors);
    }

    public static MainViewModelFactory provideMainActivityViewModelFactory(Context context) {
        Repository repository = provideRepository(context.getApplicationContext());
        // Each call builds a new factory, but both factory kinds share the single repository.
        return new MainViewModelFactory(repository);
    }

    public static EditSlideShowViewModelFactory provideEditSlideShowViewModelFactory(Context context) {
        Repository repository = provideRepository(context.getApplicationContext());
        return new EditSlideShowViewModelFactory(repository);
    }
}
