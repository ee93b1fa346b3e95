/*
 * Loads the popular feed page by page into the inherited wallpapers list. pageIndex is the page
 * requested from the repository, and it advances only after a page has been added. loadWallpapers
 * sets loadingState to LOADING before launching on lifecycleScope, and each outcome of the fetch
 * ends by setting IDLE or RETRY, so a call made while a fetch is running is ignored.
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

class PopularWallpapersFragment(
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
        // Dropping overlapping calls keeps two coroutines from fetching and appending the same
        // page.
        if (loadingState == LoadState.LOADING) {
            return
        }
        setLoadingState(LoadState.LOADING)

        lifecycleScope.launch {
            if (isRefreshing) {
                // The reset runs inside the coroutine, so a refresh starts again at page 0 and
                // clears any earlier end-of-feed mark.
                pageIndex = 0
                endReached = false
            }
            repository.getPopularWallpapers(pageIndex).also { (loadStatus, newWallpapers) ->
                var newState = LoadState.IDLE
                if (loadStatus == LoadStatus.NO_ERROR) {
                    when {
                        newWallpapers.isEmpty() -> {
                            // An empty first page leaves endReached false, so only an empty page
                            // that arrives after some items counts as the end of the feed.
                            if (wallpapers.isNotEmpty()) {
                                endReached = true
                            }
                            setLoadingState(LoadState.IDLE)
                            return@launch
                        }
                        else -> {
                            val adapter = recyclerView.adapter
                            if (adapter != null) {
                                // A refresh replaces the whole list, while a further page is
                                // appended: with 20 items shown and 10 arriving,
                                // notifyItemRangeInserted(20, 10) is sent.
                                if (isRefreshing) {
                                    wallpapers.clear()
                                    wallpapers.addAll(newWallpapers)
                                    adapter.notifyDataSetChanged()
                                } else {
                                    val positionStart = wallpapers.size
                                    wallpapers.addAll(newWallpapers)
                                    adapter.notifyItemRangeInserted(positionStart, newWallpapers.size)
                                }
                                // With no adapter attached nothing is added and pageIndex stays
                                // the same, so the next call asks for the same page again.
                                pageIndex++
                            }
                        }
                    }
                } else {
                    // Any status other than NO_ERROR leaves the list and pageIndex unchanged and
                    // exposes RETRY.
                    newState = LoadState.RETRY
                }
                setLoadingState(newState)
            }
        }
    }
}
