/*
 * Retry handler. It first resets the activity's load state to IDLE, then posts a
 * CollectionChangedEvent for the activity's current page on the default EventBus for its
 * subscribers.
 */
package app.ui.listeners;

import android.view.View;

import app.event.CollectionChangedEvent;
import app.feed.callback.LoadState;

import com.dalridor.animezen.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

public final class ReloadClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ReloadClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.setLoadState(LoadState.IDLE);
        EventBus.getDefault().post(new CollectionChangedEvent(activity.currentPage));
    }

}
