/*
 * Rebuilds the main screen whenever the view model's collection flow emits. For each collection it
 * shows a wait toast and gives the pager a new adapter with that collection's browse modes. It
 * also sets the title and swaps in a freshly inflated bottom tab bar using the collection's menu.
 * observe never returns normally, so it needs its own coroutine.
 */
package app.ui.listeners

import android.view.LayoutInflater
import app.feed.model.BrowseMode
import app.ui.adapter.CollectionPagerAdapter
import app.util.ToastMaker
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.R
import com.dalridor.animezen.ui.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import me.ibrahimsn.lib.SmoothBottomBar

class CollectionObserver(val activity: MainActivity) {
    class CollectionTabsUpdateListener(val activity: MainActivity) : FlowCollector<WallpaperCollection> {

        override suspend fun emit(value: WallpaperCollection): Unit = with(activity) {

            // Cancelling the previous toast keeps fast collection switches from queuing several
            // messages.
            toast?.cancel()
            toast = ToastMaker.make(
                activity, R.string.initializing_collection_please_wait,
                2000
            ).also { it.show() }

            // These when blocks are exhaustive over the enum with no else, so a new
            // WallpaperCollection value fails to compile until every block here handles it.
            val tabMenu: Int = when (value) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> R.menu.anime_5k_cara_tabs
                WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> R.menu.general_anime_tabs
                WallpaperCollection.GIRLS_ANIME_WALLPAPERS -> R.menu.girls_anime_tabs
                WallpaperCollection.BOYS_ANIME_WALLPAPERS -> R.menu.boys_anime_tabs
            }
            // The list order is the pager's page order. The girls and boys collections get three
            // modes and the other two get four, each ending with FAVORITE.
            val browseModes = when (value) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> listOf(
                    BrowseMode.LATEST,
                    BrowseMode.CATEGORY,
                    BrowseMode.POPULAR,
                    BrowseMode.FAVORITE
                )

                WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> listOf(
                    BrowseMode.EXPLORE,
                    BrowseMode.CATEGORY,
                    BrowseMode.LATEST,
                    BrowseMode.FAVORITE
                )
                WallpaperCollection.GIRLS_ANIME_WALLPAPERS -> listOf(
                    BrowseMode.EXPLORE,
                    BrowseMode.LATEST,
                    BrowseMode.FAVORITE
                )
                WallpaperCollection.BOYS_ANIME_WALLPAPERS -> listOf(
                    BrowseMode.EXPLORE,
                    BrowseMode.LATEST,
                    BrowseMode.FAVORITE
                )
            }

            // A new adapter is built on every emission, so pages from the previous collection are
            // dropped rather than reused.
            binding.viewPager.adapter = CollectionPagerAdapter(
                value,
                browseModes,
                activity
            )
            binding.titleText.text = when (value) {
                WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> getString(R.string.anime_5k_cara_wallpapers)
                WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> getString(R.string.general_anime_wallpapers)
                WallpaperCollection.GIRLS_ANIME_WALLPAPERS -> getString(R.string.girls_anime_wallpapers)
                WallpaperCollection.BOYS_ANIME_WALLPAPERS -> getString(R.string.boys_anime_wallpapers)
            }

            (LayoutInflater.from(activity)
                .inflate(R.layout.view_tab_bar, binding.tabContainer, false) as SmoothBottomBar).apply {
                    // The menu is set before the listener, and the bar is only added once it is
                    // fully configured.
                    itemMenuRes = tabMenu
                    setOnItemSelected(ViewPagerPageSetter(activity))

                    // Clearing first keeps exactly one tab bar in the container. The inflate call
                    // above passes false so the bar takes the container's layout params without
                    // being attached twice.
                    binding.tabContainer.removeAllViews()
                    binding.tabContainer.addView(this)
                }
        }
    }

    suspend fun observe(): Nothing = activity.viewModel.collection.collect(
        CollectionTabsUpdateListener(activity)
    )
}
