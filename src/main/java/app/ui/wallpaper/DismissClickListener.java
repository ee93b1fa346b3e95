package app.ui.wallpaper;

import android.view.View;

import c.b.c.g_2;

/**
 * Closes the given dialog on click; used by the FAQ okay button.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final g_2 dialog;

    public DismissClickListener(g_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
