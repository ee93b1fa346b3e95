package app.ui.listeners;

import android.view.View;

import app.ui.adapter.CollectionAdapter;
import app.ui.main.MainViewModel;
import app.ui.main.SelectCollectionBlock;
import app.wallpaper.model.WallpaperCollection;

import c.b.c.g_2;
import c.b.c.r;

import com.dalridor.animezen.AnimeZen;
import com.dalridor.animezen.ui.activity.MainActivity;

import java.util.Objects;

/**
 * Confirms the collection picked in the select dialog. The dialog is dismissed first on every
 * click, even when nothing changes.
 */
public final class CollectionSelectListener implements View.OnClickListener {
    public final g_2 dialog;
    public final MainActivity activity;
    public final CollectionAdapter adapter;

    public CollectionSelectListener(g_2 alertDialog, MainActivity mainActivity, CollectionAdapter collectionAdapter) {
        dialog = alertDialog;
        activity = mainActivity;
        adapter = collectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        r selectDialog = dialog;
        selectDialog.dismiss();
        MainViewModel viewModel = activity.getViewModel();
        WallpaperCollection collection = adapter.selectedCollection;
        // Throws straight away if the activity has no view model yet.
        Objects.requireNonNull(viewModel);
        // Only persist and reload when a reload is pending or the choice actually changed
        if (viewModel.reloadPending.getValue().booleanValue() || collection != viewModel.selectedCollection.getValue()) {
            ((AnimeZen) viewModel.application).getSharedPreferences("settings_preference", 0).edit()
                    .putString("selected_collection", collection.name()).apply();
            // Launched only after the choice is saved. collection.name() above throws if the
            // adapter's selection is null.
            e.a.a.a.H(c.h.b.e_2.E(viewModel), null, 0, new SelectCollectionBlock(collection, null), 3, null);
            // Updated last, so the next click compares against this choice.
            viewModel.selectedCollection.setValue(collection);
        }
    }

}
