package app.ui.wallpaper;

import android.view.View;

import app.ui.binding.RadioBinding;

import c.b.c.g_2;

import com.dalridor.animezen.ui.view.WallpaperView;

/**
 * Okay handler of the apply options dialog.
 */
public final class ApplyClickListener implements View.OnClickListener {
    public final g_2 dialog;
    public final RadioBinding dialogView;
    public final WallpaperView wallpaperView;

    public ApplyClickListener(g_2 dialog, WallpaperView wallpaperView, RadioBinding radioBinding) {
        this.dialog = dialog;
        this.wallpaperView = wallpaperView;
        this.dialogView = radioBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WallpaperView wallpaperView = this.wallpaperView;
        // The dialog is closed before the owner lookup. It goes away even when no owner is found
        // and nothing is applied.
        this.dialog.dismiss();
        c.o.m lifecycleOwner = c.h.b.e_2.v(wallpaperView);
        if (lifecycleOwner != null) {
            e.a.a.a.H(c.o.n.a(lifecycleOwner), null, 0,
                    new ApplyWallpaperCoroutine(wallpaperView, this.dialogView, null), 3, null);
        }
    }
}
