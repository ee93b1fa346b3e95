/*
 * Starts a system download of the wallpaper the WallpaperView is currently showing when the
 * attached view is clicked. The request saves the image in the public Pictures folder, under a
 * name built from string resources, a digit for the collection and the collection-based id. It
 * shows a notification while the download runs and after it completes. Any failure while building
 * or enqueueing the request is logged and swallowed, and a review is requested afterwards in
 * either case.
 */
package app.ui.wallpaper

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import app.util.toast
import app.wallpaper.model.WallpaperCollection
import com.dalridor.animezen.R
import com.dalridor.animezen.ui.view.WallpaperView
import java.io.File

class DownloadClickListener(
    private val wallpaperView: WallpaperView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no current item the click does nothing, not even the review request.
        val wallpaper = wallpaperView.currentItem ?: return
        try {
            val request = DownloadManager.Request(
                Uri.parse(
                    wallpaper.imageUrl
                )
            )
                // Show download progress in downloader app and once finished
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setTitle(wallpaperView.context.getString(R.string.notification_downloading_title))
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    wallpaperView.context.getString(R.string.download_sub_folder)
                        .plus(File.separator)
                        .plus(wallpaperView.context.getString(R.string.download_image_prefix))
                        .plus('_')
                        .plus(
                            try {
                                // Maps the collection name to a digit in the file name, for
                                // example "<subfolder>/<prefix>_2_<id>.jpg" for GENERAL_ANIME_WALLPAPERS.
                                when (
                                    WallpaperCollection.valueOf(
                                        wallpaper.collectionName
                                    )
                                ) {
                                    // The when needs no else branch because its four cases cover
                                    // every WallpaperCollection entry; a BOYS_ANIME_WALLPAPERS
                                    // item with id 57 is saved as <subfolder>/<prefix>_4_57.jpg.
                                    WallpaperCollection.ANIME_5K_CARA_WALLPAPERS -> 1
                                    WallpaperCollection.GENERAL_ANIME_WALLPAPERS -> 2
                                    WallpaperCollection.GIRLS_ANIME_WALLPAPERS -> 3
                                    WallpaperCollection.BOYS_ANIME_WALLPAPERS -> 4
                                }
                            } catch (e: Exception) {
                                // A collectionName that is not the name of an enum constant makes
                                // valueOf throw, and the file name falls back to the digit 0.
                                e.printStackTrace()
                                0
                            }
                        )
                        .plus('_')
                        .plus(wallpaper.collectionBasedId)
                        .plus(".jpg")
                )

            // get download service and enqueue file
            val manager = wallpaperView.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // enqueue hands the transfer to the system DownloadManager, so the download continues
            // outside this view.
            manager.enqueue(request)

            wallpaperView.context.toast(R.string.download_started)?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs after the try, so a review is requested even when building or enqueueing the
        // download failed.
        wallpaperView.requestReview()
    }
}
