/*
 * A ConstraintLayout that shows one wallpaper, with buttons for reload, download and apply, and a
 * favorite checkbox. fetchImageAndDisplay has WallpaperRepo write the image into one cache file,
 * then fades it in or shows an error card. Each fetch gets a new request id and its own child
 * scope in activeScopes, and only the result whose id equals the latest requestId touches the
 * views. animateOut cancels every pending fetch and slides the view off to the right, using state
 * to ignore calls made while it is sliding. showLoading shows the spinner and hides both cards.
 */
package com.dalridor.animezen.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import com.dalridor.animezen.R
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.play.core.review.ReviewManagerFactory

import app.ui.binding.DetailBinding
import app.feed.callback.ApplyListener
import app.feed.state.AnimationState
import app.result.LoadStatus
import app.repository.WallpaperRepo
import app.wallpaper.model.Wallpaper
import app.ui.wallpaper.ApplyOptionsClickListener
import app.ui.wallpaper.DownloadClickListener
import app.ui.wallpaper.FavoriteToggleListener
import app.ui.wallpaper.ImageErrorListener
import app.ui.wallpaper.ReloadClickListener
import app.ui.wallpaper.ReviewCompleteListener
import app.ui.wallpaper.WallpaperClickListener

import java.io.File
import java.net.URI

class WallpaperView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, 0) {
    lateinit var binding: DetailBinding
    lateinit var interactionListener: ApplyListener
    var currentItem: Wallpaper? = null
    /**
     * Set to ANIMATING while the slide-out runs and back to IDLE when it ends, so animateOut can
     * ignore repeated calls.
     */
    @JvmField var state = AnimationState.IDLE
    /**
     * Raised before each fetch, so the first request is 1; a result counts only if its index still
     * equals this value.
     */
    private var requestId = 0
    /**
     * Holds the scopes of fetches still loading, keyed by request id; it is emptied when the
     * newest result arrives or the view slides out.
     */
    private val activeScopes = mutableMapOf<Int, CoroutineScope>()
    /**
     * Both URIs name the same file: this one is handed to the repository to write into, and
     * cacheUri is what the image view reads. Every request shares this file.
     */
    val cacheFileUri: URI = File(context.cacheDir, "openWallpaper").toURI()
    private val cacheUri: Uri = Uri.fromFile(File(context.cacheDir, "openWallpaper"))

    init {
        bindViews(context)
    }

    private fun bindViews(context: Context) {
        inflate(context, R.layout.view_wallpaper, this)
        DetailBinding.bind(this).also {
            binding = it
            binding.backButton.setOnClickListener(ReloadClickListener(this))
            binding.downloadButton.setOnClickListener(DownloadClickListener(this))
            binding.applyButton.setOnClickListener(ApplyOptionsClickListener(this))
            binding.imageView.setOnImageEventListener(ImageErrorListener(context))
        }
    }

    fun animateOut() {
        if (state == AnimationState.ANIMATING) return

        // Cancelling pending fetches keeps them from showing content after the view is hidden.
        activeScopes.values.forEach {
            it.cancel()
        }
        activeScopes.clear()

        state = AnimationState.ANIMATING
        val viewWidth = width
        if (viewWidth > 0) {
            // Moves from 0 to the full width, so a view 1080 px wide ends 1080 px to the right,
            // just out of sight.
            ObjectAnimator.ofFloat(this, "translationX", 0f, viewWidth.toFloat()).apply {
                duration = 300
                interpolator = AccelerateInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) {
                        visibility = View.GONE
                        state = AnimationState.IDLE
                        binding.quotaPrompt.visibility = View.GONE
                        // Frees the decoded image once the view is gone.
                        binding.imageView.recycle()
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationRepeat(animator: Animator) {}
                })
                start()
            }
        } else {
            // Not laid out yet, so there is nothing to slide: the view is hidden at once.
            visibility = View.GONE
            state = AnimationState.IDLE
        }
    }

    fun requestReview() {
        try {
            // Any exception while creating the manager or requesting the flow is printed and
            // swallowed; the outcome goes to ReviewCompleteListener.
            val reviewManager = ReviewManagerFactory.create(context)
            val flow = reviewManager.requestReviewFlow()
            flow.addOnCompleteListener(ReviewCompleteListener(this, reviewManager))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoading() {
        binding.progressBar.visibility = VISIBLE
        binding.errorCard.visibility = GONE
        binding.contentCard.visibility = GONE
    }

    fun fetchImageAndDisplay(wallpaper: Wallpaper) {
        val lifecycleOwner = this.findViewTreeLifecycleOwner()
        // With no lifecycle owner found, for example before the view is attached, the call does
        // nothing.
        lifecycleOwner?.lifecycleScope?.let { scope ->
            val currentIndex = ++requestId
            // Its parent is the lifecycle scope's Job, so the fetch ends with that lifecycle,
            // while cancelling this fetch leaves the parent running.
            val job = SupervisorJob(scope.coroutineContext[Job])
            val newScope = CoroutineScope(scope.coroutineContext + job)
            activeScopes[currentIndex] = newScope
            newScope.launch {
                // The repository hands back the index it was given. With calls A (id 1) and B (id
                // 2), if A returns first, 1 differs from requestId 2 and A is ignored.
                val (index, error) = WallpaperRepo.cacheImage(wallpaper.imageUrl, cacheFileUri, currentIndex)
                // Gives a cancellation point, so a fetch cancelled while loading stops here before
                // touching any view.
                yield()
                // Results of superseded requests are ignored
                if (index == requestId) {
                    // Only the newest request gets this far; older ones still loading are cancelled,
                    // so they cannot overwrite the file it shows.
                    activeScopes.filterKeys { it != currentIndex }.values.forEach { it.cancel() }
                    activeScopes.clear()
                    binding.progressBar.visibility = GONE
                    if (error == LoadStatus.NO_ERROR) {
                        binding.errorCard.visibility = GONE
                        binding.contentCard.visibility = VISIBLE
                        currentItem = wallpaper
                        binding.checkBox.isChecked = wallpaper.pinned
                        binding.checkBox.setOnClickListener(FavoriteToggleListener(this@WallpaperView, wallpaper))

                        binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)

                        // Alpha is zeroed before the new image is set, so it fades in from
                        // invisible over 500 ms instead of flashing at full opacity.
                        binding.imageView.alpha = 0f
                        binding.imageView.setImage(ImageSource.uri(cacheUri))
                        ObjectAnimator.ofFloat(binding.imageView, "alpha", 0f, 1f).apply {
                            duration = 500
                            interpolator = AccelerateInterpolator()
                            start()
                        }
                    } else {
                        binding.errorCard.visibility = VISIBLE
                        binding.contentCard.visibility = GONE
                        // Clicking the error card hands the same wallpaper to
                        // WallpaperClickListener.
                        binding.errorCard.setOnClickListener(WallpaperClickListener(this@WallpaperView, wallpaper))
                    }
                }
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
