/*
 * Click handler that calls showSelectCollectionDialog(true) on the activity, the same call
 * MainTabClickListener makes, so both views lead to the same dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.dalridor.animezen.ui.activity.MainActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FilterClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSelectCollectionDialog(true);
    }

}
