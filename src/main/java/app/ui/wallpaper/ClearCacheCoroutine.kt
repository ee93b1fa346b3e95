/*
 * Deletes the app cache directory on the IO dispatcher and logs any failure. It then updates the
 * clear-cache label from MenuView.cacheString after returning to the caller's context.
 */
package app.ui.wallpaper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.clearCache(
    menuView: MenuView
) {
    withContext(Dispatchers.IO) {
        try {
            // A null cacheDir skips the deletion.
            menuView.context.cacheDir?.also {
                menuView.deleteRecursively(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    menuView.binding.clearCacheLabel.text = MenuView.cacheString(menuView)
}
