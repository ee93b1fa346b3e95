/*
 * Tests the menu view of MainActivity under Robolectric. setUp selects a collection in
 * settings_preference and puts 3 MB in the image cache. It then runs initialize, builds the
 * activity, taps the menu button and takes the MenuView that the view flipper shows next. Tests
 * tap menu labels and check the intents started through the shadow activity and the dialogs
 * through ShadowDialog. The auto wallpaper test checks the jobs that WorkManager has handed to
 * JobScheduler.
 */
package app.ui.wallpaper

import android.app.job.JobScheduler
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.work.impl.WorkManagerImpl
import app.stub.StubServer
import com.dalridor.animezen.R
import com.dalridor.animezen.TestApp
import com.dalridor.animezen.TestApp.idleUntil
import com.dalridor.animezen.service.AutoWallWorker
import com.dalridor.animezen.ui.activity.MainActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuViewTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var menu: MenuView
    /**
     * The server starts when the test instance is built, so there is one server per test, and
     * tearDown stops it.
     */
    private val server = StubServer.start(0)

    @Before
    fun setUp() {
        val app = TestApp.reset(server, workManager = true)
        app.getSharedPreferences("settings_preference", 0).edit()
            .putString("selected_collection", "ANIME_5K_CARA_WALLPAPERS").commit()
        // 3 MB in the cache before the menu is built, which computes its label once
        File(app.cacheDir, "images").mkdirs()
        // 3 shl 20 is 3 * 1048576 = 3145728 bytes, which the label shows as 3.00 MB.
        File(app.cacheDir, "images/big").writeBytes(ByteArray(3 shl 20))
        // as the splash does before it opens the main screen
        app.initialize()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.requireViewById<View>(R.id.main_menu_button).performClick()
        // Runs the flip queued by the click, so currentView is the menu.
        idle()
        val flipper = activity.requireViewById<ViewFlipper>(R.id.main_view_flipper)
        menu = flipper.currentView as MenuView
    }

    @After
    fun tearDown() {
        TestApp.finish(listOf(controller))
        server.stop()
    }

    @Test
    fun clearCacheEmptiesTheCacheAndShowsTheNewSize() {
        assertEquals("Clear cache (3.00 MB)", menu.binding.clearCacheLabel.text.toString())
        menu.binding.clearCacheLabel.performClick()
        // the main screen's HTTP cache may write a few KB again at any time
        idleUntil("the new size") { Regex("Clear cache \\(\\d+\\.\\d\\d KB\\)").matches(menu.binding.clearCacheLabel.text) }
        assertFalse(File(activity.cacheDir, "images/big").exists())
    }

    @Test
    fun menuItemsStartTheirIntentsAndDialogs() {
        val started = shadowOf(activity)
        menu.binding.contactLabel.performClick()
        val mail = started.nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Contact starts a mailto intent with no address.
        assertEquals("mailto:", mail.dataString)

        menu.binding.rateLabel.performClick()
        assertEquals("market://details?id=com.dalridor.animezen", started.nextStartedActivity.dataString)

        menu.binding.shareLabel.performClick()
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", share.type)
        // The share text carries the store page link that RateClickListener.storePage builds for
        // this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(RateClickListener.storePage("com.dalridor.animezen")))

        menu.binding.termsLabel.performClick()
        assertEquals(activity.getString(R.string.terms_text), latestDialogMessage())

        menu.binding.faqLabel.performClick()
        val faq = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.faq_text), faq.findViewById<TextView>(R.id.faq_text)!!.text.toString())
        // The FAQ dialog is closed by its own okay button.
        faq.findViewById<View>(R.id.wallpaper_apply_okay)!!.performClick()
        assertFalse(faq.isShowing)
    }

    @Test
    fun withoutAMailAppContactShowsTheMessageAndRateFallsBackToTheWeb() {
        // With activity checks on, Robolectric makes startActivity fail for intents that nothing
        // resolves. The mail intent then shows the feedback message instead. The market intent
        // falls back to the web store page, which the registered browser resolves.
        shadowOf(activity.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse(RateClickListener.storePage(activity.packageName)))
        shadowOf(activity.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        menu.binding.contactLabel.performClick()
        assertEquals(activity.getString(R.string.contact_feedback_message), latestDialogMessage())
        menu.binding.rateLabel.performClick()
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun changeCollectionReturnsToTheMainContentWithTheCollectionDialog() {
        menu.binding.changeCollectionLabel.performClick()
        idle()
        // The flipper no longer shows the menu. requireViewById throws if the collection dialog
        // lacks its list.
        assertNotSame(menu, activity.requireViewById<ViewFlipper>(R.id.main_view_flipper).currentView)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.select_collection_list)
    }

    @Test
    fun autoWallSwitchSchedulesOneWorkerAndOffLeavesNone() {
        menu.binding.autoWallLabel.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val switch = dialog.requireViewById<SwitchMaterial>(R.id.auto_wall_enable_switch)
        val spinner = dialog.requireViewById<Spinner>(R.id.auto_wall_duration_spinner)
        idle()
        assertEquals(activity.getString(R.string.auto_wall_duration_30_minutes), spinner.selectedItem)
        // The spinner starts at 30 minutes, and nothing is scheduled while the switch is off.
        assertEquals(emptyList<Long>(), scheduledMinutes())

        switch.isChecked = true
        assertEquals(listOf(30L), scheduledMinutes())
        // Item 3 of the spinner is 180 minutes. Choosing it replaces the scheduled job rather than
        // adding a second one, and the new value is saved to the preferences.
        spinner.setSelection(3)
        idle()
        assertEquals(listOf(180L), scheduledMinutes())
        val prefs = activity.getSharedPreferences("settings_preference", 0)
        assertEquals(180, prefs.getInt("auto_wall_duration", 0))

        switch.isChecked = false
        assertEquals(emptyList<Long>(), scheduledMinutes())
        // Turning the switch off cancels the job and stores false, the opposite of the default
        // read here.
        assertFalse(prefs.getBoolean("auto_wall_enabled", true))
    }

    /** Intervals of the work that WorkManager has handed to the system's JobScheduler, once its queue is done. */
    private fun scheduledMinutes(): List<Long> {
        val work = WorkManagerImpl.getInstance(activity)
        // The blocking get returns only once this query has run, and the pending jobs are read
        // after it.
        work.getWorkInfosByTag("auto_wall_worker").get()
        val jobs = activity.getSystemService(JobScheduler::class.java)!!.allPendingJobs
        return Executors.newSingleThreadExecutor().submit<List<Long>> {
            // Each pending job carries its work spec id in the EXTRA_WORK_SPEC_ID extra. Its spec
            // is read on a separate thread, its worker class is checked, and its interval is
            // converted, for example 10800000 ms to 180 minutes.
            jobs.map { work.workDatabase.workSpecDao().getWorkSpec(it.extras.getString("EXTRA_WORK_SPEC_ID")!!) }
                .map { assertEquals(AutoWallWorker::class.java.name, it.workerClassName); TimeUnit.MILLISECONDS.toMinutes(it.intervalDuration) }
        }.get()
    }

    private fun latestDialogMessage(): String =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Runs every main looper task that is due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
