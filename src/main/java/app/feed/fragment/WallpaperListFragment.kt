/*
 * Shows one wallpaper collection as a two-column grid that loads pages from a WallpaperRepository.
 * Paging is driven from three places: the first onResume, the scroll listener near the list's end,
 * and EventBus events asking for a reset or retry. The loadingState field guards against
 * concurrent loads and is reported to the LoadListener on every change. Favorite toggles update
 * the pinned flag of the listed item, and favorite events from other fragments are applied to this
 * fragment's list. Subclasses override loadWallpapers and onFavoriteUpdated to change the data
 * source and the reaction to favorites.
 */
package app.feed.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.CollectionChangedEvent
import app.event.CollectionInitiatedEvent
import app.event.FavoriteEvent
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import app.feed.callback.SelectionListener
import app.feed.edge.PullEdgeFactory
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.ui.adapter.WallpaperAdapter
import app.ui.binding.RefreshBinding
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class WallpaperListFragment (
    private val wallCollection: WallpaperCollection,
    val wallpaperStore: WallpaperRepository,
    private val loadingHandler: LoadListener,
    private val transitionHandler: PageCallback
) : Fragment(), SelectionListener {

    var endReached = false
    /**
     * Read by the scroll listener and by each load guard; inside loadWallpapers a local of the
     * same name shadows it until setLoadingState writes the result back.
     */
    @JvmField var loadingState = LoadState.IDLE
    /**
     * Makes onResume start the first load only once, not on every resume.
     */
    private var initialLoadRequested = false
    var pageIndex = 0
    /**
     * This same list instance is handed to WallpaperAdapter, so each change to it is followed by a
     * notify call on recyclerView.adapter.
     */
    val wallpapers = mutableListOf<Wallpaper>()
    lateinit var binding: RefreshBinding

    val recyclerView: RecyclerView
        get() = binding.recyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.view_wallpaper_list , null , false)
        binding = RefreshBinding.bind(view)
        val layoutManager = GridLayoutManager(context, 2)
        recyclerView.layoutManager = layoutManager
        // Disabling motion-event splitting stops a second finger from acting on another grid cell
        // at the same time.
        recyclerView.isMotionEventSplittingEnabled = false
        // The listener starts the next page once the last items come into view.
        recyclerView.addOnScrollListener(WallpaperScrollListener(layoutManager , this))
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(requireContext(), R.color.logo_primary)
        )
        binding.refreshLayout.setOnRefreshListener(ReloadRefreshListener(this))
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, not only while its view exists; onDestroy
        // unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * Looks up the listed copy by collectionName and collectionBasedId, so a wallpaper from
     * another list or an event still finds it. Returns that copy with its pinned flag set, or null
     * when this list doesn't hold it.
     */
    fun setFavoriteState(wallpaper: Wallpaper, selected: Boolean): Wallpaper? {
        wallpapers.find {
            it.collectionName == wallpaper.collectionName &&
                    it.collectionBasedId == wallpaper.collectionBasedId
        }?.let { selectedWallpaper ->
            selectedWallpaper.pinned = selected
            recyclerView.adapter?.notifyItemRangeChanged(
                wallpapers.indexOf(selectedWallpaper) , 1 , null)
            return selectedWallpaper
        }
        return null
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        loadingHandler.onPagePaused(hashCode())
        super.onPause()
    }

    override fun onSelect(wallpaperId: Int) {
        wallpapers.find { it.wallpaperId == wallpaperId }?.let {
            transitionHandler.onWallpaperSelected(it)
        }
    }

    override fun onSelectChanged(wallpaperId: Int, selected: Boolean) {
        wallpapers.find { it.wallpaperId == wallpaperId }?.let { wallpaper ->
            setFavoriteState(wallpaper, selected)?.let { selectedWallpaper ->
                lifecycleScope.launch {
                    persistFavorite(this@WallpaperListFragment, selected, selectedWallpaper)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadingHandler.onPageResumed(hashCode(), loadingState)
        if (!initialLoadRequested) {
            initialLoadRequested = true
            loadWallpapers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.apply {
            // The adapter is attached here, after onCreateView; a load that finishes before this
            // drops its page.
            adapter = WallpaperAdapter(wallpapers , this@WallpaperListFragment)
            edgeEffectFactory = PullEdgeFactory()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCollectionInitiated(event: CollectionInitiatedEvent) {
        // The collection is compared by identity, so only the fragment built with that exact
        // object reloads, and only if its list is empty or already at its end.
        if (event.collection === wallCollection &&
            (wallpapers.isEmpty() || endReached)) {
            loadWallpapers(true)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    open fun onFavoriteUpdated(event: FavoriteEvent) {
        if (hashCode() != event.sourceId) {
            setFavoriteState(event.wallpaper , event.selected)
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onListLoadingRetry(event: CollectionChangedEvent) {
        // Only the fragment whose hashCode matches the event's sourceId retries.
        if (event.sourceId == hashCode()) {
            loadWallpapers()
        }
    }

    fun setLoadingState(loadingState: LoadState) {
        this.loadingState = loadingState
        // The pull-to-refresh spinner is cleared for both IDLE and RETRY.
        if (loadingState != LoadState.LOADING) {
            binding.refreshLayout.isRefreshing = false
        }
        loadingHandler.onLoadStateChanged(hashCode(), loadingState)
    }

    open fun loadWallpapers(reset: Boolean = false) {
        // Only LOADING blocks a new load; a RETRY state can be overridden by a direct call.
        if (loadingState == LoadState.LOADING) {
            return
        }
        setLoadingState(LoadState.LOADING)
        lifecycleScope.launch {
            var loadingState = LoadState.IDLE
            if (reset) {
                pageIndex = 0
                endReached = false
            }
            val (loadStatus, loadedResults) = wallpaperStore.getLatestWallpapers(pageIndex)
            if (loadStatus == LoadStatus.NO_ERROR) {
                if (loadedResults.isEmpty()) {
                    // An empty page sets endReached only when items are already listed; an empty
                    // first page leaves it false.
                    if (wallpapers.isNotEmpty()) {
                        endReached = true
                    }
                } else {
                    // Without an adapter the page is dropped and pageIndex stays put.
                    recyclerView.adapter?.let {
                        if (reset) {
                            wallpapers.clear()
                            wallpapers.addAll(loadedResults)
                            it.notifyDataSetChanged()
                        } else {
                            val positionStart = wallpapers.size
                            wallpapers.addAll(loadedResults)
                            it.notifyItemRangeInserted(positionStart , loadedResults.size)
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

    private class WallpaperScrollListener(
        private val layoutManager: GridLayoutManager,
        private val fragment: WallpaperListFragment,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val totalItemCount = layoutManager.itemCount
            val visibleItemCount = layoutManager.childCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // With 20 items, 6 visible and the first visible at position 14, 20 - 6 = 14 <= 14, so
            // the end counts as reached.
            val reachedEnd = (totalItemCount - visibleItemCount) <= firstVisibleItem
            // Requiring IDLE means a list in RETRY stops paging on scroll until a retry event or
            // refresh loads again.
            if (!fragment.endReached && fragment.loadingState == LoadState.IDLE && reachedEnd) {
                fragment.loadWallpapers()
            }
        }
    }

}
