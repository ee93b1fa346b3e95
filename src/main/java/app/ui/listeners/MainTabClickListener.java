/*
 * Click handler that calls showSelectCollectionDialog(true) on the activity, the same call
 * FilterClickListener makes, so both views lead to one dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.dalridor.animezen.ui.activity.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainTabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showSelectCollectionDialog(true);
    }

}
