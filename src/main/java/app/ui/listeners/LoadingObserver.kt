/*
 * Hides the activity's loading view once the view model's selection flow reports true.
 */
package app.ui.listeners

import com.dalridor.animezen.ui.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

class LoadingObserver(val activity: MainActivity) {
    class LoadingStateUpdateListener(val activity: MainActivity) :
        FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            // A false value does nothing, so this never shows the loading view again.
            if (value) activity.setLoadingVisible(false)
        }
    }

    suspend fun observe(): Nothing = activity.viewModel.hasSelection.collect(
        LoadingStateUpdateListener(activity)
    )
}
