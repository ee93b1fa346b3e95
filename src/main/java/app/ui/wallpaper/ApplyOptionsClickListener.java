/*
 * Opens the apply-options dialog for a wallpaper. It inflates the layout, looks up each required
 * view in turn and wraps them in a RadioBinding. It hides the home-only and lock-only choices
 * below API 24, shows the dialog and attaches ApplyClickListener to the OK button. If any view is
 * absent, it throws a NullPointerException that names that view's resource.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.RadioBinding;

import com.dalridor.animezen.R;
import com.dalridor.animezen.ui.view.WallpaperView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ApplyOptionsClickListener implements View.OnClickListener {
    public final WallpaperView owner;

    public ApplyOptionsClickListener(WallpaperView wallpaperView) {
        this.owner = wallpaperView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Inflated with no parent; the dialog builder attaches the root later.
        View dialogRoot = LayoutInflater.from(this.owner.getContext())
                .inflate(R.layout.view_wallpaper_apply_options, null, false);
        // missingId is updated before each lookup, so a failed lookup leaves that view's id in
        // place: if the radio group is absent, missingId holds the selection group's id when the
        // exception is built.
        int missingId = R.id.wallpaper_apply_okay;
        MaterialButton okButton = dialogRoot.findViewById(R.id.wallpaper_apply_okay);
        if (okButton != null) {
            missingId = R.id.wallpaper_apply_selection_group;
            RadioGroup group = dialogRoot.findViewById(R.id.wallpaper_apply_selection_group);
            if (group != null) {
                missingId = R.id.wallpaper_set_home;
                RadioButton homeButton = dialogRoot.findViewById(R.id.wallpaper_set_home);
                if (homeButton != null) {
                    missingId = R.id.wallpaper_set_home_and_lock;
                    RadioButton homeAndLockButton = dialogRoot.findViewById(R.id.wallpaper_set_home_and_lock);
                    if (homeAndLockButton != null) {
                        missingId = R.id.wallpaper_set_lock;
                        RadioButton lockButton = dialogRoot.findViewById(R.id.wallpaper_set_lock);
                        if (lockButton != null) {
                            missingId = R.id.wallpaper_set_with_app;
                            RadioButton withAppButton = dialogRoot.findViewById(R.id.wallpaper_set_with_app);
                            if (withAppButton != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                ConstraintLayout layout = (ConstraintLayout) dialogRoot;
                                RadioBinding dialogView = new RadioBinding(layout, okButton, group, homeButton,
                                        homeAndLockButton, lockButton, withAppButton);
                                // Separate home and lock screen targets need API 24
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    // The home-and-lock and with-app options stay available.
                                    homeButton.setVisibility(View.GONE);
                                    lockButton.setVisibility(View.GONE);
                                }
                                Context context = this.owner.getContext();
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                                builder.setView(layout);
                                builder.setCancelable(true);
                                // show() creates and displays the dialog; the OK listener is set
                                // afterwards because it needs this dialog to dismiss it.
                                AlertDialog dialog = builder.show();
                                okButton.setOnClickListener(new ApplyClickListener(dialog, this.owner, dialogView));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the id into its full
        // resource name.
        String message = "Missing required view with ID: ".concat(dialogRoot.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
