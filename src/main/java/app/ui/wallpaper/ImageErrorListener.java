/*
 * Keeps SubsamplingScaleImageView's default event handling. When an image fails to load, it also
 * shows an error toast with the something_went_wrong string in the given context.
 */
package app.ui.wallpaper;

import android.content.Context;

import app.util.ToastsKt;

import com.dalridor.animezen.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class ImageErrorListener
        extends SubsamplingScaleImageView.DefaultOnImageEventListener {

    public final Context context;

    public ImageErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onImageLoadError(Exception error) {
        super.onImageLoadError(error);
        ToastsKt.errorToast(context, R.string.something_went_wrong).show();
    }
}
