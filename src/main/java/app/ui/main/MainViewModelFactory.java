/*
 * Creates MainViewModel for a ViewModelProvider, handing it the Application kept from
 * construction.
 */
package app.ui.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainViewModelFactory implements ViewModelProvider.Factory {

    public final Application application;

    public MainViewModelFactory(Application application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The isAssignableFrom check lets MainViewModel or any of its supertypes, such as
        // ViewModel itself, pass. Any other class throws.
        if (!modelClass.isAssignableFrom(MainViewModel.class)) {
            throw new IllegalArgumentException("Can not inflate other than MainViewModel");
        }

        return (T) new MainViewModel(application);
    }
}
