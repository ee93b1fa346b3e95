/*
 * Fills the random feed from a repository call that takes no page, and drops wallpapers already in
 * the list before appending. A call is ignored while loadingState is LOADING, and a refresh resets
 * pageIndex and endReached inside the coroutine. The end of the feed is reached when a fetch
 * brings nothing new.
 */
package app.feed.fragment

import androidx.lifecycle.lifecycleScope
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.wallpaper.model.WallpaperCollection
import kotlinx.coroutines.launch

class RandomWallpapersFragment(
    wallCollection: WallpaperCollection,
    provider: WallpaperRepository,
    loadingHandler: LoadListener,
    transitionHandler: PageCallback
) : WallpaperListFragment(
    wallCollection = wallCollection,
    wallpaperStore = provider,
    loadingHandler = loadingHandler,
    transitionHandler = transitionHandler
) {
    private val repository = provider

    override fun loadWallpapers(isRefreshing: Boolean) {
        if (loadingState == LoadState.LOADING) {
            return
        }
        setLoadingState(LoadState.LOADING)

        lifecycleScope.launch {
            if (isRefreshing) {
                pageIndex = 0
                endReached = false
            }
            repository.getRandomWallpapers().also { (loadStatus, newUniqueWallpapers) ->
                var newState = LoadState.IDLE
                if (loadStatus == LoadStatus.NO_ERROR) {
                    // minus removes every returned item equal to one already held: if the fetch
                    // returns a, b and c while b is shown, only a and c go on.
                    val newWallpapers = newUniqueWallpapers.minus(wallpapers)
                    when {
                        // Unlike a paged feed, an empty batch or one made only of duplicates marks
                        // endReached even while the list is still empty.
                        newWallpapers.isEmpty() -> {
                            endReached = true
                            setLoadingState(LoadState.IDLE)
                            return@launch
                        }
                        else -> {
                            val adapter = recyclerView.adapter
                            if (adapter != null) {
                                // A refresh swaps in the filtered batch with a full change notice;
                                // otherwise the batch is appended at the old size, so 15 shown
                                // plus 2 new gives notifyItemRangeInserted(15, 2).
                                if (isRefreshing) {
                                    wallpapers.clear()
                                    wallpapers.addAll(newWallpapers)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    val positionStart = wallpapers.size
                                    wallpapers.addAll(newWallpapers)
                                    adapter.notifyItemRangeInserted(positionStart, newWallpapers.size)
                                }
                                // getRandomWallpapers takes no page, so pageIndex only counts
                                // successful loads here.
                                pageIndex++
                            }
                        }
                    }
                } else {
                    // A failed fetch leaves the list untouched and reports RETRY.
                    newState = LoadState.RETRY
                }
                setLoadingState(newState)
            }
        }
    }
}
