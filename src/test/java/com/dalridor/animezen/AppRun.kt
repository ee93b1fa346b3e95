/*
 * Drives a whole first launch and reports what it shows. A StubServer on a free port (port 0) is
 * written into the app's settings as server_url. The code clicks through the splash's intro,
 * builds the main activity from the intent the splash started and confirms the collection dialog.
 * It then waits in turn for the loading view to hide, for the current page's wallpapers and for
 * every visible thumbnail, prints the title, tabs and first ids, and draws the decor view into a
 * PNG. Native graphics mode is what makes that drawing produce real pixels, and the server is
 * stopped in finally even when a step throws.
 */
package com.dalridor.animezen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.fragment.WallpaperListFragment
import app.stub.StubServer
import com.dalridor.animezen.TestApp.idleUntil
import com.dalridor.animezen.ui.activity.MainActivity
import com.dalridor.animezen.ui.activity.SplashActivity
import java.io.File
import java.time.Duration
import me.ibrahimsn.lib.SmoothBottomBar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The start, not a test (./run names it; `mvn test` leaves it out): the stand-in server on a free
 * loopback port, then the launcher activity under Robolectric as a user goes through a first
 * launch. It prints what the main screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @Test
    fun run() {
        val server = StubServer.start(0)
        println("stand-in server at ${server.baseUrl()}")
        try {
            val app = RuntimeEnvironment.getApplication()
            // commit writes synchronously, so the URL is saved before the splash is built.
            app.getSharedPreferences("settings_preference", 0).edit().putString("server_url", server.baseUrl()).commit()

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            println("launcher: ${splash.javaClass.simpleName}, intro slides: ${splash.introAdapter.count}")
            // Each click moves one slide on, and the click on the last slide finishes the splash;
            // the 50 ms idle lets the page change and any posted work run before the next click.
            while (!splash.isFinishing) {
                splash.nextButton.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            // Robolectric does not start activities by itself: the splash's recorded intent is
            // taken and built by hand.
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            val dialog = ShadowDialog.getLatestDialog()
            println("collection dialog shown: ${dialog?.isShowing == true}; confirming its default choice")
            dialog!!.findViewById<View>(R.id.select_collection_confirm)!!.performClick()
            idleUntil("the collection") { main.binding.lottieView.visibility != View.VISIBLE }
            // A lambda rather than a value: the fragment tagged "f" plus the current item may not
            // exist yet, so it is looked up again on every poll.
            val page = { main.supportFragmentManager.findFragmentByTag("f" + main.binding.viewPager.currentItem) }
            idleUntil("the first page") { (page() as? WallpaperListFragment)?.wallpapers?.isNotEmpty() == true }
            val list = page() as WallpaperListFragment
            val grid = list.requireView().findViewById<RecyclerView>(R.id.view_wallpaper_list_recycler_view)!!
            // Only rows the RecyclerView has laid out are its children, so this covers the visible
            // thumbnails, re-read on every poll.
            val thumbs = { (0 until grid.childCount).map { grid.getChildAt(it).findViewById<ImageView>(R.id.item_wallpaper_image)!! } }
            idleUntil("the thumbnails") { thumbs().all { it.drawable != null } }
            // One more second of looper time lets delayed work such as animations settle before
            // anything is printed or drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            val bar = main.binding.tabContainer.findViewById<SmoothBottomBar>(R.id.main_tab_bar)!!
            // Each bottom-bar child is read as a TextView, in order, so the current pager item
            // indexes this list.
            val tabs = (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text }
            println("screen: ${main.javaClass.simpleName}")
            println("title: ${main.binding.titleText.text}")
            println("tabs: ${tabs.joinToString(", ")} (showing ${tabs[main.binding.viewPager.currentItem]})")
            println("wallpapers: ${list.wallpapers.size}, first ids: ${list.wallpapers.take(8).map { it.collectionBasedId }}")

            val root = main.window.decorView
            // Sized from the laid-out decor view, whose size comes from the w411dp-h891dp
            // qualifier.
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            // -Dscreenshot overrides the output path; a relative path resolves against the working
            // directory, and the absolute form is what gets printed.
            val file = File(System.getProperty("screenshot", "target/screen.png")).absoluteFile
            file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $file")
        } finally {
            server.stop()
        }
    }
}
