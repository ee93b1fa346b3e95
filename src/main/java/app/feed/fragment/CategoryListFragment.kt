/*
 * Shows the categories of one wallpaper collection, loads them from the repository on the first
 * resume or when that collection is initiated, and opens a category by sliding a container with
 * that category's wallpaper list over the list. Two fields hold the local state. loadingState
 * stops loads from overlapping and drives the refresh spinner and the error view. animationState
 * keeps a second slide from starting while one is running. The fragment identifies itself to the
 * PageCallback by its hashCode, and reports covered when the container is shown and uncovered when
 * it closes or the fragment pauses.
 */
package app.feed.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ListScreenBinding
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.WallpaperCollection
import app.event.CollectionInitiatedEvent
import app.event.CollectionChangedEvent
import app.repository.WallpaperRepository
import app.result.LoadStatus
import app.ui.adapter.CategoryAdapter
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import app.feed.callback.PageListener
import app.feed.edge.PullEdgeFactory
import app.feed.state.AnimationState
import com.dalridor.animezen.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists categories. Picking one adds a CategoryWallpaperListFragment to the holder and slides the
 * container in from the right. slideOutContainer slides it back out.
 */
class CategoryListFragment(
    private val wallCollection: WallpaperCollection,
    private val store: WallpaperRepository,
    private val loadingHandler: LoadListener,
    private val transitionHandler: PageCallback
) : Fragment(), PageListener {
    companion object {
        const val INITIAL_OFFSET = 0
    }

    //views
    lateinit var binding: ListScreenBinding

    /**
     * Makes onResume load categories only on its first call, so later resumes keep the list that
     * is already loaded.
     */
    private var initialLoadDone = false

    //data
    private val categories = mutableListOf<CollectionInfo>()

    //localstate
    @JvmField var loadingState = LoadState.IDLE
    /**
     * Set to ANIMATING when a slide starts. This class never sets it back itself, and while it
     * stays ANIMATING no new slide in or out begins.
     */
    @JvmField var animationState = AnimationState.IDLE

    /**
     * Reports the page uncovered at once, even if a slide is already running. It then slides the
     * container right by its own width over 300 ms with an accelerating curve; for a width of 1080
     * px, translationX goes from 0 to 1080.
     */
    fun slideOutContainer() {
        transitionHandler.onPageUncovered(hashCode())
        if (animationState != AnimationState.ANIMATING) {
            animationState = AnimationState.ANIMATING

            val frame = binding.categoryContainer

            frame.apply {
                val dx = width
                // A container with no measured width has nothing to animate, so the hide
                // listener's end step is called directly with a fresh ValueAnimator.
                if (dx > 0) {
                    ObjectAnimator.ofFloat(frame, "translationX", 0f, dx.toFloat()).apply {
                        duration = 300
                        interpolator = AccelerateInterpolator()
                        addListener(HideAnimatorListener(frame, this@CategoryListFragment))
                    }.start()
                } else HideAnimatorListener(frame, this@CategoryListFragment).onAnimationEnd(ValueAnimator())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so the subscriber methods below receive events
        // for the whole span between these two callbacks.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListScreenBinding.inflate(inflater).apply {
            // Disables touch splitting across children, so two category rows cannot take separate
            // touches at the same time.
            recyclerView.setMotionEventSplittingEnabled(false)
            refreshLayout.setProgressBackgroundColorSchemeColor(
                ContextCompat.getColor(requireContext(), R.color.logo_primary)
            )
            refreshLayout.setOnRefreshListener(RefreshListener(this@CategoryListFragment))
            headerCard.setOnClickListener(RetryClickListener(this@CategoryListFragment))
        }
        return binding.root
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        transitionHandler.onPageUncovered(hashCode())
        super.onPause()
    }

    /**
     * An id that matches no loaded category is ignored, and nothing is shown, added or animated.
     */
    override fun onCategorySelected(id: Int) {
        val category = categories.firstOrNull { it.id == id }

        if (category != null) {

            //setup UI
            binding.titleText.text = category.name

            //if we have a thumbnail, attempt to download it to the imageview
            if (category.imageUrl != null) Picasso.get()
                .load(category.imageUrl)
                .fit()
                .centerCrop()
                .error(R.drawable.image_logo_380)
                .into(binding.imageView)
            else Picasso.get()
                .load(R.drawable.image_logo_380)
                .fit()
                .centerCrop()
                .into(binding.imageView)

            //show the category's wallpapers in the container
            val fragMan = parentFragmentManager
            // Each pick adds a new wallpaper fragment into the container under the same tag,
            // without replacing the old one. commit only schedules the transaction, so the
            // fragment can appear after the slide has begun.
            val transaction = fragMan.beginTransaction()
            transaction.add(
                binding.fragmentContainer.id,
                CategoryWallpaperListFragment(
                    wallCollection,
                    category,
                    store,
                    loadingHandler,
                    transitionHandler
                ), "categoryWallFragment"
            )
            transaction.commit()

            // The page is reported covered here, even when a running animation keeps the slide
            // below from starting.
            transitionHandler.onPageCovered(hashCode())

            //slide in the category container
            if (animationState != AnimationState.ANIMATING) {
                animationState = AnimationState.ANIMATING

                binding.categoryContainer.apply {
                    visibility = View.VISIBLE
                    // Placing the container one root width to the right before starting keeps it
                    // off screen until the first frame. With a root 1080 px wide, it moves from
                    // 1080 to 0 over 300 ms, decelerating.
                    translationX = binding.root.width.toFloat()
                    ObjectAnimator.ofFloat(this, "translationX", binding.root.width.toFloat(), 0f)
                        .apply {
                            duration = 300
                            interpolator = DecelerateInterpolator()
                            addListener(IdleAnimatorListener(this@CategoryListFragment))
                        }.start()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        //if the category container is showing, notify the host
        if (this.binding.categoryContainer.visibility == View.VISIBLE)
            // onPause reported onPageUncovered, so the container state is restored here.
            transitionHandler.onPageCovered(hashCode())

        if (!initialLoadDone) {
            initialLoadDone = true

            loadCategories()
        }
    }

    /**
     * The adapter is handed the categories list, which loadCategories fills in place before
     * notifying the adapter. The edge effect factory sets the list's overscroll edges.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.recyclerView) {
            adapter = CategoryAdapter(
                categories,
                this@CategoryListFragment
            )
            edgeEffectFactory = PullEdgeFactory()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCollectionInitiated(event: CollectionInitiatedEvent) {
        // Reacts only to its own collection and only while no categories are loaded, so a filled
        // list is not fetched again. reset makes the result replace the list rather than add to
        // it.
        if (event.collection == wallCollection) {
            if (categories.isEmpty()) {
                loadCategories(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onListLoadingRetry(event: CollectionChangedEvent) {
        // The source id is compared with this fragment's hashCode, the same id it passes to the
        // PageCallback, so only retries raised for this page are handled. With the container open,
        // the retry just closes it. Otherwise, the page is reported uncovered and the host is
        // asked to refresh.
        if (event.sourceId == hashCode()) {
            if (binding.categoryContainer.visibility == View.VISIBLE) {
                slideOutContainer()
            } else {
                transitionHandler.onPageUncovered(hashCode())
                transitionHandler.onRefresh()
            }
        }
    }

    /**
     * Any state other than LOADING stops the pull-to-refresh spinner. Only RETRY shows the error
     * view with its message, while IDLE and LOADING hide it.
     */
    private fun applyLoadingState(state: LoadState) {
        loadingState = state

        //handle enabling/disabling the refreshing UI
        if (state != LoadState.LOADING) binding.refreshLayout.isRefreshing = false

        //handle showing/hiding retry button
        if (state == LoadState.RETRY) {
            binding.errorView.scrollView.visibility = View.VISIBLE
            // context is null when the fragment is detached, and the text is then set to null.
            binding.errorView.errorText.text = context?.getString(R.string.category_load_failed)
        } else binding.errorView.scrollView.visibility = View.GONE
    }

    fun loadCategories(reset: Boolean = false) {
        // While a load is in flight, later calls return at once, so refreshes or retries during a
        // load start no second request.
        if (loadingState == LoadState.LOADING) return
        applyLoadingState(LoadState.LOADING)
        // Runs in lifecycleScope, so a destroyed fragment cancels the load, and the final state
        // update then never runs.
        lifecycleScope.launch {
            val (result, data) = store.getAllCategories()
            // A successful but empty result counts as a failure and leads to RETRY. If no adapter
            // is set yet, the data is dropped, but the state still becomes IDLE.
            val newState = if (result == LoadStatus.NO_ERROR && data.isNotEmpty()) {
                (binding.recyclerView.adapter)?.run {
                    if (reset) {
                        categories.clear()
                        categories.addAll(data)
                        notifyDataSetChanged()
                    } else {
                        // Appending keeps the existing rows. With 5 categories listed and 3
                        // loaded, rows 5 to 7 are reported as inserted.
                        val posStart = categories.size
                        categories.addAll(data)
                        notifyItemRangeInserted(posStart, data.size)
                    }
                }

                //mark that we are idle at this point
                LoadState.IDLE

            } else LoadState.RETRY

            applyLoadingState(newState)
        }
    }
}
