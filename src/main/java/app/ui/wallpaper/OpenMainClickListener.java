/*
 * Asks the hosting MainActivity to open its main screen when clicked.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.view.View;

import com.dalridor.animezen.ui.activity.MainActivity;

public final class OpenMainClickListener implements View.OnClickListener {
    public final MenuView owner;

    public OpenMainClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Context context = this.owner.getContext();
        // Acts only when the view's context is MainActivity itself; any other context, including a
        // wrapper around it, makes the click do nothing.
        if (context instanceof MainActivity) {
            ((MainActivity) context).openMain();
        }
    }
}
