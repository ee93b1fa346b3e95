/*
 * Handles a new choice in the auto-wallpaper duration spinner. It turns the position into minutes
 * through MenuView.durationMinutes and stores the result under "auto_wall_duration". It then has
 * MenuView reschedule the periodic job from the settings dialog's current switch and spinner.
 */
package app.ui.wallpaper;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.ui.binding.SettingsBinding;

public final class DurationSpinnerListener
        implements AdapterView.OnItemSelectedListener {

    public final SharedPreferences preferences;
    public final MenuView menuView;
    public final SettingsBinding dialogView;

    public DurationSpinnerListener(SharedPreferences preferences,
                                   MenuView menuView,
                                   SettingsBinding dialogView) {

        this.preferences = preferences;
        this.menuView = menuView;
        this.dialogView = dialogView;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view,
                               int position,
                               long id) {

        // apply() writes in the background. updateAutoWall reads the spinner position from
        // dialogView rather than from this preference, so it does not have to wait for the write.
        preferences.edit()
                .putInt("auto_wall_duration", menuView.durationMinutes(position))
                .apply();

        menuView.updateAutoWall(dialogView);
    }

    /**
     * When nothing is selected, the stored duration and the scheduled job stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
