package app.ui.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dalridor.animezen.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Starts a mail composer for feedback. Any failure to start it falls back to a message dialog.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final MenuView owner;

    public FeedbackClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewGroup owner = this.owner;
        try {
            Intent intent = new Intent("android.intent.action.SENDTO");
            // The mailto: data limits SENDTO to apps that handle mail.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
            intent.putExtra("android.intent.extra.SUBJECT", "AnimeZen Feedback");
            owner.getContext().startActivity(intent);
        } catch (Exception exception) {
            // No mail app available: show the feedback message instead
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(owner.getContext());
            builder.setMessage(R.string.contact_feedback_message);
            builder.setCancelable(true);
            builder.show();
        }
    }
}
