/*
 * Feeds a ViewPager2 with one fragment per browse tab, and every page shows the same wallpaper
 * collection. createFragment maps the tab's BrowseMode to a fragment class. It gives that fragment
 * a repository made by providerOf for the collection, and the activity for both of the last two
 * arguments. The collection is final, so pages for a different collection need a new adapter
 * instance.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.feed.fragment.CategoryListFragment;
import app.feed.fragment.PopularWallpapersFragment;
import app.feed.fragment.RandomWallpapersFragment;
import app.feed.fragment.WallpaperFavoriteListFragment;
import app.feed.fragment.WallpaperListFragment;
import app.feed.model.BrowseMode;
import app.repository.WallpaperRepository;
import app.repository.listprovider.Anime5kCaraWallpaperProvider;
import app.repository.listprovider.BoysAnimeWallpaperProvider;
import app.repository.listprovider.GeneralAnimeWallpaperProvider;
import app.repository.listprovider.GirlsCollectionSource;
import app.wallpaper.model.WallpaperCollection;

import com.dalridor.animezen.ui.activity.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionPagerAdapter extends FragmentStateAdapter {
    public final WallpaperCollection collection;
    public final List<BrowseMode> tabs;
    public final MainActivity activity;

    public CollectionPagerAdapter(WallpaperCollection wallpaperCollection, List<? extends BrowseMode> list, MainActivity mainActivity) {
        // Passing the activity makes its FragmentManager and lifecycle host the page fragments.
        super(mainActivity);
        Intrinsics.checkNotNullParameter(wallpaperCollection, "collection");
        Intrinsics.checkNotNullParameter(list, "tabs");
        Intrinsics.checkNotNullParameter(mainActivity, "activity");
        collection = wallpaperCollection;
        tabs = (List<BrowseMode>) list;
        activity = mainActivity;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    /**
     * The page for tabs[position], over the collection's provider, reporting to the activity.
     */
    @Override
    public Fragment createFragment(int position) {
        // A fresh provider is created for every page, so no two pages share a repository instance.
        WallpaperRepository provider = providerOf(collection);
        switch (tabs.get(position)) {
            case LATEST:
                return new WallpaperListFragment(collection, provider, activity, activity);
            case POPULAR:
                return new PopularWallpapersFragment(collection, provider, activity, activity);
            case EXPLORE:
                return new RandomWallpapersFragment(collection, provider, activity, activity);
            case CATEGORY:
                return new CategoryListFragment(collection, provider, activity, activity);
            // Any mode not matched above, including one added later, gets the favorites page.
            default:
                return new WallpaperFavoriteListFragment(collection, provider, activity, activity);
        }
    }

    public static WallpaperRepository providerOf(WallpaperCollection collection) {
        switch (collection) {
            case ANIME_5K_CARA_WALLPAPERS:
                return new Anime5kCaraWallpaperProvider();
            case GENERAL_ANIME_WALLPAPERS:
                return new GeneralAnimeWallpaperProvider();
            case GIRLS_ANIME_WALLPAPERS:
                return new GirlsCollectionSource();
            default:
                // Covers BOYS_ANIME_WALLPAPERS and any constant not listed above.
                return new BoysAnimeWallpaperProvider();
        }
    }

}
