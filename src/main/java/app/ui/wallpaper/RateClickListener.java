/*
 * Handles the rate menu click in its MenuView's context: the market URI for this package is tried
 * first, then the web address from storePage. storePage also gives ShareClickListener the link it
 * shares.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store. Without a store app it falls back to the same page on the
 * web, and without a browser the click does nothing.
 */
public final class RateClickListener implements View.OnClickListener {
    public final MenuView owner;

    public RateClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.owner.getContext();
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception exception) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage(packageName))));
            } catch (Exception noBrowser) {
                // A second failure is only printed.
                noBrowser.printStackTrace();
            }
        }
    }

    /**
     * The web address of the app's store page, also used when sharing the app.
     */
    public static String storePage(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
