/*
 * Loads an image from a file URI on the IO dispatcher, crops it around its center to the aspect
 * ratio of a requested size, and installs it as the home, lock or both wallpapers. setWallpaper
 * turns the URI into a path, decodes it and hands the bitmap to cropAndSet. Any exception along
 * the way is printed and reported as false. WallpaperRequest carries the target size and which
 * screens to change.
 */
package app.wallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperSetter {
    enum class WallpaperTarget {
        HOME, LOCK, HOME_LOCK
    }

    class WallpaperRequest(val width: Int, val height : Int, val target : WallpaperTarget)

    suspend fun setWallpaper(imageUri: String, request: WallpaperRequest, wallpaperManager: WallpaperManager): Boolean{
        return withContext(Dispatchers.IO){
            try {
                val filePath =  when {
                    imageUri.startsWith("file:///") -> imageUri.substring(7)
                    imageUri.startsWith("file://") -> imageUri.substring(7)
                    imageUri.startsWith("file:/") -> imageUri.substring(5)
                    else -> imageUri
                }
                // A failed decode returns null, which requireNotNull turns into an exception that
                // the catch below reports as false.
                val realImage = requireNotNull(BitmapFactory.decodeFile(filePath))
                cropAndSet(realImage,  wallpaperManager,request)
                true
            }catch (e : Exception){
                e.printStackTrace()
                false
            }
        }
    }

    // Crops the bitmap to the requested aspect ratio, centered, then applies it to the requested target
    private fun cropAndSet(bitmap: Bitmap,manager: WallpaperManager, request: WallpaperRequest) {
        var img = bitmap
        val f1 = request.width.toFloat() / request.height.toFloat()
        val f2 = img.width.toFloat() / img.height.toFloat()
        // For a 1000x2000 image and a 1080x1920 request, f1 0.5625 > f2 0.5, so the height becomes
        // 1777 and dy is 111; equal ratios skip cropping.
        if (f1 > f2) {
            val width = img.width
            val scaledWidth = (width / f1).toInt()
            val dy = (img.height - scaledWidth) / 2
            img = Bitmap.createBitmap(img, 0, dy, width, scaledWidth)
        } else if (f1 < f2) {
            val height = img.height
            val scaledHeight = (height * f1).toInt()
            val dx = (img.width - scaledHeight) / 2
            img = Bitmap.createBitmap(img, dx, 0, scaledHeight, height)
        }
        manager.setWallpaperOffsetSteps(1F, 1F)
        manager.suggestDesiredDimensions(request.width, request.height)
        when (request.target) {
            WallpaperTarget.HOME -> {
                // Below API 24 the HOME and LOCK cases set nothing, yet setWallpaper still returns
                // true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.setBitmap(img, null, true, WallpaperManager.FLAG_SYSTEM)
                }
            }
            WallpaperTarget.LOCK -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    manager.setBitmap(img, null, true, WallpaperManager.FLAG_LOCK)
                }
            }
            WallpaperTarget.HOME_LOCK -> {
                manager.setBitmap(img)
            }
        }
    }

}
