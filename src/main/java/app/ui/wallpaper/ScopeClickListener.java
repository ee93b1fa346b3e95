/*
 * Runs clearCache for the menu view as a coroutine in the lifecycle scope of its view-tree owner.
 * That scope runs on the main thread and cancels the job once the owner's lifecycle is destroyed.
 */
package app.ui.wallpaper;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Launches clearCache for the view's owner. When ViewTreeLifecycleOwner.get finds no owner, the
 * click is ignored.
 */
public final class ScopeClickListener implements View.OnClickListener {
    public final MenuView owner;

    public ScopeClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(this.owner);
        if (lifecycleOwner != null) {
            // EmptyCoroutineContext adds nothing to the scope's context, and
            // CoroutineStart.DEFAULT schedules the coroutine right away.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ClearCacheCoroutineKt.clearCache(scope, this.owner, continuation));
        }
    }
}
