/*
 * Drives the browse pages of MainActivity under Robolectric against a StubServer on a free port.
 * Each test starts the server and points the app at it through TestApp.reset. It then launches the
 * main screen for one collection and moves between pages with page(). Loads are awaited with
 * idleUntil conditions, not fixed delays. Expected id orders are computed from the stub data file
 * api.jsonl, sorted by the field each page orders by. tearDown finishes every launched activity
 * before it stops the server.
 */
package app.feed.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.callback.LoadState
import app.stub.StubServer
import app.ui.adapter.WallpaperAdapter
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.R
import com.dalridor.animezen.TestApp
import com.dalridor.animezen.TestApp.idleUntil
import com.dalridor.animezen.ui.activity.MainActivity
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Jobs 5 to 9: the browse pages of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FeedsTest {
    private lateinit var server: StubServer
    private val app get() = TestApp.app
    /**
     * launchMain adds each controller it creates to this list, and tearDown hands the whole list
     * to TestApp.finish.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port. The failure test reads that port back with
        // port() so it can restart the server on the same one.
        server = StubServer.start(0)
        TestApp.reset(server)
    }

    @After
    fun tearDown() {
        TestApp.finish(controllers)
        server.stop()
    }

    private fun launchMain(collection: String) = TestApp.launchMain(collection, controllers)

    /** Brings page [index] on screen and returns its fragment. */
    private inline fun <reified T : Fragment> page(main: MainActivity, index: Int): T {
        main.binding.viewPager.setCurrentItem(index, false)
        // Page fragments carry the tag f plus their position. The new page's fragment is attached
        // later on the looper, so the wait is for its view to exist before the cast.
        idleUntil("page $index") { main.supportFragmentManager.findFragmentByTag("f$index")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("f$index") as T
    }

    private fun loaded(list: WallpaperListFragment, count: Int): WallpaperListFragment {
        // Waits for the row count and for IDLE together. Without IDLE, a list that already holds
        // count rows but is still fetching more would be taken as loaded.
        idleUntil("$count wallpapers") { list.wallpapers.size == count && list.loadingState == LoadState.IDLE }
        return list
    }

    /**
     * 100000 px is far past any loaded content, so the list lands on its last row, which is what
     * asks for the next page.
     */
    private fun scrollToEnd(list: WallpaperListFragment) = list.recyclerView.scrollBy(0, 100_000)

    /**
     * Reads the listener from the layout's private mListener field and calls onRefresh directly,
     * as a finished swipe would, without faking the touch gesture. It does not set isRefreshing
     * itself.
     */
    private fun pull(refresh: SwipeRefreshLayout) =
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    private fun heart(list: WallpaperListFragment, position: Int): CheckBox {
        // Rows off screen have no view holder, so the list scrolls to the row and waits for it to
        // be bound before looking inside its layout.
        list.recyclerView.scrollToPosition(position)
        idleUntil("row $position") { list.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return list.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<CheckBox>(R.id.item_wallpaper_fav)!!
    }

    /**
     * The favorites page drops a row at once and deletes it after; a page read while the delete runs
     * brings the row back, so the main looper stands still until the database has [left] rows.
     */
    private fun unfavorite(favorites: WallpaperListFragment, left: Int) {
        heart(favorites, 0).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Counts the rows of the favorite table straight through Room's helper. It polls every 20
        // ms for up to 10 s on the test thread and never idles the looper.
        while (AnimeZen.db!!.openHelper.readableDatabase.query("SELECT COUNT(*) FROM favorite").use { it.moveToFirst(); it.getInt(0) } != left) {
            check(System.currentTimeMillis() < end) { "timed out waiting for the delete" }
            Thread.sleep(20)
        }
    }

    private val api = File("stubs/server/data/api.jsonl").readLines().filter { it.isNotBlank() }
        .map { JsonParser.parseString(it).asJsonObject }
    /**
     * These are the ids of category 2, which the category test opens as the second row.
     */
    private val category2 = api.filter { it.get("category").asInt == 2 }.map { it.get("id").asInt }

    /**
     * Sorting by id gives the newest-first order of the latest page, and sorting by used gives the
     * order of the popular page.
     */
    private fun apiIds(sortKey: String) = api.sortedByDescending { it.get(sortKey).asInt }.map { it.get("id").asInt }

    private fun ids(list: WallpaperListFragment) = list.wallpapers.map { it.collectionBasedId }

    @Test
    fun latestPagesInOnScrollUntilTheEndAndPullToRefreshStartsAgain() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val latest = loaded(page(main, 0), 20)
        assertEquals(apiIds("id").take(20), ids(latest))
        // a loaded thumbnail hides its spinner
        val spinner = (latest.recyclerView.findViewHolderForAdapterPosition(0) as WallpaperAdapter.WallpaperViewHolder).loading
        idleUntil("the thumbnail") { spinner.visibility == View.GONE }
        // The data holds 45 wallpapers in pages of 20, so each scroll to the end grows the list
        // from 20 to 40, then to 45.
        scrollToEnd(latest)
        loaded(latest, 40)
        scrollToEnd(latest)
        loaded(latest, 45)
        // past the last page nothing more is asked for
        scrollToEnd(latest)
        idleUntil("the end") { latest.endReached }
        assertEquals(apiIds("id"), ids(latest))

        // A refresh drops the loaded pages and starts again from the first one. The list is back
        // at 20 rows with the end flag cleared and the spinner off, and the next scroll reaches 40
        // again.
        pull(latest.binding.refreshLayout)
        loaded(latest, 20)
        assertFalse(latest.endReached)
        assertFalse(latest.binding.refreshLayout.isRefreshing)
        assertEquals(apiIds("id").take(20), ids(latest))
        scrollToEnd(latest)
        loaded(latest, 40)
    }

    @Test
    fun popularListsTheApiCollectionMostUsedFirst() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val popular = loaded(page<PopularWallpapersFragment>(main, 2), 20)
        scrollToEnd(popular)
        loaded(popular, 40)
        assertEquals(apiIds("used").take(40), ids(popular))
    }

    @Test
    fun exploreListsRandomWallpapersWithoutRepeats() {
        val main = launchMain("GENERAL_ANIME_WALLPAPERS")
        val explore = page<RandomWallpapersFragment>(main, 0)
        // This collection's first batch is 24 wallpapers. Each of the three scrolls then waits for
        // more rows or for the end flag, so fewer batches still let the loop finish.
        idleUntil("the collection") { explore.wallpapers.size == 24 }
        repeat(3) {
            val before = explore.wallpapers.size
            scrollToEnd(explore)
            idleUntil("another load") { explore.wallpapers.size > before || explore.endReached }
        }
        assertTrue(explore.wallpapers.size > 24)
        // The count of distinct wallpaperId values equals the size only if no wallpaper came twice
        // across the random batches.
        assertEquals(explore.wallpapers.size, explore.wallpapers.map { it.wallpaperId }.toSet().size)
        assertTrue(explore.wallpapers.all { it.collectionName == "GENERAL_ANIME_WALLPAPERS" })
    }

    @Test
    fun aCategoryOpensItsWallpapersUnderItsHeaderAndBackSlidesThemOut() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val categories = page<CategoryListFragment>(main, 1)
        val rows = categories.binding.recyclerView
        idleUntil("the categories") { rows.adapter!!.itemCount == 3 && rows.findViewHolderForAdapterPosition(1) != null }
        val frame = categories.binding.categoryContainer
        assertEquals(View.GONE, frame.visibility)
        // a back before the container was ever laid out leaves it hidden and ready to slide in
        categories.slideOutContainer()
        assertEquals(View.GONE, frame.visibility)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.item_category_image)!!.performClick()
        // Row 1 is Fantasy, the second of the three categories, and its list must hold exactly the
        // category2 ids in newest-first order.
        assertEquals("Fantasy", categories.binding.titleText.text.toString())
        assertEquals(View.VISIBLE, frame.visibility)
        // The fragment is looked up again on every call, because it appears only after the click
        // and is removed on back.
        val inCategory = { main.supportFragmentManager.findFragmentById(R.id.category_wallpaper_list_holder) }
        idleUntil("the category's wallpapers") { (inCategory() as WallpaperListFragment?)?.wallpapers?.isNotEmpty() == true }
        val list = inCategory() as CategoryWallpaperListFragment
        assertEquals(apiIds("id").filter { it in category2 }, ids(list))
        idleUntil("the slide in") { frame.translationX == 0f }

        // a pull loads the first page again and pages on from it
        pull(list.binding.refreshLayout)
        loaded(list, category2.size)
        assertEquals(apiIds("id").filter { it in category2 }, ids(list))
        assertEquals(1, list.pageIndex)

        // Back closes the category container before the activity: the container slides out, its
        // fragment is removed, and the activity keeps running.
        main.onBackPressed()
        idleUntil("the slide out") { frame.visibility == View.GONE }
        assertNull(inCategory())
        assertFalse(main.isFinishing)
    }

    @Test
    fun aFavoriteShowsInEveryListAndOnTheFavoritesPageNewestFirst() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val favorites = page<WallpaperFavoriteListFragment>(main, 3)
        val placeholder = favorites.binding.errorView
        idleUntil("the placeholder") { placeholder.scrollView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.your_fav_will_appear_here), placeholder.errorText.text.toString())

        val popular = loaded(page<PopularWallpapersFragment>(main, 2), 20)
        val latest = loaded(page(main, 0), 20)
        // two wallpapers that both lists show
        val shared = ids(latest).filter { it in ids(popular) }.take(2)
        // each tap once the one before is saved, as a user's would come: two saves at once may end in either order
        for (id in shared) {
            heart(latest, ids(latest).indexOf(id)).performClick()
            idleUntil("favorite $id") { id in ids(favorites) }
        }
        page<WallpaperFavoriteListFragment>(main, 3)
        // The last tap is the newest favorite, so the favorites page shows the taps in reverse
        // order. The popular page's rows for the same ids show as pinned too.
        assertEquals(shared.reversed(), ids(favorites))
        assertEquals(View.GONE, placeholder.scrollView.visibility)
        assertEquals(shared.map { true }, popular.wallpapers.filter { it.collectionBasedId in shared }.map { it.pinned })

        // unfavoriting on the favorites page removes it there and clears it in the other lists
        unfavorite(favorites, 1)
        assertEquals(shared.take(1), ids(favorites))
        val pinned = { list: WallpaperListFragment -> list.wallpapers.first { it.collectionBasedId == shared[1] }.pinned }
        idleUntil("the other lists") { !pinned(latest) && !pinned(popular) }
        unfavorite(favorites, 0)
        idleUntil("the placeholder again") { placeholder.scrollView.visibility == View.VISIBLE }
    }

    @Test
    fun aPullDuringALoadOnlyStopsTheSpinner() {
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val latest = loaded(page(main, 0), 20)
        // The scroll starts the load of the second page. The pull then arrives while that load
        // runs, with the spinner forced on.
        scrollToEnd(latest)
        latest.binding.refreshLayout.isRefreshing = true
        pull(latest.binding.refreshLayout)
        assertFalse(latest.binding.refreshLayout.isRefreshing)
        loaded(latest, 40)
        // A second after the load, the list still holds the same 40 rows in order, so the pull did
        // not start a reload that replaced them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(apiIds("id").take(40), ids(latest))
    }

    @Test
    fun categoriesThatFailToLoadShowTheErrorUntilAPullLoadsThem() {
        val port = server.port()
        // The server is stopped before launch so that the first categories request fails. It
        // restarts on the same port because setUp pointed the app at that port.
        server.stop()
        val main = launchMain("ANIME_5K_CARA_WALLPAPERS")
        val categories = page<CategoryListFragment>(main, 1)
        val error = categories.binding.errorView
        idleUntil("the error") { error.scrollView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.category_load_failed), error.errorText.text.toString())

        server = StubServer.start(port)
        pull(categories.binding.refreshLayout)
        idleUntil("the categories") { categories.binding.recyclerView.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, error.scrollView.visibility)
    }
}
