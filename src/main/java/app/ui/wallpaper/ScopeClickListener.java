package app.ui.wallpaper;

import android.view.View;

/**
 * Launches ResetScopeCoroutine for the view's owner. When c.h.b.e_2.v finds no owner, the click is
 * ignored.
 */
public final class ScopeClickListener implements View.OnClickListener {
    public final MenuView owner;

    public ScopeClickListener(MenuView menuView) {
        this.owner = menuView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MenuView owner = this.owner;
        c.o.m lifecycleOwner = c.h.b.e_2.v(owner);
        if (lifecycleOwner != null) {
            e.a.a.a.H(c.o.n.a(lifecycleOwner), null, 0, new ResetScopeCoroutine(owner, null), 3, null);
        }
    }
}
