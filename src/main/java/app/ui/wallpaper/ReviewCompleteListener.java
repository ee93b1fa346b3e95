package app.ui.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalridor.animezen.ui.view.WallpaperView;

import d.e.a.b.a.e.d_2;
import d.e.a.b.a.g.a;
import d.e.a.b.a.g.r;

import java.util.concurrent.Executor;

/**
 * Handles the result of the review request. On success it starts the review flow with the returned
 * info.
 */
public final class ReviewCompleteListener implements a {
    public final d_2 manager;
    public final WallpaperView wallpaperView;

    public ReviewCompleteListener(WallpaperView wallpaperView, d_2 manager) {
        this.wallpaperView = wallpaperView;
        this.manager = manager;
    }

    @Override // d.e.a.b.a.g.a
    public final void a(r task) {
        ViewGroup view = this.wallpaperView;
        d_2 manager = this.manager;
        // A failed request is ignored and no flow is started.
        if (task.e()) {
            try {
                Context context = view.getContext();
                // The review flow can only be launched from an activity
                if (context instanceof Activity) {
                    r flow = manager.a((Activity) context, (d.e.a.b.a.e.a) task.d());
                    ReviewFlowListener listener = ReviewFlowListener.INSTANCE;
                    Executor executor = d.e.a.b.a.g.e_2.a;
                    // Completion of the flow goes to ReviewFlowListener on executor
                    // d.e.a.b.a.g.e_2.a.
                    flow.b.a(new d.e.a.b.a.g.g_2<>(executor, listener));
                    flow.c();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
