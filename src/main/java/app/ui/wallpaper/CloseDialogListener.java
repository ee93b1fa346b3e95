package app.ui.wallpaper;

import android.view.View;

import c.b.c.g_2;

/**
 * Closes the auto wallpaper dialog when its okay button is pressed.
 */
public final class CloseDialogListener implements View.OnClickListener {
    public final g_2 dialog;

    public CloseDialogListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
