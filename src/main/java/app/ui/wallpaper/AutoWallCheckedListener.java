/*
 * Persists the auto-wallpaper switch: each change stores the new checked state under
 * auto_wall_enabled, then asks the menu view to update auto-wallpaper with the dialog's settings
 * binding.
 */
package app.ui.wallpaper;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ui.binding.SettingsBinding;

public final class AutoWallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsBinding dialogView;
    public final SharedPreferences prefs;
    public final MenuView owner;

    public AutoWallCheckedListener(SharedPreferences sharedPreferences, MenuView menuView, SettingsBinding settingsBinding) {
        this.prefs = sharedPreferences;
        this.owner = menuView;
        this.dialogView = settingsBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // apply() updates the in-memory value immediately, so updateAutoWall already sees the
        // new state.
        this.prefs.edit().putBoolean("auto_wall_enabled", isChecked).apply();
        // Called on every toggle, turning on and turning off alike.
        this.owner.updateAutoWall(this.dialogView);
    }
}
