/*
 * Opens a feedback email draft through an installed mail app, and shows a feedback message dialog
 * instead when the intent cannot be started.
 */
package app.ui.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalridor.animezen.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class FeedbackClickListener implements View.OnClickListener {
    public final MenuView owner;

    public FeedbackClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps; the
            // recipient and subject travel as extras.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "AnimeZen Feedback");
            // If no app handles the intent, startActivity throws ActivityNotFoundException, and
            // the catch below turns that into the dialog.
            this.owner.getContext().startActivity(intent);
        } catch (Exception exception) {
            // No mail app available: show the feedback message instead
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.owner.getContext());
            builder.setMessage(R.string.contact_feedback_message);
            builder.setCancelable(true);
            builder.show();
        }
    }
}
