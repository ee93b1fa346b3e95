/*
 * Handles the share menu click: share_text is formatted with the address from
 * RateClickListener.storePage, sent as an ACTION_SEND extra, and offered through a chooser titled
 * menu_share.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalridor.animezen.R;

/**
 * Shares the app's name and store page as plain text through a chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MenuView owner;

    public ShareClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.owner.getContext();
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT,
                    context.getString(R.string.share_text, RateClickListener.storePage(context.getPackageName())));
            // The chooser lets the user pick the target each time, even when one app is the
            // default for plain text.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.menu_share)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
