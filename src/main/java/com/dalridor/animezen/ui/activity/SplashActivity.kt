/*
 * Entry screen that shows either a splash layout or, on first launch, three intro slides, and then
 * moves on to MainActivity. onCreate reads "intro_shown" from "settings_preference". When it is
 * true, onCreate inflates the splash views and onStart posts SplashTransitionRunnable after one
 * second. Otherwise the slides are built and splashPending is cleared. onIntroFinished stores the
 * flag, so later launches take the splash path, and both paths start application initialization.
 */
package com.dalridor.animezen.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.intro.slides.IntroActivity
import app.intro.slides.IntroAdapter
import app.intro.slides.SliderPage
import app.ui.binding.ConstraintBinding
import app.ui.listeners.SplashTransitionRunnable
import com.dalridor.animezen.AnimeZen
import com.dalridor.animezen.R

class SplashActivity : IntroActivity() {


  /**
   * Cleared in onCreate on the intro path, so onStart builds the slides instead of posting the
   * splash transition.
   */
  private var splashPending : Boolean = true
  private lateinit var binding: ConstraintBinding

  /**
   * Saves the flag before leaving so the intro is skipped next time; apply writes it
   * asynchronously.
   */
  override fun onIntroFinished() {
    val sharedPreferences = getSharedPreferences("settings_preference", Context.MODE_PRIVATE)
    sharedPreferences.edit().putBoolean("intro_shown", true).apply()
    startActivity(Intent(this, MainActivity::class.java))
    finish()
    // The new activity gets no enter animation; only the exit uses zoom_fade.
    overridePendingTransition(NO_ANIMATION, R.anim.zoom_fade)
  }

  /**
   * Sets up the inherited intro UI so that only the next button shows, then attaches an adapter
   * over three slides that share one background color.
   */
  fun setupIntroSlides() {
    val slides = ArrayList<SliderPage>()
    val slide1 = SliderPage(R.string.intro_title_1, R.string.intro_des_1, R.drawable.image_multiwall)
    val slide2 = SliderPage(R.string.intro_title_2, R.string.intro_des_2, R.drawable.image_favorite)
    val slide3 = SliderPage(R.string.intro_title_3, R.string.intro_des_3, R.drawable.image_surprise)

    slide1.backgroundColor = R.color.logo_bg
    slide2.backgroundColor = R.color.logo_bg
    slide3.backgroundColor = R.color.logo_bg

    slides.add(slide1)
    slides.add(slide2)
    slides.add(slide3)

    doneButton.visibility = View.GONE
    pageIndicator.setActiveIndicatorColor(R.color.logo_primary)
    pageIndicator.setInactiveIndicatorColor(R.color.white)
    showingSlides = true
    nextButton.visibility = View.VISIBLE
    doneButton.visibility = View.GONE
    isFinished = false
    skipButton.visibility = View.GONE
    backButton.visibility = View.GONE
    prevButton.visibility = View.GONE
    prevButton.isFocusable = false
    // Converts 96 dp to pixels for the bar height; at density 2.0 this gives 192.
    bottomBar.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96F, resources.displayMetrics).toInt()

    backButton.visibility = View.GONE
    introAdapter = IntroAdapter(slides, supportFragmentManager)
    viewPager.adapter = introAdapter

    val backgroundColors = ArrayList<Int>()
    for (slide in slides) {
      // backgroundColor holds a resource id, turned here into a color value; pageColors ends with
      // one entry per slide, three in all.
      backgroundColors.add(ContextCompat.getColor(this, slide.backgroundColor))
    }
    pageColors = backgroundColors.toTypedArray()
    pageIndicator.setPageIndicators(slides.size)

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val sharedPreference = getSharedPreferences("settings_preference", Context.MODE_PRIVATE)
    val shown = sharedPreference.getBoolean("intro_shown", false)
    if (shown) {
      val root = layoutInflater.inflate(R.layout.activity_splash, null, false)
      // id of the first required view that could not be found
      var missingId = R.id.splash_app_name
      val appName = root.findViewById<TextView>(R.id.splash_app_name)
      // The logo is looked up only when the app name was found, so missingId names the first view
      // that is absent.
      val logo = if (appName != null) {
        missingId = R.id.splash_logo
        root.findViewById<ImageView>(R.id.splash_logo)
      } else {
        null
      }
      if (appName == null || logo == null) {
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
      }
      // The cast needs activity_splash's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      val layout = root as ConstraintLayout
      binding = ConstraintBinding(layout, appName, logo)
      setContentView(layout)
    } else {
      setupIntroSlides()
      splashPending = false
    }

    // Initialization runs in a coroutine once the lifecycle reaches CREATED, on both the splash
    // and intro paths.
    lifecycleScope.launchWhenCreated {
      (application as AnimeZen).initialize()
    }
  }


  override fun onStart() {
    super.onStart()
    if (splashPending) {
      // onStart runs each time the activity comes to the foreground, so the delayed transition is
      // posted again on every start while splashPending stays true.
      Handler(Looper.getMainLooper()).postDelayed(SplashTransitionRunnable(this), 1000L)
    } else {
      // The intro path rebuilds the slides on every start, including the first start right after
      // onCreate has already built them.
      setupIntroSlides()
    }
  }

  companion object {
    const val NO_ANIMATION = 0
  }
}
