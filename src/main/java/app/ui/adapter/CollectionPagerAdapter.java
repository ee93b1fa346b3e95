package app.ui.adapter;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.feed.model.BrowseMode;
import app.wallpaper.model.WallpaperCollection;

import com.dalridor.animezen.ui.activity.MainActivity;

import f.n.b.j_2;

import java.util.List;

/**
 * One page per entry in tabs, so the page count always equals tabs.size().
 */
public final class CollectionPagerAdapter extends FragmentStateAdapter {
    public final WallpaperCollection collection;
    public final List<BrowseMode> tabs;
    public final MainActivity activity;

    public CollectionPagerAdapter(WallpaperCollection wallpaperCollection, List<? extends BrowseMode> list, MainActivity mainActivity) {
        // The activity hosts the fragments that back each page.
        super(mainActivity);
        j_2.e(wallpaperCollection, "collection");
        j_2.e(list, "tabs");
        j_2.e(mainActivity, "activity");
        collection = wallpaperCollection;
        // The list is stored as given, not copied, so changes to it change the page count.
        tabs = (List<BrowseMode>) list;
        activity = mainActivity;
    }

    @Override
    public int c() {
        return tabs.size();
    }

}
