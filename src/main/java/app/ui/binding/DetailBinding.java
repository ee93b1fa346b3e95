/*
 * Ties together the views of a wallpaper screen: a top card, a favorite check box, a zoomable
 * image, a progress bar, option and error cards, several buttons and text fields. bind looks up
 * each view id under the given root in a fixed order. It stops at the first lookup that returns
 * null and throws with that id's resource name. When every lookup succeeds, bind passes the found
 * views to the constructor. The constructor stores only some of its arguments, so several
 * looked-up views are checked but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dalridor.animezen.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;

public final class DetailBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final SubsamplingScaleImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CardView contentCard;

    @NonNull
    public final CardView errorCard;

    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final MaterialButton downloadButton;

    @NonNull
    public final MaterialButton applyButton;

    @NonNull
    public final TextView quotaPrompt;

    /**
     * Stores thirteen views. The retryButton field takes the starButton argument. rootView,
     * headerTitle, bookmarkLabel and the retryButton argument are not stored.
     */
    public DetailBinding(@NonNull View rootView, @NonNull TextView title, @NonNull CardView cardView, @NonNull TextView subtitle, @NonNull CheckBox checkBox, @NonNull SubsamplingScaleImageView imageView, @NonNull TextView headerTitle, @NonNull ProgressBar progressBar, @NonNull CardView contentCard, @NonNull CardView errorCard, @NonNull MaterialButton retryButton, @NonNull TextView bookmarkLabel, @NonNull MaterialButton starButton, @NonNull MaterialButton backButton, @NonNull MaterialButton downloadButton, @NonNull MaterialButton applyButton, @NonNull TextView quotaPrompt) {
        this.titleText = title;
        this.cardView = cardView;
        this.subtitleText = subtitle;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.contentCard = contentCard;
        this.errorCard = errorCard;
        this.retryButton = starButton;
        this.backButton = backButton;
        this.downloadButton = downloadButton;
        this.applyButton = applyButton;
        this.quotaPrompt = quotaPrompt;
    }

    /**
     * Looks up every view under rootView; the exception names the first one that is missing.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that after a break the code below the block
        // knows which view was missing.
        int id;
        // Any break leaves this labeled block and falls through to the throw; the return is the
        // only normal exit.
        missingId: {
            // The lookup order decides which id is reported when more than one view is missing.
            id = R.id.wallpaper_error_title;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            id = R.id.wallpaper_top_card;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) break missingId;
            id = R.id.wallpaper_error_subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) break missingId;
            id = R.id.wallpaper_favorite_toggle;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) break missingId;
            id = R.id.wallpaper_image;
            SubsamplingScaleImageView imageView = rootView.findViewById(id);
            if (imageView == null) break missingId;
            // headerTitle is required here even though the constructor does not keep it, so a
            // layout without it still fails.
            id = R.id.wallpaper_header_title;
            TextView headerTitle = rootView.findViewById(id);
            if (headerTitle == null) break missingId;
            id = R.id.wallpaper_progress;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = R.id.wallpaper_options_card;
            CardView contentCard = rootView.findViewById(id);
            if (contentCard == null) break missingId;
            id = R.id.wallpaper_error_card;
            CardView errorCard = rootView.findViewById(id);
            if (errorCard == null) break missingId;
            // bookmarkLabel is checked in the same way: it must exist but is not stored.
            id = R.id.wallpaper_favorite_label;
            TextView bookmarkLabel = rootView.findViewById(id);
            if (bookmarkLabel == null) break missingId;
            id = R.id.wallpaper_retry_button;
            MaterialButton retryButton = rootView.findViewById(id);
            if (retryButton == null) break missingId;
            id = R.id.wallpaper_back_button;
            MaterialButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;
            id = R.id.wallpaper_download_button;
            MaterialButton downloadButton = rootView.findViewById(id);
            if (downloadButton == null) break missingId;
            id = R.id.wallpaper_apply_button;
            MaterialButton applyButton = rootView.findViewById(id);
            if (applyButton == null) break missingId;
            id = R.id.wallpaper_quota_prompt;
            TextView quotaPrompt = rootView.findViewById(id);
            if (quotaPrompt == null) break missingId;
            // The error card's one retry button stands for both retryButton and starButton.
            return new DetailBinding(rootView, title, cardView, subtitle, checkBox, imageView, headerTitle,
                    progressBar, contentCard, errorCard, retryButton, bookmarkLabel, retryButton, backButton,
                    downloadButton, applyButton, quotaPrompt);
        }
        // getResourceName gives the full package:type/entry name of the missing id, which reads
        // more clearly than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends binding with an exception; bind never returns a partly filled
        // binding or null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
