/*
 * Loads one category's wallpapers page by page into the list inherited from WallpaperListFragment,
 * using its pageIndex, endReached, wallpapers and loading state.
 */
package app.feed.fragment

import androidx.lifecycle.lifecycleScope
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.WallpaperCollection
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import kotlinx.coroutines.launch

class CategoryWallpaperListFragment(
    wallCollection: WallpaperCollection,
    private val category: CollectionInfo,
    wallpaperStore: WallpaperRepository,
    loadingHandler: LoadListener,
    transitionHandler: PageCallback,
) : WallpaperListFragment(wallCollection, wallpaperStore, loadingHandler, transitionHandler) {
    /**
     * Calls made while a load is running return at once. A reset is applied inside the coroutine,
     * so page 0 is requested and endReached is cleared before the fetch.
     */
    override fun loadWallpapers(reset: Boolean) {
        if (loadingState == LoadState.LOADING) return
        setLoadingState(LoadState.LOADING)
        lifecycleScope.launch {
            if (reset) {
                pageIndex = 0
                endReached = false
            }

            //attempt to load from data store
            val (result, data) = wallpaperStore.getCategoryWallpapers(category, pageIndex)

            val newState = if (result == LoadStatus.NO_ERROR) {
                // Drops items already listed, so overlapping pages add no duplicate rows. If
                // nothing remains, the end is marked.
                // A reset replaces the list, so it keeps them all.
                val filteredData = if (reset) data else data.minus(wallpapers)
                if (filteredData.isNotEmpty()) {

                    (recyclerView.adapter)?.run {
                        if (reset) {
                            wallpapers.clear()
                            wallpapers.addAll(filteredData)
                            notifyDataSetChanged()
                        } else {
                            // Example: with pageIndex 2 and 20 items returned, 5 of them already
                            // listed, 15 rows are inserted at the old end and pageIndex becomes 3.
                            val posStart = wallpapers.size
                            wallpapers.addAll(filteredData)
                            notifyItemRangeInserted(posStart, filteredData.size)
                        }
                        // pageIndex advances only when rows were added and the adapter is present,
                        // so a failed page is requested again on the next load.
                        pageIndex++
                    }

                    LoadState.IDLE
                } else {
                    //we are at the end of the list
                    endReached = true
                    // Reaching the end is not an error, so the state returns to IDLE, not RETRY.
                    LoadState.IDLE
                }
            } else LoadState.RETRY

            setLoadingState(newState)
        }
    }
}
