/*
 * A suspend function object that a coroutine invokes to apply a chosen collection, in two steps
 * that must stay in order.
 */
package app.ui.main

import app.repository.WallpaperRepo
import app.wallpaper.model.WallpaperCollection
import kotlinx.coroutines.CoroutineScope

/**
 * Initialises a collection (list-file collections are downloaded into the database), then marks
 * the selection as settled, which hides the loading view.
 */
class SelectCollectionBlock(
    private val collection: WallpaperCollection,
    private val viewModel: MainViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WallpaperRepo.initCollection(collection)
        // Reached only after initCollection returns; if it throws, the flag stays as it was.
        viewModel.mutableHasSelection.value = true
    }
}
