/*
 * Shows the user's favorite wallpapers as a paged grid, reusing the paging, loading-state and
 * scroll handling of WallpaperListFragment but reading pages from getFavoriteWallpapers. The
 * shared wallpapers list changes in two ways: pages appended by loadWallpapers, and single items
 * added or removed by updateFavoriteList. Favorite changes made here are posted on EventBus tagged
 * with this fragment's hashCode, so the other list fragments update while this one ignores its own
 * event. An empty-state message is shown whenever the list becomes empty.
 */
package app.feed.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import app.event.FavoriteEvent
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WallpaperFavoriteListFragment(
    wallCollection: WallpaperCollection,
    wallpaperStore: WallpaperRepository,
    loadingHandler: LoadListener,
    transitionHandler: PageCallback
) : WallpaperListFragment(
    wallCollection ,
    wallpaperStore ,
    loadingHandler ,
    transitionHandler
) {

    private val favoriteStore = wallpaperStore

    private companion object {
        const val DEFAULT_OFFSET = 0
    }

    override fun loadWallpapers(reset: Boolean) {
        if (loadingState == LoadState.LOADING) {
            return
        }
        setLoadingState(LoadState.LOADING)
        lifecycleScope.launch {
            // The local shadows the field of the same name; it stays IDLE unless the read fails,
            // and setLoadingState at the end writes it back to the field and the listener.
            var loadingState = LoadState.IDLE
            if (reset) {
                pageIndex = 0
                endReached = false
            }
            // Reads pages through getFavoriteWallpapers instead of getLatestWallpapers.
            val (loadStatus, loadedResults) = favoriteStore.getFavoriteWallpapers(pageIndex)
            if (loadStatus == LoadStatus.NO_ERROR) {
                // An empty page marks the end only when something is already listed; with nothing
                // listed, the empty-state message is shown instead and endReached stays false, so
                // a later reset can still load.
                if (loadedResults.isEmpty()) {
                    if (wallpapers.isNotEmpty()) {
                        endReached = true
                    } else {
                        updateEmptyState()
                    }
                } else {
                    // With no adapter attached the page is dropped and pageIndex is not advanced,
                    // so the same page is requested again next time.
                    recyclerView.adapter?.let {
                        if (reset) {
                            wallpapers.clear()
                            wallpapers.addAll(loadedResults)
                            updateEmptyState()
                            it.notifyDataSetChanged()
                        } else {
                            // Skip favorites that are already listed
                            val newItems = loadedResults.minus(wallpapers)
                            val positionStart = wallpapers.size
                            wallpapers.addAll(newItems)
                            updateEmptyState()
                            it.notifyItemRangeInserted(positionStart , newItems.size)
                        }
                        pageIndex++
                    }
                }
            } else {
                loadingState = LoadState.RETRY
            }
            setLoadingState(loadingState)
        }
    }

    private fun updateEmptyState() {
        if (wallpapers.isEmpty()) {
            binding.errorView.scrollView.visibility = View.VISIBLE
            binding.errorView.errorText.
                text = getString(R.string.your_fav_will_appear_here)
            binding.errorView.errorImage.setImageResource(R.drawable.ic_fav_checked)
        } else {
            binding.errorView.scrollView.visibility = View.GONE
        }
    }

    /**
     * Matches by collectionName and collectionBasedId, not wallpaperId. A select prepends the
     * wallpaper only when no match exists, so a repeated event adds nothing; a deselect removes
     * the first match and notifies that single position.
     */
    private fun updateFavoriteList(wallpaper: Wallpaper, selected: Boolean) {
        if (selected) {
            val existingWallpaper = wallpapers.find {
                it.collectionName == wallpaper.collectionName &&
                        it.collectionBasedId == wallpaper.collectionBasedId
            }
            if (existingWallpaper == null) {
                wallpapers.add(0, wallpaper)
                updateEmptyState()
                recyclerView.adapter?.notifyItemRangeInserted(0 , 1)
                recyclerView.scrollToPosition(0)
            }
        } else {
            val existingWallpaper = wallpapers.find {
                it.collectionName == wallpaper.collectionName &&
                        it.collectionBasedId == wallpaper.collectionBasedId
            }
            existingWallpaper?.let {
                val indexOfWallpaper = wallpapers.indexOf(it)
                wallpapers.removeAt(indexOfWallpaper)
                updateEmptyState()
                recyclerView.adapter?.notifyItemRangeRemoved(indexOfWallpaper , 1)
            }
        }
    }

    /**
     * Selecting an item already in this list finds its match and changes nothing. Only deselection
     * goes further: it posts the event tagged with this fragment's hashCode so other fragments
     * update, then removes the favorite from the store in lifecycleScope.
     */
    override fun onSelectChanged(wallpaperId: Int, selected: Boolean) {
        wallpapers.find { it.wallpaperId == wallpaperId }?.let { wallpaper ->
            updateFavoriteList(wallpaper , selected)
            if (!selected) {
                EventBus.getDefault().post(FavoriteEvent(wallpaper , selected , hashCode()))
                lifecycleScope.launch {
                    favoriteStore.removeFavorite(wallpaper)
                }
            }
        }
    }

    /**
     * In this list a favorite event changes membership, adding or removing the item, rather than
     * only its pinned flag as the base handler does.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    override fun onFavoriteUpdated(event: FavoriteEvent) {
        if (hashCode() != event.sourceId) {
            updateFavoriteList(event.wallpaper , event.selected)
        }
    }

}
