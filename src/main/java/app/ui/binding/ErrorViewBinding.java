/*
 * Binds an error view made of an image and a text under a ConstraintLayout root. bind finds the
 * image first, then the text, and throws with the name of the first id that is missing. Both the
 * root argument and the scrollView field refer to the view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalridor.animezen.R;

public final class ErrorViewBinding {
  @NonNull
  public final ConstraintLayout scrollView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  /**
   * The root argument is not stored; scrollView receives the layout itself.
   */
  public ErrorViewBinding(@NonNull ConstraintLayout root, @NonNull ImageView errorImage,
      @NonNull TextView errorText, @NonNull ConstraintLayout scrollView) {
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view_error_image;
      ImageView errorImage = rootView.findViewById(id);
      if (errorImage != null) {
        id = R.id.error_view_error_text;
        TextView errorText = rootView.findViewById(id);
        if (errorText != null) {
          // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
          ConstraintLayout root = (ConstraintLayout) rootView;
          return new ErrorViewBinding((ConstraintLayout) rootView, errorImage, errorText, root);
        }
      }
      // Reached only when a lookup returned null, so id still names the missing view.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
