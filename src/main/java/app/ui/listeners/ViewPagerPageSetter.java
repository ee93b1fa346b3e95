package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.MainBinding;

import com.dalridor.animezen.ui.activity.MainActivity;

import f.n.a.l;

/**
 * Function that takes a page index and moves the pager to it.
 */
public final class ViewPagerPageSetter extends f.n.b.k implements l {
    public final MainActivity activity;

    public ViewPagerPageSetter(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }

    @Override
    public Object e(Object obj) {
        int page = ((Number) obj).intValue();
        MainBinding binding = activity.binding;
        if (binding == null) {
            f.n.b.j_2.k("binding");
            throw null;
        }
        ViewPager2 viewPager = binding.viewPager;
        // Page changes are refused with an exception while the pager is being fake dragged.
        if (viewPager.r.a.m) {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        viewPager.c(page, true);
        return f.i_2.a;
    }

}
