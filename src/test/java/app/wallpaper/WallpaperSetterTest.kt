/*
 * Checks WallpaperSetter.setWallpaper against Robolectric's WallpaperManager shadow. Each test
 * writes a plain PNG of a chosen size to the cache directory, asks for a screen size and a target,
 * and then reads back what the shadow holds under FLAG_SYSTEM and FLAG_LOCK. The shadow bitmap
 * records the source rectangle it was cut from, so the crop is checked without comparing pixels.
 */
package app.wallpaper

import android.app.WallpaperManager
import app.wallpaper.WallpaperSetter.WallpaperRequest
import app.wallpaper.WallpaperSetter.WallpaperTarget
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The crop to the screen's aspect and the screens each target sets. */
@RunWith(RobolectricTestRunner::class)
class WallpaperSetterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = WallpaperManager.getInstance(context)

    /**
     * The file name carries the size, so images of different sizes never overwrite each other;
     * only the dimensions matter, not the pixels.
     */
    private fun image(width: Int, height: Int) = File(context.cacheDir, "image_${width}x$height.png").apply {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", this)
    }

    /**
     * runBlocking lets each test call setWallpaper synchronously and assert on its Boolean result.
     */
    private fun set(path: String, width: Int, height: Int, target: WallpaperTarget) = runBlocking {
        WallpaperSetter.setWallpaper(path, WallpaperRequest(width, height, target), manager)
    }

    /** Where in the decoded image the wallpaper was cut from: x, y, width, height. */
    private fun cropOf(flag: Int) = shadowOf(shadowOf(manager).getBitmap(flag)!!).run {
        listOf(createdFromX, createdFromY, createdFromWidth, createdFromHeight)
    }

    @Test
    fun cropKeepsTheCentreAtTheRequestedAspect() {
        // a wide image on a tall screen keeps its middle columns; the file:/ form of the cache URI
        assertTrue(set(image(300, 100).toURI().toString(), 100, 200, WallpaperTarget.HOME))
        // Worked: the screen's aspect is 1:2, so the full height of 100 is kept, the width becomes
        // 100 * 100 / 200 = 50, and the cut is centred at x = (300 - 50) / 2 = 125.
        assertEquals(listOf(125, 0, 50, 100), cropOf(WallpaperManager.FLAG_SYSTEM))

        // a tall image on a wide screen keeps its middle rows; a plain path
        assertTrue(set(image(100, 400).path, 200, 100, WallpaperTarget.LOCK))
        // Worked: aspect 2:1 keeps the full width of 100 and a height of 100 * 100 / 200 = 50, at
        // y = (400 - 50) / 2 = 175.
        assertEquals(listOf(0, 175, 100, 50), cropOf(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun eachTargetSetsOnlyItsScreens() {
        // the image already has the screen's aspect and is set whole
        assertTrue(set(image(90, 160).path, 45, 80, WallpaperTarget.LOCK))
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Width 90, not 45: an image already at the screen's aspect is not scaled down to the
        // screen size.
        assertEquals(90, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)!!.width)

        assertTrue(set(image(45, 80).path, 90, 160, WallpaperTarget.HOME_LOCK))
        // The image is smaller than the screen and stays 45 wide, so it is not scaled up either;
        // both screens get it, and it replaces the lock bitmap set above.
        assertEquals(45, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        assertEquals(45, shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK)!!.width)
    }
}
