/*
 * Builds toasts from string resources: toast uses the short duration, errorToast the long one, and
 * ToastMaker.make passes its caller's duration through.
 */
package app.util

import android.content.Context
import android.widget.Toast

/**
 * Plain toasts for the app's short messages. Each returns the toast unshown; the caller shows it.
 */
fun Context.toast(res: Int): Toast = Toast.makeText(this, res, Toast.LENGTH_SHORT)

fun Context.errorToast(res: Int): Toast = Toast.makeText(this, res, Toast.LENGTH_LONG)

object ToastMaker {
    fun make(context: Context, res: Int, duration: Int): Toast = Toast.makeText(context, res, duration)
}
