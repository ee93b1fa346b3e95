/*
 * Function object taking one page index. It moves the activity's pager to that page with a smooth
 * scroll and returns Unit, so it fits wherever a Kotlin (Int) -> Unit callback is expected. The
 * activity's binding must already be set, or the call throws.
 */
package app.ui.listeners;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.MainBinding;

import com.dalridor.animezen.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewPagerPageSetter extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final MainActivity activity;

    public ViewPagerPageSetter(MainActivity mainActivity) {
        super(1);
        activity = mainActivity;
    }

    @Override
    public Unit invoke(Integer page) {
        MainBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager2 viewPager = binding.viewPager;
        // ViewPager2.setCurrentItem refuses to move during a fake drag with this same exception
        // and message. The check raises it before the call.
        if (viewPager.isFakeDragging()) {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        viewPager.setCurrentItem(page, true);
        return Unit.INSTANCE;
    }

}
