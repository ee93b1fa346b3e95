/*
 * Confirm handler for the collection dialog. It always dismisses the dialog first. It then saves
 * and reloads only when the view model's selection flag is set or the adapter's choice differs
 * from the current collection. In that case the choice is saved, a SelectCollectionBlock coroutine
 * is started in the view model's scope, and mutableCollection takes the new value.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ui.adapter.CollectionAdapter;
import app.ui.main.MainViewModel;
import app.ui.main.SelectCollectionBlock;
import app.wallpaper.model.WallpaperCollection;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.dalridor.animezen.ui.activity.MainActivity;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CollectionSelectListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;
    public final CollectionAdapter adapter;

    public CollectionSelectListener(AlertDialog alertDialog, MainActivity mainActivity, CollectionAdapter collectionAdapter) {
        dialog = alertDialog;
        activity = mainActivity;
        adapter = collectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        MainViewModel viewModel = activity.getViewModel();
        WallpaperCollection collection = adapter.selectedCollection;
        // Runs after the dismiss. A null view model throws here, before any preference or
        // collection state changes.
        Objects.requireNonNull(viewModel);
        // Only persist and reload when a reload is pending or the choice actually changed
        if (viewModel.mutableHasSelection.getValue().booleanValue() || collection != viewModel.mutableCollection.getValue()) {
            // The enum constant's name is stored under selected_collection. apply queues the write
            // in the background, so the call does not wait for the disk.
            viewModel.getApplication().getSharedPreferences("settings_preference", Context.MODE_PRIVATE).edit()
                    .putString("selected_collection", collection.name()).apply();
            // launch returns without waiting for the block to finish.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectCollectionBlock(collection, viewModel));
            // Set after the launch call, so observers can see the new collection before the
            // coroutine has completed.
            viewModel.mutableCollection.setValue(collection);
        }
    }

}
