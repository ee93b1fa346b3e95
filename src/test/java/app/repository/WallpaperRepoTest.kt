/*
 * Exercises the wallpaper providers and WallpaperRepo directly, with each test body run inside
 * runBlocking against a real Room database and HTTP to a StubServer. setUp starts the server,
 * resets the app to it and runs initialize. Database collections are filled with initCollection
 * before they are read, while the API provider fetches over HTTP. Favorites live in one store that
 * every provider reads, and the favorite test depends on that.
 */
package app.repository

import android.text.format.Formatter
import app.repository.listprovider.Anime5kCaraWallpaperProvider
import app.repository.listprovider.BoysAnimeWallpaperProvider
import app.repository.listprovider.GeneralAnimeWallpaperProvider
import app.repository.listprovider.GirlsCollectionSource
import app.result.LoadStatus
import app.stub.StubServer
import app.wallpaper.model.CollectionInfo
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.TestApp
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The data layer through the real providers, repository, Room and OkHttp, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WallpaperRepoTest {
    private lateinit var server: StubServer
    private lateinit var app: AnimeZen
    /**
     * JUnit builds a new test instance for each test, so every test gets fresh provider objects.
     */
    private val api = Anime5kCaraWallpaperProvider()
    private val general = GeneralAnimeWallpaperProvider()
    private val boys = BoysAnimeWallpaperProvider()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        app = TestApp.reset(server)
        app.initialize()
    }

    @After
    fun tearDown() {
        TestApp.finish()
        server.stop()
    }

    @Test
    fun databaseCollectionsLoadFromListFilesAndPageBy24() = runBlocking {
        WallpaperRepo.initCollection(WallpaperCollection.GENERAL_ANIME_WALLPAPERS)

        val pages = (0..3).map { general.getLatestWallpapers(it) }
        // The list files hold 50 wallpapers, so pages of 24 come back as 24, 24 and 2. The page
        // past the end is empty but still reports NO_ERROR.
        assertEquals(listOf(24, 24, 2, 0), pages.map { it.second.size })
        assertTrue(pages.all { it.first == LoadStatus.NO_ERROR })
        val all = pages.flatMap { it.second }
        assertEquals((1..50).toSet(), all.map { it.collectionBasedId }.toSet())
        assertTrue(all.all { it.collectionName == "GENERAL_ANIME_WALLPAPERS" })

        // categories are the distinct ones in the database, numbered from 1 in name order
        val (status, categories) = general.getAllCategories()
        assertEquals(LoadStatus.NO_ERROR, status)
        assertEquals(listOf("Landscape", "Night", "Portrait"), categories.map { it.name })
        // Landscape, Night and Portrait sort to ids 1, 2 and 3, so categories[1] is Night.
        assertEquals(listOf(1, 2, 3), categories.map { it.id })
        val night = general.getCategoryWallpapers(categories[1], 0).second
        assertEquals(17, night.size)
        assertTrue(night.all { it.category == "Night" })
    }

    @Test
    fun apiCollectionPagesBy20() = runBlocking {
        val pages = (0..3).map { api.getLatestWallpapers(it).second }
        // 45 API wallpapers in pages of 20 come back as 20, 20, 5 and an empty page, newest first
        // from id 45 down to 1.
        assertEquals(listOf(20, 20, 5, 0), pages.map { it.size })
        assertEquals((45 downTo 1).toList(), pages.flatten().map { it.wallpaperId })
        val first = pages[0][0]
        assertEquals("https://images-api.example/uploads/anime_45.png", first.imageUrl)
        assertEquals("https://images-api.example/uploads/thumb_anime_45.png", first.thumbUrl)
        assertEquals("1920x1080", first.resolution)
        // The platform Formatter formats the size for the current locale, so the expected value is
        // built the same way from the 245000 byte count.
        assertEquals(Formatter.formatShortFileSize(app, 245000), first.fileSize)

        val (status, categories) = api.getAllCategories()
        assertEquals(LoadStatus.NO_ERROR, status)
        assertEquals(listOf("Action", "Fantasy", "Romance"), categories.map { it.name })
        assertEquals("https://images-api.example/uploads/cat_2.png", categories[1].imageUrl)
    }

    @Test
    fun favoritesAreNewestFirstAndMatchedByCollectionAndItsId() = runBlocking {
        WallpaperRepo.initCollection(WallpaperCollection.BOYS_ANIME_WALLPAPERS)
        val boy5 = boys.getLatestWallpapers(0).second.single { it.collectionBasedId == 5 }
        // Page 2 holds ids 5 down to 1, so api3 is on it. The boys collection needs initCollection
        // before its first page can be read.
        val api3 = api.getLatestWallpapers(2).second.single { it.collectionBasedId == 3 }
        assertTrue(boys.addFavorite(boy5))
        // The pause gives the second favorite a later time, so the newest-first order below is not
        // a tie.
        Thread.sleep(5)
        assertTrue(api.addFavorite(api3))

        // only the favorited wallpaper of each collection shows as pinned, not its namesake id
        assertEquals(listOf(3), api.getLatestWallpapers(2).second.filter { it.pinned }.map { it.wallpaperId })
        assertEquals(listOf(5), boys.getLatestWallpapers(0).second.filter { it.pinned }.map { it.collectionBasedId })

        val favorites = boys.getFavoriteWallpapers(0)
        assertEquals(LoadStatus.NO_ERROR, favorites.first)
        // The boys provider lists the API favorite too, newest first. Page 1 is empty because
        // there are only two favorites.
        assertEquals(listOf(api3.imageUrl, boy5.imageUrl), favorites.second.map { it.imageUrl })
        assertTrue(favorites.second.all { it.pinned })
        assertEquals(0, boys.getFavoriteWallpapers(1).second.size)

        // Removing through the API provider leaves only the boys favorite, and the API provider's
        // favorites list still returns it.
        assertTrue(api.removeFavorite(api3))
        assertEquals(listOf(boy5.imageUrl), api.getFavoriteWallpapers(0).second.map { it.imageUrl })
        assertTrue(api.getLatestWallpapers(2).second.none { it.pinned })
    }

    @Test
    fun failuresAndMissingData() = runBlocking {
        // a collection without categories
        assertEquals(Pair(LoadStatus.NO_DATA, emptyList<CollectionInfo>()), GirlsCollectionSource().getAllCategories())
        try {
            WallpaperRepo.getCategories(WallpaperCollection.GIRLS_ANIME_WALLPAPERS)
            fail("GIRLS has no categories")
        } catch (e: Exception) {
            assertTrue(e.message!!.contains("GIRLS_ANIME_WALLPAPERS"))
        }

        // a failing read turns into GENERIC_ERROR with an empty list
        val db = AnimeZen.db
        // With the database unset, the read fails inside the provider and comes back as
        // GENERIC_ERROR with an empty list instead of throwing. The database is then put back for
        // the rest of the test and for tearDown.
        AnimeZen.db = null
        assertEquals(Pair(LoadStatus.GENERIC_ERROR, emptyList<Any>()), general.getLatestWallpapers(0))
        AnimeZen.db = db

        // cacheImage writes the image and returns the request id; an unreachable address is an error
        val file = File(app.cacheDir, "wall.png")
        // The last argument is a request id that the result echoes back, 7 here.
        assertEquals(Pair(7, LoadStatus.NO_ERROR),
            WallpaperRepo.cacheImage("https://images-api.example/uploads/anime_1.png", file.toURI(), 7))
        assertTrue(file.readBytes().contentEquals(File("stubs/server/data/images/blue.png").readBytes()))
        // an error status is an error, and its body is not saved
        val missing = File(app.cacheDir, "missing")
        assertEquals(Pair(9, LoadStatus.GENERIC_ERROR),
            WallpaperRepo.cacheImage("https://images-api.example/uploads/missing.png", missing.toURI(), 9))
        assertFalse(missing.exists())
        // With the server stopped the address cannot be reached, so request 8 reports
        // GENERIC_ERROR.
        server.stop()
        assertEquals(Pair(8, LoadStatus.GENERIC_ERROR),
            WallpaperRepo.cacheImage("https://images-api.example/uploads/anime_2.png", File(app.cacheDir, "w2").toURI(), 8))
    }
}
