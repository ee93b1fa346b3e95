/*
 * Opens the auto-wallpaper settings dialog. It inflates the layout, checks for its spinner, switch
 * and OK button, and loads the saved enabled flag and interval from the settings_preference file
 * into them. AutoWallCheckedListener and DurationSpinnerListener save changes as they happen and
 * share the same preferences, menu view and binding, so the OK button only closes the dialog. A
 * missing view raises a NullPointerException that names its resource.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SettingsBinding;

import com.dalridor.animezen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class AutoWallClickListener implements View.OnClickListener {
    public final MenuView owner;

    public AutoWallClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LayoutInflater inflater = LayoutInflater.from(this.owner.getContext());
        // Index 0, the first spinner item, is kept when the stored duration matches none of the
        // cases below.
        int selection = 0;
        View dialogRoot = inflater.inflate(R.layout.view_auto_wall, null, false);
        // missingId always holds the id of the view looked up last, which is the one named if that
        // lookup returns null.
        int missingId = R.id.auto_wall_duration_spinner;
        Spinner spinner = dialogRoot.findViewById(R.id.auto_wall_duration_spinner);
        if (spinner != null) {
            missingId = R.id.auto_wall_enable_switch;
            SwitchMaterial enableSwitch = dialogRoot.findViewById(R.id.auto_wall_enable_switch);
            if (enableSwitch != null) {
                missingId = R.id.wallpaper_apply_okay;
                MaterialButton button = dialogRoot.findViewById(R.id.wallpaper_apply_okay);
                if (button != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    ConstraintLayout layout = (ConstraintLayout) dialogRoot;
                    SettingsBinding dialogView = new SettingsBinding(layout, spinner, enableSwitch, button);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner.getContext());
                    builder.setView(layout);
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.show();
                    // The OK button saves nothing itself; it only dismisses the dialog.
                    button.setOnClickListener(new CloseDialogListener(dialog));
                    SharedPreferences sharedPreferences = this.owner.getContext()
                            .getSharedPreferences("settings_preference", Context.MODE_PRIVATE);
                    // The checked state is set before the listener is attached. Loading it
                    // therefore neither writes preferences nor calls updateAutoWall.
                    enableSwitch.setChecked(sharedPreferences.getBoolean("auto_wall_enabled", false));
                    enableSwitch.setOnCheckedChangeListener(
                            new AutoWallCheckedListener(sharedPreferences, this.owner, dialogView));
                    // The duration is stored in minutes; 30 is used when nothing has been saved
                    // yet.
                    int duration = sharedPreferences.getInt("auto_wall_duration", 30);
                    String[] stringArray = this.owner.getContext().getResources().getStringArray(R.array.auto_wall_duration);
                    // Converted to a list so that indexOf can find a label by its text.
                    List<String> list = ArraysKt.toList(stringArray);
                    // Map the stored duration in minutes to its label in the spinner
                    Context context = this.owner.getContext();
                    // For example, a stored 180 looks up the 3-hours label and selects its
                    // position in the array, while a stored 45 leaves the selection at 0.
                    switch (duration) {
                        case 15:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_15_minutes));
                            break;
                        case 30:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_30_minutes));
                            break;
                        case 60:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_1_hour));
                            break;
                        case 180:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_3_hours));
                            break;
                        case 360:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_6_hours));
                            break;
                        case 1440:
                            selection = list.indexOf(context.getString(R.string.auto_wall_duration_1_day));
                            break;
                        default:
                            break;
                    }
                    // The saved position is set before the spinner listener is attached.
                    spinner.setSelection(selection);
                    spinner.setOnItemSelectedListener(
                            new DurationSpinnerListener(sharedPreferences, this.owner, dialogView));
                    return;
                }
            }
        }
        // Reached only after a lookup returned null.
        String resourceName = dialogRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
