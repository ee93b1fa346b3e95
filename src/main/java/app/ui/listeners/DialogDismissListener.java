package app.ui.listeners;

import android.view.View;

import c.b.c.g_2;
import c.b.c.r;

/**
 * Closes the given dialog on click. The clicked view is ignored.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final g_2 dialog;

    public DialogDismissListener(g_2 alertDialog) {
        dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        r errorDialog = dialog;
        errorDialog.dismiss();
    }

}
