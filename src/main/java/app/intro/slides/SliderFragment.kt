/*
 * Renders one intro slide from three resource ids: of() stores a SliderPage's title, description
 * and image ids under private keys, and onViewCreated reads them back into the inflated layout.
 */
package app.intro.slides

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.dalridor.animezen.R

/**
 * Shows one SliderPage, read from the arguments so that the page survives recreation.
 */
class SliderFragment : Fragment(R.layout.fragment_intro_slide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws when no arguments were set, so instances must come from of().
        val args = requireArguments()
        ViewCompat.requireViewById<TextView>(view, R.id.intro_slide_title).setText(args.getInt(TITLE))
        ViewCompat.requireViewById<TextView>(view, R.id.intro_slide_description).setText(args.getInt(DESCRIPTION))
        ViewCompat.requireViewById<ImageView>(view, R.id.intro_slide_image).setImageResource(args.getInt(IMAGE))
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val IMAGE = "image"

        fun of(page: SliderPage) = SliderFragment().apply {
            // backgroundColor is not stored; only the three ids reach the fragment.
            arguments = bundleOf(TITLE to page.titleRes, DESCRIPTION to page.descriptionRes, IMAGE to page.imageRes)
        }
    }
}
