/*
 * Runs as background work that takes the favorite the repository hands out for auto-wall,
 * downloads its image into a cache file and sets it as the home-screen wallpaper, sized to the
 * display. It then saves the favorite back with a higher use count. doWork drives the whole path,
 * and loadWallpaper only downloads. The result is success only when the download, the wallpaper
 * change and the repository update all succeed; any earlier failure ends with Result.failure.
 */
package com.dalridor.animezen.service

import android.app.WallpaperManager
import android.content.Context
import android.util.DisplayMetrics
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.wallpaper.model.Favorite
import app.repository.WallpaperRepo
import app.result.LoadStatus
import app.wallpaper.WallpaperSetter
import com.dalridor.animezen.AnimeZen
import java.io.File
import java.net.URI

class AutoWallWorker(
  appContext: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

  private val context: Context = appContext

  /**
   * Initialization runs before any repository call; the worker's own context is tried as AnimeZen
   * first, then applicationContext.
   */
  override suspend fun doWork(): Result {
    // initialize your application
    if (context is AnimeZen) context.initialize() else {
      if (applicationContext is AnimeZen) (applicationContext as AnimeZen).initialize()
    }

    val favorite = WallpaperRepo.getOldFavoriteForAutoWall() ?: return Result.failure()

    // Every run uses the same cache file name, so each download replaces the previous image.
    val file = File(context.cacheDir, "autoWallpaper").toURI()

    var success = false
    if (loadWallpaper(favorite, file)) {
      // context.display throws UnsupportedOperationException for a context not tied to a display;
      // then the resources metrics are used instead.
      val display = try { context.display } catch (e: UnsupportedOperationException) { null }
      val displayMetrics: DisplayMetrics = if (display != null) {
        DisplayMetrics().also {
          display.getRealMetrics(it)
        }
      } else {
        context.resources.displayMetrics
      }
      val height = displayMetrics.heightPixels
      val width = displayMetrics.widthPixels

      val wallpaperManager = WallpaperManager.getInstance(context)
      val wallpaperRequest =
        WallpaperSetter.WallpaperRequest(width, height, WallpaperSetter.WallpaperTarget.HOME)
      if (WallpaperSetter.setWallpaper(file.toString(), wallpaperRequest, wallpaperManager)) {
        // Copies the favorite with the count raised by one (e.g. 2 becomes 3) and the current
        // time; fields outside the constructor are copied in apply.
        val updatedFavorite =
          Favorite(
              favorite.favoriteId,
              favorite.collectionName,
              favorite.collectionBasedId,
              favorite.imageUrl,
              favorite.thumbUrl,
              favorite.name,
              favorite.author,
              favorite.category,
              favorite.tags,
              favorite.autoWallsSetCount + 1,
              System.currentTimeMillis()
          )
              .apply {
                addedTime = favorite.addedTime
                reportCount = favorite.reportCount
                resolution = favorite.resolution
                fileSize = favorite.fileSize
              }

        success = WallpaperRepo.updateFavoriteForAutoWall(updatedFavorite)
      }
    }


    return if (success) Result.success() else Result.failure()
  }

  suspend fun loadWallpaper(
    favorite: Favorite,
    file: URI,
  ): Boolean {
    val pair = WallpaperRepo.cacheImage(favorite.imageUrl, file, 1)
    // Only the load status in the pair's second slot decides the result.
    return pair.second == LoadStatus.NO_ERROR
  }
}
