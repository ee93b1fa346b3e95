/*
 * Runs AutoWallWorker through a real WorkManager, which TestApp.reset brings up through its
 * start-up provider, over a Room database that each test fills with favorites. runWorker enqueues
 * one request and polls its state, and the assertions then read the shadow WallpaperManager and
 * the updated rows. The worker should take the favorite with the oldest auto-wall time, set it as
 * the home wallpaper, count the use and stamp the time.
 */
package com.dalridor.animezen.service

import android.app.WallpaperManager
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.stub.StubServer
import app.wallpaper.model.Favorite
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.TestApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** AutoWallWorker as WorkManager creates and runs it, with favorites served by the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AutoWallWorkerTest {
    private lateinit var server: StubServer
    private lateinit var app: AnimeZen

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // The provider initialises WorkManager here, before initialize, so getInstance in
        // runWorker finds an instance for this app.
        app = TestApp.reset(server, workManager = true)
        app.initialize()
    }

    @After
    fun tearDown() {
        TestApp.finish()
        server.stop()
    }

    /**
     * count fills autoWallsSetCount and time fills autoWallSetTime, as the assertions read them;
     * addedTime is also set to time after construction.
     */
    private fun favorite(id: Int, image: String, count: Int, time: Long) = Favorite(
        0, "ANIME_5K_CARA_WALLPAPERS", id, "https://images-api.example/uploads/$image",
        "https://images-api.example/uploads/thumb_$image", "Wallpaper $id", "author", "2", "", count, time
    ).apply { addedTime = time }

    /** Room refuses queries on the main thread, which the test runs on. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun runWorker(): WorkInfo.State {
        val request = OneTimeWorkRequest.from(AutoWallWorker::class.java)
        val work = WorkManagerImpl.getInstance(app)
        // result.get() blocks until the enqueue is recorded, so the first getWorkInfoById already
        // sees the request.
        work.enqueue(request).result.get()
        val end = System.currentTimeMillis() + 10000
        var info = work.getWorkInfoById(request.id).get()
        // Polls for up to ten seconds, idling the main looper so anything the worker posts there
        // runs; the last state seen is returned even if unfinished, and the assertion then fails.
        while (!info.state.isFinished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            info = work.getWorkInfoById(request.id).get()
        }
        return info.state
    }

    @Test
    fun setsTheFavoriteWithTheOldestAutoWallTimeAsHomeWallpaper() {
        val dao = AnimeZen.db.favoriteDao()
        io { dao.insertFavorite(favorite(1, "anime_1.png", 3, 2000L)) }
        // Favorite 2 has the older auto-wall time (1000 against 2000), so it is the one the worker
        // should take.
        io { dao.insertFavorite(favorite(2, "anime_2.png", 5, 1000L)) }
        val start = System.currentTimeMillis()

        assertEquals(WorkInfo.State.SUCCEEDED, runWorker())

        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        val set = io { dao.findFavorite("ANIME_5K_CARA_WALLPAPERS", 2) }
        // Worked: 5 + 1 = 6 uses; the time is now at least the test's start, while addedTime stays
        // at 1000.
        assertEquals(6, set.autoWallsSetCount)
        assertTrue(set.autoWallSetTime >= start)
        assertEquals(1000L, set.addedTime)
        val other = io { dao.findFavorite("ANIME_5K_CARA_WALLPAPERS", 1) }
        // The favorite not chosen keeps its count and time.
        assertEquals(3, other.autoWallsSetCount)
        assertEquals(2000L, other.autoWallSetTime)
        // the next run takes the other one, now the oldest
        assertEquals(1, io { dao.getOldestFavorite() }.collectionBasedId)
    }

    @Test
    fun failsWithNoFavorite() {
        // With an empty table the work ends FAILED and no home wallpaper is set.
        assertEquals(WorkInfo.State.FAILED, runWorker())
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
