/*
 * Keeps the bottom tab bar in step with the pager. When ViewPager2 reports a newly selected page,
 * the same index is made active on the SmoothBottomBar found inside the tab container.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.MainBinding;

import com.dalridor.animezen.R;
import com.dalridor.animezen.ui.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import me.ibrahimsn.lib.SmoothBottomBar;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageSelected(int position) {
        MainBinding binding = activity.binding;
        // A null binding throws the uninitialized-property exception, which always throws. The
        // throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SmoothBottomBar smoothBottomBar = binding.tabContainer.findViewById(R.id.main_tab_bar);
        // Without a bar in the container there is nothing to sync, so the page change is ignored.
        if (smoothBottomBar == null) {
            return;
        }
        smoothBottomBar.setItemActiveIndex(position);
    }

}
