/*
 * Handles the terms menu click by building a Material dialog in the owner's context and showing
 * terms_text there.
 */
package app.ui.wallpaper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalridor.animezen.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows the terms of use in a message dialog.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final MenuView owner;

    public TermsClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.owner.getContext());
            builder.setMessage(R.string.terms_text);
            // No buttons are added; being cancelable lets back close it.
            builder.setCancelable(true);
            builder.show();
        } catch (Exception exception) {
            // Any failure is printed and nothing else happens.
            exception.printStackTrace();
        }
    }
}
