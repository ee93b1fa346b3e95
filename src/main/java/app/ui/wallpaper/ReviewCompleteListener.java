/*
 * Handles the result of a request for review info. On success it launches the in-app review flow
 * from the wallpaper view's activity and sends the flow's completion to EventSink on the main
 * thread. A failed request, a context that is not an activity, or an exception during launch ends
 * without a review being shown.
 */
package app.ui.wallpaper;

import android.app.Activity;
import android.content.Context;

import com.dalridor.animezen.ui.view.WallpaperView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final WallpaperView wallpaperView;

    public ReviewCompleteListener(WallpaperView wallpaperView, ReviewManager manager) {
        this.wallpaperView = wallpaperView;
        this.manager = manager;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<ReviewInfo> task) {
        // A failed request is dropped without logging.
        if (task.isSuccessful()) {
            try {
                Context context = this.wallpaperView.getContext();
                // The review flow can only be launched from an activity
                if (context instanceof Activity) {
                    // getResult() is read only after isSuccessful(), so it returns the ReviewInfo
                    // rather than throwing.
                    Task<Void> flow = this.manager.launchReviewFlow((Activity) context, task.getResult());
                    // Completion of the flow goes to EventSink on the main thread executor.
                    flow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, EventSink.INSTANCE);
                }
            } catch (Exception exception) {
                // Launch failures are only printed, never rethrown.
                exception.printStackTrace();
            }
        }
    }
}
