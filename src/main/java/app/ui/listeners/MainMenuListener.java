/*
 * Click handler that only forwards to the activity's openMenu. It holds no state besides the
 * activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.dalridor.animezen.ui.activity.MainActivity;

public final class MainMenuListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMenuListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.openMenu();
    }

}
