/*
 * Shared completion listener for Play services tasks of type Void; it lets callers attach a
 * listener without acting on the outcome.
 */
package app.ui.wallpaper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EventSink implements OnCompleteListener<Void> {
    public static final EventSink INSTANCE = new EventSink();

    @Override
    public final void onComplete(Task<Void> task) {
        // The result is ignored.
    }
}
