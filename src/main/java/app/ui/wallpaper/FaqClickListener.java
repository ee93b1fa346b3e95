/*
 * Shows the FAQ dialog: it inflates the FAQ layout, requires its OK button, shows the layout in a
 * cancelable Material dialog and makes the button dismiss it.
 */
package app.ui.wallpaper;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridor.animezen.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class FaqClickListener implements View.OnClickListener {
    public final MenuView owner;

    public FaqClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View dialogRoot = LayoutInflater.from(this.owner.getContext()).inflate(R.layout.view_faq, null, false);
        // The FAQ layout reuses the wallpaper_apply_okay id for its own button.
        MaterialButton button = dialogRoot.findViewById(R.id.wallpaper_apply_okay);
        // Without the button the dialog is never shown, and a NullPointerException names the
        // missing id.
        if (button == null) {
            String resourceName = dialogRoot.getResources().getResourceName(R.id.wallpaper_apply_okay);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout layout = (ConstraintLayout) dialogRoot;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.owner.getContext());
        builder.setView(layout);
        builder.setCancelable(true);
        AlertDialog dialog = builder.show();
        // The listener is attached after show() because it needs the created dialog.
        button.setOnClickListener(new DismissClickListener(dialog));
    }
}
