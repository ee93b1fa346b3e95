package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the detail screen views: a SubsamplingScaleImageView, a progress bar, content and error
 * cards, a checkbox and two text views.
 */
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

    /**
     * Bound to the last argument, starButton, not to the argument named retryButton.
     */
    @NonNull
    public final MaterialButton retryButton;

    /**
     * Bound to the second argument, title. The headerTitle argument does not set this field.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public DetailBinding(@NonNull View rootView, @NonNull TextView title, @NonNull CardView cardView, @NonNull TextView subtitle, @NonNull CheckBox checkBox, @NonNull SubsamplingScaleImageView imageView, @NonNull TextView headerTitle, @NonNull ProgressBar progressBar, @NonNull CardView contentCard, @NonNull CardView errorCard, @NonNull MaterialButton retryButton, @NonNull TextView bookmarkLabel, @NonNull MaterialButton starButton) {
        this.titleText = title;
        this.cardView = cardView;
        this.subtitleText = subtitle;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.contentCard = contentCard;
        this.errorCard = errorCard;
        this.retryButton = starButton;
    }
}
