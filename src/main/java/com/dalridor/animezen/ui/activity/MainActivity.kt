/*
 * Drives the main screen. onCreate inflates activity_main, binds every view by id into
 * MainBinding, installs the click and page listeners and starts two observers; on a first launch,
 * with no selected_collection preference yet, it opens the collection dialog. Pages report through
 * onPageResumed, onPagePaused, onLoadStateChanged and the cover callbacks, and only the page held
 * in currentPage drives the shared error panel. Page ids are fragment hash codes, as
 * onBackPressed's search for the covered page assumes.
 */
package com.dalridor.animezen.ui.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.FavoriteEvent
import app.feed.callback.ApplyListener
import app.feed.callback.LoadListener
import app.feed.callback.LoadState
import app.feed.callback.PageCallback
import app.feed.fragment.CategoryListFragment
import app.feed.fragment.WallpaperListFragment
import app.feed.state.AnimationState
import app.ui.adapter.CollectionAdapter
import app.ui.adapter.CollectionPagerAdapter
import app.ui.binding.AnimationPanelBinding
import app.ui.binding.MainBinding
import app.ui.listeners.CollectionObserver
import app.ui.listeners.CollectionSelectListener
import app.ui.listeners.DialogDismissListener
import app.ui.listeners.FilterClickListener
import app.ui.listeners.LoadingObserver
import app.ui.listeners.MainMenuListener
import app.ui.listeners.MainTabClickListener
import app.ui.listeners.ReloadClickListener
import app.ui.listeners.TabPageChangeListener
import app.ui.main.MainViewModel
import app.ui.main.MainViewModelFactory
import app.ui.wallpaper.AnimatorStateListener
import app.wallpaper.model.Wallpaper
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The main screen: the pages of the selected collection with their tab bar, the menu in the
 * ViewFlipper beside them, and the detail view above both. It hears the pages' load states and
 * page events, and the detail view's favourite toggle.
 */
class MainActivity : AppCompatActivity(), LoadListener, PageCallback, ApplyListener {
    lateinit var binding: MainBinding
    lateinit var viewModel: MainViewModel
    var toast: Toast? = null

    /** Id of the page on screen, the one whose failed load the retry button reloads. */
    @JvmField
    var currentPage = 0

    /** Id of the page whose category container is open, or 0. */
    private var coveredPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the returned view is the layout's root and becomes the
        // content view itself.
        binding = bindViews(layoutInflater.inflate(R.layout.activity_main, null, false))
        setContentView(binding.coordinatorLayout)
        // AppCompat 1.2's setContentView leaves the view tree without its lifecycle owner, which
        // the detail and menu views look up.
        ViewTreeLifecycleOwner.set(window.decorView, this)
        // Scoped to this activity, so the same MainViewModel survives configuration changes.
        viewModel = ViewModelProvider(this, MainViewModelFactory(application)).get(MainViewModel::class.java)

        binding.viewPager.registerOnPageChangeCallback(TabPageChangeListener(this))
        binding.titleText.setOnClickListener(MainTabClickListener(this))
        binding.cardView.setOnClickListener(FilterClickListener(this))
        binding.imageView.setOnClickListener(MainMenuListener(this))
        binding.animationPanel.actionButton.setOnClickListener(ReloadClickListener(this))
        binding.wallpaperView.interactionListener = this

        // Each observer gets its own coroutine under lifecycleScope, which cancels both when the
        // activity is destroyed.
        lifecycleScope.launch { CollectionObserver(this@MainActivity).observe() }
        lifecycleScope.launch { LoadingObserver(this@MainActivity).observe() }

        if (!getSharedPreferences("settings_preference", Context.MODE_PRIVATE).contains("selected_collection")) {
            // Not cancelable here, so a first launch can't leave the dialog without choosing, and
            // its dismiss button stays hidden.
            showSelectCollectionDialog(false)
        }
    }

    private fun bindViews(root: View): MainBinding {
        // requireViewById throws IllegalArgumentException for a missing id, so a layout change
        // that drops one fails here at startup.
        fun <T : View> find(id: Int): T = ViewCompat.requireViewById(root, id)
        // The panel's card is both its root and its container card, as ErrorViewBinding does.
        val panelCard = find<CardView>(R.id.main_error_panel)
        val panel = AnimationPanelBinding(
            panelCard, find(R.id.main_error_animation), find(R.id.main_error_retry),
            find(R.id.main_error_text), find(R.id.main_error_container), panelCard
        )
        // The cast throws ClassCastException if activity_main's root isn't a CoordinatorLayout.
        return MainBinding(
            root as CoordinatorLayout, find(R.id.main_content), find(R.id.main_title_text),
            find(R.id.main_view_pager), find(R.id.main_loading), panel, find(R.id.main_menu_button),
            find(R.id.main_title_card), find(R.id.main_toolbar_title), find(R.id.main_app_bar),
            find(R.id.main_view_flipper), find(R.id.main_wallpaper_view), find(R.id.main_tab_container)
        )
    }

    /**
     * The collection dialog; cancelable says whether it may be dismissed without a choice.
     */
    fun showSelectCollectionDialog(cancelable: Boolean) {
        val view = layoutInflater.inflate(R.layout.dialog_select_collection, null, false)
        val adapter = CollectionAdapter(WallpaperCollection.values().toList(), viewModel.collection.value)
        ViewCompat.requireViewById<RecyclerView>(view, R.id.select_collection_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val dialog = MaterialAlertDialogBuilder(this).setView(view).setCancelable(cancelable).show()
        // The dialog is shown before these listeners are made because both listeners are given it.
        ViewCompat.requireViewById<View>(view, R.id.select_collection_confirm)
            .setOnClickListener(CollectionSelectListener(dialog, this, adapter))
        ViewCompat.requireViewById<View>(view, R.id.select_collection_dismiss).apply {
            // Hidden when the dialog can't be cancelled, leaving the confirm button as the only
            // way out.
            visibility = if (cancelable) View.VISIBLE else View.GONE
            setOnClickListener(DialogDismissListener(dialog))
        }
    }

    fun openMenu() {
        binding.viewFlipper.displayedChild = MENU
    }

    /** Shows the main content, with the collection dialog open unless told otherwise. */
    @JvmOverloads
    fun openMain(showCollectionDialog: Boolean = true) {
        binding.viewFlipper.displayedChild = MAIN
        // This dialog is cancelable, unlike the first-launch one; onBackPressed passes false to
        // return without it.
        if (showCollectionDialog) showSelectCollectionDialog(true)
    }

    /** RETRY shows the error panel with its retry button; IDLE and LOADING hide it. */
    fun setLoadState(state: LoadState) {
        binding.animationPanel.cardView.visibility = if (state == LoadState.RETRY) View.VISIBLE else View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.lottieView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A page leaves the screen. */
    override fun onPagePaused(pageId: Int) {
        // Only the page on screen may clear the panel: if page B resumes before page A's pause
        // arrives, currentPage is already B and A's pause is ignored.
        if (pageId == currentPage) setLoadState(LoadState.IDLE)
    }

    /** A page comes on screen with its state. */
    override fun onPageResumed(pageId: Int, loadState: LoadState) {
        currentPage = pageId
        setLoadState(loadState)
    }

    override fun onLoadStateChanged(pageId: Int, loadState: LoadState) {
        // States from pages off screen are dropped; each page's state is applied again when
        // onPageResumed brings it back.
        if (pageId == currentPage) setLoadState(loadState)
    }

    /** The category container of page pageId now covers it. */
    override fun onPageCovered(pageId: Int) {
        // Only one cover is tracked; a later one replaces the earlier.
        coveredPage = pageId
    }

    /** Page pageId is no longer covered by its category container. */
    override fun onPageUncovered(pageId: Int) {
        // Checked so that an uncover from an older page can't clear a newer page's cover.
        if (pageId == coveredPage) coveredPage = 0
    }

    override fun onWallpaperSelected(wallpaper: Wallpaper) {
        val view = binding.wallpaperView
        view.visibility = View.VISIBLE
        view.state = AnimationState.ANIMATING
        // Slides in from the right edge: on a 1080 px wide layout translationX runs from 1080 to 0
        // over 300 ms, slowing as it nears 0.
        ObjectAnimator.ofFloat(view, "translationX", binding.coordinatorLayout.width.toFloat(), 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addListener(AnimatorStateListener(view))
        }.start()
        // The loading state is set before the fetch starts, during the slide.
        view.showLoading()
        view.fetchImageAndDisplay(wallpaper)
    }

    /** Reloads the page on screen from its first page. */
    override fun onRefresh() {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is its position; any other fragment, or none, leaves this a no-op.
        when (val page = supportFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)) {
            is WallpaperListFragment -> page.loadWallpapers(true)
            is CategoryListFragment -> page.loadCategories(true)
        }
    }

    /** The detail view's favourite toggle: saves or removes the favourite, and the lists follow. */
    override fun onFavoriteToggled(wallpaper: Wallpaper, checked: Boolean) {
        // The provider follows the collection selected at the moment of the toggle.
        val provider = CollectionPagerAdapter.providerOf(viewModel.collection.value)
        lifecycleScope.launch {
            val saved = if (checked) provider.addFavorite(wallpaper) else provider.removeFavorite(wallpaper)
            // Nothing is posted when the provider reports failure, so lists change only for a
            // stored favourite.
            if (saved) EventBus.getDefault().post(FavoriteEvent(wallpaper, checked, hashCode()))
        }
    }

    /** Closes, in this order, the detail view, the menu, a category container. */
    override fun onBackPressed() {
        // 0 means no container is open, and the check makes every fragment fail the match; as?
        // gives null when the match isn't a CategoryListFragment.
        val category = supportFragmentManager.fragments
            .firstOrNull { coveredPage != 0 && it.hashCode() == coveredPage } as? CategoryListFragment
        when {
            binding.wallpaperView.visibility == View.VISIBLE -> binding.wallpaperView.animateOut()
            binding.viewFlipper.displayedChild == MENU -> openMain(false)
            category != null -> category.slideOutContainer()
            else -> super.onBackPressed()
        }
    }

    private companion object {
        /**
         * Child indices in the ViewFlipper: MAIN shows the pages, MENU the menu.
         */
        const val MAIN = 0
        const val MENU = 1
    }
}
