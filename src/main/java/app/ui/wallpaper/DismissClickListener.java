/*
 * Click handler that dismisses its dialog; it serves as the FAQ dialog's OK button and behaves the
 * same as CloseDialogListener.
 */
package app.ui.wallpaper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
