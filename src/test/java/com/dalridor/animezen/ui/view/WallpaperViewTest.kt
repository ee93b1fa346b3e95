/*
 * Exercises the detail WallpaperView inside a MainActivity built directly on the 5K collection,
 * without the splash. Each test's StubServer serves the list and the images. The view saves an
 * opened wallpaper to the cache file openWallpaper, which the tests compare byte for byte with
 * what the server returns. Covered here are opening and closing with their slide animations, loads
 * that are superseded or outlive their lifecycle, the error card and its retry, the apply dialog's
 * four options and the download button's DownloadManager request.
 */
package com.dalridor.animezen.ui.view

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewTreeLifecycleOwner
import app.feed.state.AnimationState
import app.stub.StubServer
import app.wallpaper.model.Wallpaper
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.R
import com.dalridor.animezen.TestApp
import com.dalridor.animezen.TestApp.idleUntil
import com.dalridor.animezen.ui.activity.MainActivity
import java.io.File
import java.net.URI
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 10 to 12: the detail view opened from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WallpaperViewTest {
    private lateinit var server: StubServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var view: WallpaperView

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val app = TestApp.reset(server)
        // With a collection saved before the activity is built, no selection dialog opens over the
        // view.
        app.getSharedPreferences("settings_preference", 0).edit().putString("selected_collection", "ANIME_5K_CARA_WALLPAPERS").commit()
        app.initialize()
        // an activity context, as on a device, so that context.display answers
        System.setProperty("robolectric.createActivityContexts", "true")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        view = activity.binding.wallpaperView
    }

    @After
    fun tearDown() {
        TestApp.finish(listOf(controller))
        server.stop()
        // System properties are process-wide, so this is cleared to keep it out of other test
        // classes.
        System.clearProperty("robolectric.createActivityContexts")
    }

    private fun tapFirstWallpaper() {
        // Waits for the grid's first item and then clicks it; the first match in the view tree is
        // the wallpaper opened.
        idleUntil("the grid") { activity.findViewById<View>(R.id.item_wallpaper_image) != null }
        activity.findViewById<View>(R.id.item_wallpaper_image)!!.performClick()
    }

    private fun openFirstWallpaper() {
        tapFirstWallpaper()
        idleUntil("the image") { view.binding.contentCard.visibility == View.VISIBLE }
    }

    /**
     * The file the view saves the loaded image to; each new load replaces it.
     */
    private fun cacheFile() = File(activity.cacheDir, "openWallpaper")

    @Test
    fun tapOnWallpaperShowsDownloadedImageAndBackClosesIt() {
        tapFirstWallpaper()
        // The view and its progress bar are visible straight after the click, before anything has
        // loaded.
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.VISIBLE, view.binding.progressBar.visibility)
        idleUntil("the image") { view.binding.contentCard.visibility == View.VISIBLE }
        // 400 ms of looper time lets the slide-in end, leaving state IDLE and no translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        assertEquals(AnimationState.IDLE, view.state)
        assertEquals(0f, view.translationX)
        assertEquals(View.GONE, view.binding.progressBar.visibility)
        assertEquals(View.GONE, view.binding.errorCard.visibility)
        val wallpaper = view.currentItem!!
        assertEquals(wallpaper.pinned, view.binding.checkBox.isChecked)
        // The image's path comes from imageUrl and is fetched from this server, so the cache must
        // match it byte for byte.
        val served = URL(server.baseUrl() + URI(wallpaper.imageUrl).path).readBytes()
        assertArrayEquals(served, cacheFile().readBytes())

        activity.onBackPressed()
        // Back slides the view out, and after the same 400 ms it is gone and idle again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.GONE, view.visibility)
        assertEquals(AnimationState.IDLE, view.state)

        // a view not laid out yet has nothing to slide: it hides at once
        val unlaid = WallpaperView(activity, null)
        unlaid.animateOut()
        assertEquals(View.GONE, unlaid.visibility)
        assertEquals(AnimationState.IDLE, unlaid.state)
    }

    /**
     * The image name carries the id, so the interceptor below can hold back anime_1.png alone.
     */
    private fun wallpaper(id: Int) =
        Wallpaper(id, "ANIME_5K_CARA_WALLPAPERS", id, "https://images-api.example/uploads/anime_$id.png", null, null, null, null, null, false)

    @Test
    fun aLoadThatIsSupersededOrOutlivesItsScreenLeavesTheShownImage() {
        // requests for anime_1.png wait until released
        var release = CountDownLatch(1)
        // release is a captured var, so reassigning it later gives later anime_1.png requests a
        // new latch; await blocks the thread that runs the request.
        AnimeZen.okHttpClient = AnimeZen.okHttpClient!!.newBuilder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("/anime_1.png")) release.await()
            chain.proceed(chain.request())
        }.build()
        val newer = wallpaper(2)
        // Load 1 is held, so load 2, started after it, finishes first and becomes currentItem.
        view.fetchImageAndDisplay(wallpaper(1))
        view.fetchImageAndDisplay(newer)
        idleUntil("the newer image") { view.currentItem === newer }
        val shown = cacheFile().readBytes()
        // Once released, load 1 completes within 500 ms of real time but must not overwrite the
        // file of the image on show.
        release.countDown()
        Thread.sleep(500)
        assertArrayEquals(shown, cacheFile().readBytes())

        // a view whose lifecycle ends while it loads
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        // The owner starts RESUMED and is attached to a fresh view, so the load begins under a
        // live lifecycle.
        val other = WallpaperView(activity, null).also { ViewTreeLifecycleOwner.set(it, owner) }
        release = CountDownLatch(1)
        other.fetchImageAndDisplay(wallpaper(1))
        // DESTROYED before the held request is released; after the wait, the looper idle runs
        // anything the load posted, and still the file is unchanged and currentItem stays null.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        release.countDown()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertArrayEquals(shown, cacheFile().readBytes())
        assertNull(other.currentItem)
    }

    @Test
    fun failedDownloadShowsErrorCardWhoseTapLoadsAgain() {
        // The grid loads while the server is up, so only the image request meets a stopped server.
        idleUntil("the grid") { activity.findViewById<View>(R.id.item_wallpaper_image) != null }
        val port = server.port()
        server.stop()
        tapFirstWallpaper()
        idleUntil("the error card") { view.binding.errorCard.visibility == View.VISIBLE }
        assertEquals(View.GONE, view.binding.contentCard.visibility)
        assertEquals(View.GONE, view.binding.progressBar.visibility)

        // Same port, because the app's server_url still names it.
        server = StubServer.start(port)
        // Tapping the error card swaps it for the progress bar at once and then loads again.
        view.binding.errorCard.performClick()
        assertEquals(View.VISIBLE, view.binding.progressBar.visibility)
        assertEquals(View.GONE, view.binding.errorCard.visibility)
        idleUntil("the image") { view.binding.contentCard.visibility == View.VISIBLE }
        assertTrue(cacheFile().length() > 0)
    }

    /** Picks an option in the apply dialog and confirms it. */
    private fun apply(option: Int) {
        view.binding.applyButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<RadioButton>(option)!!.isChecked = true
        dialog.findViewById<View>(R.id.wallpaper_apply_okay)!!.performClick()
        // Confirming closes the dialog straight away, before the wallpaper is set.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun applySetsWallpaperCroppedToScreenAndOtherAppGetsChooser() {
        openFirstWallpaper()
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        val metrics = DisplayMetrics().also { activity.display!!.getRealMetrics(it) }
        // the served images are 8x8 squares and the screen is taller than wide
        val width = (8 * metrics.widthPixels.toFloat() / metrics.heightPixels).toInt()
        val cases = listOf(
            R.id.wallpaper_set_home to listOf(WallpaperManager.FLAG_SYSTEM),
            R.id.wallpaper_set_lock to listOf(WallpaperManager.FLAG_LOCK),
            R.id.wallpaper_set_home_and_lock to listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)
        )
        // Each option must set exactly its own screens; ShadowWallpaperManager.reset clears both
        // between cases, so a bitmap from an earlier case cannot pass a later check.
        for ((option, flags) in cases) {
            val toasts = ShadowToast.shownToastCount()
            apply(option)
            // A new toast, counted from before the dialog, marks the set as done.
            idleUntil("the toast") { ShadowToast.shownToastCount() > toasts }
            assertEquals(activity.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast())
            for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
                val bitmap = manager.getBitmap(flag)
                if (flag in flags) {
                    assertEquals(width, bitmap!!.width)
                    assertEquals(8, bitmap.height)
                } else {
                    assertNull(bitmap)
                }
            }
            org.robolectric.shadows.ShadowWallpaperManager.reset()
        }

        // The fourth option does not set the image: it hands it to another app through a chooser.
        apply(R.id.wallpaper_set_with_app)
        idleUntil("the chooser") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val target = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, target.action)
        // The target is an ATTACH_DATA intent on a content URI from the app's provider authority,
        // with read permission granted so that the chosen app can open it.
        assertEquals("content", target.data!!.scheme)
        assertEquals("com.example.animezen.provider", target.data!!.authority)
        assertTrue(target.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun downloadQueuesRequestUnderPicturesAndShowsToast() {
        openFirstWallpaper()
        val wallpaper = view.currentItem!!
        view.binding.downloadButton.performClick()

        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        // The request id is taken as 0 or 1, whichever one the shadow holds.
        val request = shadowOf((0L..1L).firstNotNullOf { manager.getRequest(it) })
        assertEquals(Uri.parse(wallpaper.imageUrl), request.uri)
        assertEquals(activity.getString(R.string.notification_downloading_title), request.title)
        // Worked: in this collection the file name is animezen_1_ plus collectionBasedId, under
        // Pictures/AnimeZen.
        assertTrue(request.destination.path!!.endsWith("/Pictures/AnimeZen/animezen_1_${wallpaper.collectionBasedId}.jpg"))
        assertEquals(activity.getString(R.string.download_started), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadNeedsCurrentItemAndNumbersUnknownCollectionZero() {
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        view.binding.downloadButton.performClick()
        // Without a current item the button queues nothing.
        assertEquals(0, manager.requestCount)

        // A collection name the app does not know is numbered 0, so id 7 gives animezen_0_7.jpg.
        view.currentItem = Wallpaper(1, "OTHER", 7, "https://images-api.example/uploads/a.png", null, null, null, null, null, false)
        view.binding.downloadButton.performClick()
        val request = shadowOf((0L..1L).firstNotNullOf { manager.getRequest(it) })
        assertTrue(request.destination.path!!.endsWith("/Pictures/AnimeZen/animezen_0_7.jpg"))
    }
}
