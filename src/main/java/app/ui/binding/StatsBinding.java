/*
 * Holds eight text labels from a settings or info list, passed in through the constructor. The
 * rootView argument is accepted but not stored, so a holder of this object cannot reach the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class StatsBinding {
  @NonNull

  public final TextView autoWallLabel;

  @NonNull
  public final TextView changeCollectionLabel;

  @NonNull
  public final TextView clearCacheLabel;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView faqLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final TextView termsLabel;

  public StatsBinding(@NonNull View rootView, @NonNull TextView autoWallLabel,
      @NonNull TextView changeCollectionLabel, @NonNull TextView clearCacheLabel, @NonNull TextView contactLabel,
      @NonNull TextView faqLabel, @NonNull TextView rateLabel, @NonNull TextView shareLabel,
      @NonNull TextView termsLabel) {

    this.autoWallLabel = autoWallLabel;
    this.changeCollectionLabel = changeCollectionLabel;
    this.clearCacheLabel = clearCacheLabel;
    this.contactLabel = contactLabel;
    this.faqLabel = faqLabel;
    this.rateLabel = rateLabel;
    this.shareLabel = shareLabel;
    this.termsLabel = termsLabel;
  }

}
