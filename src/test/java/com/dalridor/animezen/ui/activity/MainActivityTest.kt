/*
 * Exercises the splash and main screens through ActivityControllers, with a StubServer started for
 * each test, on a 411 by 891 dp screen. setUp resets the app's static state and points it at the
 * server. Every controller made through start or launchMain is collected in controllers, and
 * tearDown destroys them in reverse before stopping the server. Waits come in two kinds: idle
 * advances the main looper by a fixed 50 ms, while idleUntil polls for up to ten seconds for
 * results that come from background work such as network and database reads.
 */
package com.dalridor.animezen.ui.activity

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.feed.fragment.WallpaperListFragment
import app.repository.listprovider.Anime5kCaraWallpaperProvider
import app.repository.listprovider.BoysAnimeWallpaperProvider
import app.repository.listprovider.GeneralAnimeWallpaperProvider
import app.stub.StubServer
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.R
import com.dalridor.animezen.TestApp
import com.dalridor.animezen.TestApp.idleUntil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import me.ibrahimsn.lib.SmoothBottomBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 1 to 4 and the error panel, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private lateinit var server: StubServer
    /**
     * A getter, because TestApp.app is the current test's Application, and Robolectric makes a new
     * one per test.
     */
    private val app get() = TestApp.app
    private val prefs get() = app.getSharedPreferences("settings_preference", 0)
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        TestApp.reset(server)
    }

    @After
    fun tearDown() {
        TestApp.finish(controllers)
        server.stop()
    }

    /**
     * The controller is recorded before setup, so tearDown also ends an activity whose create,
     * start or resume threw.
     */
    private fun <T : Activity> start(controller: ActivityController<T>): T = controller.also { controllers += it }.setup().get()

    /** Runs what is due, with time for a frame so that new windows are laid out. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun launchMain(collection: String?) = TestApp.launchMain(collection, controllers)

    private fun tabs(main: MainActivity) = main.findViewById<SmoothBottomBar>(R.id.main_tab_bar)!!

    /**
     * Reads each bottom-bar child's text in order, so an index in the list matches a pager
     * position.
     */
    private fun tabTitles(main: MainActivity) = tabs(main).let { bar -> (0 until bar.childCount).map { (bar.getChildAt(it) as TextView).text.toString() } }

    private fun visible(view: View) = view.visibility == View.VISIBLE

    @Test
    fun firstLaunchGoesThroughTheSlidesToTheMainScreen() {
        val splash = start(Robolectric.buildActivity(SplashActivity::class.java))
        val titles = listOf(R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3)
        val active = ContextCompat.getColor(app, R.color.logo_primary)
        // Three slides, with one indicator dot per slide.
        assertEquals(3, splash.pageIndicator.childCount)
        for (page in 0..2) {
            assertEquals(page, splash.viewPager.currentItem)
            // instantiateItem returns the slide fragment for that position, so its title view can
            // be read.
            val slide = (splash.introAdapter.instantiateItem(splash.viewPager, page) as Fragment).requireView()
            assertEquals(app.getString(titles[page]), slide.findViewById<TextView>(R.id.intro_slide_title)!!.text.toString())
            assertEquals(ContextCompat.getColor(app, R.color.logo_bg), (splash.viewPager.background as ColorDrawable).color)
            // Worked: on page 1 the dots read false, true, false, because only the current page's
            // dot has the active colour.
            val dots = (0..2).map { (splash.pageIndicator.getChildAt(it).background as ColorDrawable).color == active }
            assertEquals((0..2).map { it == page }, dots)
            // The flag stays unset on every slide, the last included, until the click that ends
            // the intro.
            assertFalse(prefs.getBoolean("intro_shown", false))
            splash.nextButton.performClick()
            idle()
        }
        assertTrue(prefs.getBoolean("intro_shown", false))
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The splash has initialised the app before handing over.
        assertTrue(AnimeZen.initialized)
    }

    @Test
    fun laterLaunchShowsTheSplashForOneSecondThenTheMainScreen() {
        prefs.edit().putBoolean("intro_shown", true).commit()
        val splash = start(Robolectric.buildActivity(SplashActivity::class.java))
        assertEquals(app.getString(R.string.app_name), splash.findViewById<TextView>(R.id.splash_app_name)!!.text.toString())
        assertTrue(visible(splash.findViewById<View>(R.id.splash_logo)!!))
        assertTrue(AnimeZen.initialized)
        // After 900 ms nothing has been started; the next 100 ms reach the one-second mark, and
        // the main screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainScreenShowsTheSavedCollectionWithTabsAndPagerInStep() {
        val main = launchMain("GENERAL_ANIME_WALLPAPERS")
        idleUntil("the collection") { !visible(main.binding.lottieView) }
        // the loading view hides only once the list file is in the database
        assertEquals(24, runBlocking { GeneralAnimeWallpaperProvider().getLatestWallpapers(0) }.second.size)
        // A saved collection means no selection dialog.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(app.getString(R.string.general_anime_wallpapers), main.binding.titleText.text.toString())
        // This collection has four tabs, and the pager's item count must match.
        assertEquals(listOf("Explore", "Categories", "Latest", "Favorites"), tabTitles(main))
        assertEquals(4, main.binding.viewPager.adapter!!.itemCount)

        // Tab to pager: clicking the third tab moves the pager to item 2. Pager to tab: setting
        // item 3 without animation then moves the bar's active index to 3.
        tabs(main).getChildAt(2).performClick()
        idle()
        assertEquals(2, main.binding.viewPager.currentItem)
        main.binding.viewPager.setCurrentItem(3, false)
        idle()
        assertEquals(3, tabs(main).itemActiveIndex)
    }

    @Test
    fun choosingACollectionSavesInitialisesAndRebuildsTheTabs() {
        val main = launchMain(null)
        idle()
        // nothing saved: no loading view, and a dialog that needs a choice
        assertFalse(visible(main.binding.lottieView))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Not cancelable and with its dismiss button hidden, this first dialog closes only by
        // confirming.
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(visible(dialog.findViewById<View>(R.id.select_collection_dismiss)!!))
        val list = dialog.findViewById<RecyclerView>(R.id.select_collection_list)!!
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so all
        // four rows must be bound by now.
        val rows = (0..3).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val checked = { rows.map { it.findViewById<RadioButton>(R.id.item_collection_radio_button)!!.isChecked } }
        // Worked: with nothing saved, the third row is preselected, and only the first row shows
        // the 5K chip.
        assertEquals(listOf(false, false, true, false), checked())
        assertEquals(listOf(true, false, false, false), rows.map { visible(it.findViewById<View>(R.id.item_collection_5k_chip)!!) })

        // Clicking a row moves the check, so only one radio is checked at a time.
        rows[3].performClick()
        idle()
        assertEquals(listOf(false, false, false, true), checked())
        dialog.findViewById<View>(R.id.select_collection_confirm)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Confirming saves the key, renames the title and rebuilds the tabs; this collection has
        // no Categories tab, so there are three.
        assertEquals("BOYS_ANIME_WALLPAPERS", prefs.getString("selected_collection", null))
        assertEquals(app.getString(R.string.boys_anime_wallpapers), main.binding.titleText.text.toString())
        assertEquals(listOf("Explore", "Latest", "Favorites"), tabTitles(main))
        // Waits until the chosen collection's list can be read from the database, so the load that
        // confirming started has finished before the next step.
        idleUntil("the list file in the database") {
            runBlocking { BoysAnimeWallpaperProvider().getLatestWallpapers(0) }.second.isNotEmpty()
        }

        // from the title the dialog may be dismissed without a choice
        main.binding.titleText.performClick()
        idle()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // Reopened, the dialog checks the saved fourth row rather than the default third.
        assertEquals(listOf(false, false, false, true), (0..3).map {
            again.findViewById<RecyclerView>(R.id.select_collection_list)!!.findViewHolderForAdapterPosition(it)!!
                .itemView.findViewById<RadioButton>(R.id.item_collection_radio_button)!!.isChecked
        })
        // Dismiss closes the dialog at once, with no idling, and leaves the saved collection as it
        // was.
        again.findViewById<View>(R.id.select_collection_dismiss)!!.performClick()
        assertFalse(again.isShowing)
        assertEquals("BOYS_ANIME_WALLPAPERS", prefs.getString("selected_collection", null))
    }

    @Test
    fun failedPageShowsTheErrorPanelWhileOnScreenAndRetryReloadsIt() {
        val main = launchMain("GENERAL_ANIME_WALLPAPERS")
        idleUntil("the collection") { !visible(main.binding.lottieView) }
        val panel = main.binding.animationPanel.cardView
        assertFalse(visible(panel))
        // the latest page's read fails while the database is away
        val db = AnimeZen.db
        // The database is held in db so that it can be put back before the retry.
        AnimeZen.db = null
        main.binding.viewPager.setCurrentItem(2, false)
        idleUntil("the error panel") { visible(panel) }

        // the panel belongs to the page on screen
        main.binding.viewPager.setCurrentItem(1, false)
        idle()
        // Moving to page 1 hides the panel and moving back to 2 shows it again, so the panel
        // follows the current page's own state.
        assertFalse(visible(panel))
        main.binding.viewPager.setCurrentItem(2, false)
        idle()
        assertTrue(visible(panel))

        AnimeZen.db = db
        // The retry hides the panel at once, before the reload finishes; the reload then fills the
        // latest page ("f2") with 24 wallpapers, and the panel stays hidden.
        main.binding.animationPanel.actionButton.performClick()
        assertFalse(visible(panel))
        val latest = main.supportFragmentManager.findFragmentByTag("f2") as WallpaperListFragment
        idleUntil("the first page") { latest.wallpapers.size == 24 }
        assertFalse(visible(panel))
    }

    @Test
    fun detailFavouriteToggleSavesTheFavouriteAndTheListsFollow() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val latest = main.supportFragmentManager.findFragmentByTag("f0") as WallpaperListFragment
        // This collection's first page holds 20 wallpapers, and the click below opens the first
        // thumbnail found in the view tree.
        idleUntil("the first page") { latest.wallpapers.size == 20 }
        main.findViewById<View>(R.id.item_wallpaper_image)!!.performClick()
        val toggle = main.binding.wallpaperView.binding.checkBox
        idleUntil("the image") { visible(main.binding.wallpaperView.binding.contentCard) }
        val favorites = { runBlocking { Anime5kCaraWallpaperProvider().getFavoriteWallpapers(0) }.second.map { it.collectionBasedId } }
        // Two rounds: the first click saves a favourite and the second removes it, and each time
        // the list item's pinned flag and the provider's favourites must agree.
        for (favorite in listOf(true, false)) {
            toggle.performClick()
            idleUntil("the favourite saved or removed") { latest.wallpapers[0].pinned == favorite }
            assertEquals(if (favorite) listOf(latest.wallpapers[0].collectionBasedId) else emptyList(), favorites())
        }
    }

    @Test
    fun backClosesTheMenuBeforeLeaving() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        // The image view opens the menu, which is the flipper's second child.
        main.binding.imageView.performClick()
        assertEquals(1, main.binding.viewFlipper.displayedChild)
        // The first back only returns the flipper to child 0, with no dialog, and the activity
        // stays; the second back finishes it.
        main.onBackPressed()
        assertEquals(0, main.binding.viewFlipper.displayedChild)
        assertFalse(main.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
