/*
 * Applies the cached wallpaper image according to the option chosen in a radio dialog, then
 * reports the outcome. The screen size comes from the context's display when there is one, and
 * from the resource metrics otherwise. It is passed to WallpaperSetter.setWallpaper together with
 * a home, lock or home-and-lock target. The fourth option instead offers a cached file to other
 * apps through a chooser. Each branch yields true, false or null: true shows a success toast and
 * asks for a review, false shows an error toast, and null shows nothing.
 */
package app.ui.wallpaper

import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import androidx.core.content.FileProvider
import app.ui.binding.RadioBinding
import app.util.errorToast
import app.util.toast
import app.wallpaper.WallpaperSetter
import com.dalridor.animezen.R
import com.dalridor.animezen.ui.view.WallpaperView
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal suspend fun CoroutineScope.applyWallpaper(
    wallpaperView: WallpaperView,
    dialog: RadioBinding
) {
    val displayHeight: Int
    val displayWidth: Int

    // When context.display is null, the resource display metrics are used instead; on a present
    // display, getRealMetrics gives the full size without subtracting system decorations.
    val display = wallpaperView.context.display
    if (display != null) {
        val displayMetrics = DisplayMetrics()
        display.getRealMetrics(displayMetrics)

        displayHeight = displayMetrics.heightPixels
        displayWidth = displayMetrics.widthPixels
    } else {
        displayHeight = wallpaperView.context.resources.displayMetrics.heightPixels
        displayWidth = wallpaperView.context.resources.displayMetrics.widthPixels
    }
    val wm = WallpaperManager.getInstance(wallpaperView.context)
    // With no button checked the group reports -1, which falls to the else branch and yields null,
    // so nothing is set and no toast appears.
    val result = when (dialog.radioGroup.checkedRadioButtonId) {
        R.id.wallpaper_set_home -> {
            // The three setter branches differ only in target, and each passes the cache file URI
            // as a string.
            WallpaperSetter.setWallpaper(
                imageUri = wallpaperView.cacheFileUri.toString(),
                request = WallpaperSetter.WallpaperRequest(
                    width = displayWidth,
                    height = displayHeight,
                    target = WallpaperSetter.WallpaperTarget.HOME
                ),
                wallpaperManager = wm
            )
        }
        R.id.wallpaper_set_lock -> {
            WallpaperSetter.setWallpaper(
                imageUri = wallpaperView.cacheFileUri.toString(),
                request = WallpaperSetter.WallpaperRequest(
                    width = displayWidth,
                    height = displayHeight,
                    target = WallpaperSetter.WallpaperTarget.LOCK
                ),
                wallpaperManager = wm
            )
        }
        R.id.wallpaper_set_home_and_lock -> {
            WallpaperSetter.setWallpaper(
                imageUri = wallpaperView.cacheFileUri.toString(),
                request = WallpaperSetter.WallpaperRequest(
                    width = displayWidth,
                    height = displayHeight,
                    target = WallpaperSetter.WallpaperTarget.HOME_LOCK
                ),
                wallpaperManager = wm
            )
        }
        R.id.wallpaper_set_with_app -> {
            try {
                // This branch shares a file named openWallpaper from the cache directory, not
                // cacheFileUri.
                val file = File(wallpaperView.context.cacheDir, "openWallpaper")

                // getUriForFile throws when the file lies outside the provider's configured paths;
                // the catch turns that into false and an error toast.
                val uri: Uri = FileProvider.getUriForFile(
                    wallpaperView.context,
                    "com.example.animezen.provider",
                    file
                )

                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                intent.setDataAndType(uri, "image/*")
                intent.putExtra("mimeType", "image/*")
                // The read grant lets the app picked in the chooser open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val chooser: Intent = Intent.createChooser(
                    intent,
                    wallpaperView.context.getString(R.string.set_with_other_app)
                )
                wallpaperView.context.startActivity(chooser)
                null // No success/failure toast when setting with other app
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
        else -> null
    }
    when (result) {
        true -> {
            wallpaperView.context.toast(R.string.wallpaper_set_successfully)?.show()
            wallpaperView.requestReview()
        }
        false -> {
            wallpaperView.context.errorToast(R.string.something_went_wrong)?.show()
        }
        else -> {}
    }
}
