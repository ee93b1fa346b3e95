/*
 * Confirms the apply-options dialog. It closes the dialog, then runs applyWallpaper as a coroutine
 * in the lifecycle scope of the wallpaper view's owner, passing the view and the dialog's radio
 * binding so the chosen target can be read.
 */
package app.ui.wallpaper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import app.ui.binding.RadioBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dalridor.animezen.ui.view.WallpaperView;

public final class ApplyClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final RadioBinding dialogView;
    public final WallpaperView wallpaperView;

    public ApplyClickListener(AlertDialog dialog, WallpaperView wallpaperView, RadioBinding radioBinding) {
        this.dialog = dialog;
        this.wallpaperView = wallpaperView;
        this.dialogView = radioBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is dismissed first, so it closes even when no lifecycle owner is found and
        // nothing is applied.
        this.dialog.dismiss();
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this.wallpaperView);
        if (lifecycleOwner != null) {
            // lifecycleScope cancels this job when that lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> WallpaperApplyCoroutineKt.applyWallpaper(scope, this.wallpaperView, this.dialogView, continuation));
        }
    }
}
