/*
 * Keeps the wallpaper collection the main screen shows, exposed as the read-only StateFlows
 * collection and hasSelection over two mutable flows. It starts from GIRLS_ANIME_WALLPAPERS and
 * replaces it with the enum name saved under "selected_collection" in the private
 * "settings_preference" store. When a saved name exists, the constructor launches
 * SelectCollectionBlock in the view-model scope with that collection. When no name is saved, it
 * marks a selection as present straight away.
 */
package app.ui.main;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.wallpaper.model.WallpaperCollection;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MainViewModel extends AndroidViewModel {

    public MainViewModel(Application application) {
        super(application);

        WallpaperCollection defaultCollection = WallpaperCollection.GIRLS_ANIME_WALLPAPERS;

        // selectedCollection is fixed before the preferences are read, so it stays
        // GIRLS_ANIME_WALLPAPERS even when another collection was saved.
        selectedCollection = defaultCollection;

        mutableHasSelection = StateFlowKt.MutableStateFlow(Boolean.FALSE);

        hasSelection = mutableHasSelection;

        SharedPreferences preferences = getApplication().getSharedPreferences("settings_preference",
                Context.MODE_PRIVATE);

        // hasSelection becomes true at once only when no collection has been saved yet; else the
        // block sets it once the saved collection is initialised.
        if (preferences.contains("selected_collection")) {
            String name = preferences.getString("selected_collection", "GIRLS_ANIME_WALLPAPERS");

            if (name == null) {
                throw new IllegalArgumentException("Required value was null.");
            }

            // valueOf throws IllegalArgumentException when the stored text matches no
            // WallpaperCollection constant.
            defaultCollection = WallpaperCollection.valueOf(name);
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectCollectionBlock(defaultCollection, this));
        } else {
            mutableHasSelection.setValue(true);
        }

        // The flow is created after the branch, so it starts at the saved collection when there is
        // one. For example, a stored name of another constant makes that constant the first value
        // instead of the default.
        mutableCollection = StateFlowKt.MutableStateFlow(defaultCollection);
        collection = mutableCollection;
    }

    public final WallpaperCollection selectedCollection;

    public final MutableStateFlow<Boolean> mutableHasSelection;

    public final MutableStateFlow<WallpaperCollection> mutableCollection;

    public final StateFlow<WallpaperCollection> collection;
    public final StateFlow<Boolean> hasSelection;
}
