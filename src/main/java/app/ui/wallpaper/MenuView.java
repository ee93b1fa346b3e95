/*
 * Inflates the menu layout into this ConstraintLayout and binds eight TextView options into a
 * StatsBinding. It gives each of them a click listener built around this view, and fails if any
 * option is missing. The clear-cache label shows the cache directory's size, found by walking it
 * recursively. updateAutoWall and durationMinutes turn the settings dialog's switch and spinner
 * into a periodic AutoWallWorker job tagged "auto_wall_worker", which DurationSpinnerListener
 * uses. cacheString, deleteRecursively and calculateSize are public helpers.
 */
package app.ui.wallpaper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import app.ui.binding.SettingsBinding;
import app.ui.binding.StatsBinding;

import com.dalridor.animezen.R;
import com.dalridor.animezen.service.AutoWallWorker;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * contains menu options such as auto wallpaper, clear cache and other
 */
public final class MenuView extends ConstraintLayout {

    public MenuView(Context context, AttributeSet attributeSet) {
        // Passing mask 4 makes the full constructor ignore defStyle, so this constructor always
        // ends up with default style 0.
        this(context, attributeSet, 0, 4);
    }

    public MenuView(Context context,
                    AttributeSet attributeSet,
                    int defStyle,
                    int mask) {

        // Bit 4 of mask replaces defStyle with 0; with mask 4, a defStyle of 7 still becomes 0.
        // The superclass gets null rather than attributeSet.
        super(context, null, (mask & 4) != 0 ? 0 : defStyle);

        // With this view as root, inflate attaches the layout's children here and returns this
        // view, so the lookups below search those children.
        View view = inflate(context, R.layout.view_menu, this);

        // id reported when a required child view is missing
        int missingId = R.id.menu_view_auto_wall;
        TextView autoWallLabel = view.findViewById(R.id.menu_view_auto_wall);
        // Before each lookup, missingId is set to the id about to be checked. When any lookup
        // returns null, the exception at the end names that id; for example, a missing FAQ label
        // reports menu_view_faq.
        if (autoWallLabel != null) {
            missingId = R.id.menu_view_change_collection;
            TextView changeCollectionLabel = view.findViewById(R.id.menu_view_change_collection);
            if (changeCollectionLabel != null) {
                missingId = R.id.menu_view_clear_cache;
                TextView clearCacheLabel = view.findViewById(R.id.menu_view_clear_cache);
                if (clearCacheLabel != null) {
                    missingId = R.id.menu_view_contact;
                    TextView contactLabel = view.findViewById(R.id.menu_view_contact);
                    if (contactLabel != null) {
                        missingId = R.id.menu_view_faq;
                        TextView faqLabel = view.findViewById(R.id.menu_view_faq);
                        if (faqLabel != null) {
                            missingId = R.id.menu_view_rate;
                            TextView rateLabel = view.findViewById(R.id.menu_view_rate);
                            if (rateLabel != null) {
                                missingId = R.id.menu_view_share;
                                TextView shareLabel = view.findViewById(R.id.menu_view_share);
                                if (shareLabel != null) {
                                    missingId = R.id.menu_view_terms;
                                    TextView termsLabel = view.findViewById(R.id.menu_view_terms);
                                    if (termsLabel != null) {
                                        binding = new StatsBinding(view, autoWallLabel, changeCollectionLabel,
                                                clearCacheLabel, contactLabel, faqLabel, rateLabel, shareLabel,
                                                termsLabel);

                                        binding.changeCollectionLabel.setOnClickListener(new OpenMainClickListener(this));

                                        binding.rateLabel.setOnClickListener(new RateClickListener(this));

                                        binding.shareLabel.setOnClickListener(new ShareClickListener(this));

                                        // The cache size is measured once here. The label keeps
                                        // this text until something sets it again, for example
                                        // with cacheString.
                                        binding.clearCacheLabel.setText(getCacheString());

                                        binding.clearCacheLabel.setOnClickListener(new ScopeClickListener(this));

                                        binding.contactLabel.setOnClickListener(new FeedbackClickListener(this));

                                        binding.termsLabel.setOnClickListener(new TermsClickListener(this));

                                        binding.faqLabel.setOnClickListener(new FaqClickListener(this));

                                        binding.autoWallLabel.setOnClickListener(new AutoWallClickListener(this));
                                        // Returning on success is the only way past the exception
                                        // below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every call cancels tag "auto_wall_worker" first. Switching auto-wallpaper off therefore just
     * skips the enqueue below.
     */
    public void updateAutoWall(SettingsBinding dialogView) {
        WorkManager manager = WorkManager.getInstance(getContext());

        manager.cancelAllWorkByTag("auto_wall_worker");

        // Both the switch and the duration come from the dialog's widgets, not from the stored
        // preferences.
        boolean autoWall = dialogView.switchButton.isChecked();

        int index = dialogView.spinner.getSelectedItemPosition();

        int minutes = durationMinutes(index);

        if (autoWall) {
            PeriodicWorkRequest.Builder workRequest =
                    new PeriodicWorkRequest.Builder(AutoWallWorker.class, minutes, TimeUnit.MINUTES);

            workRequest.addTag("auto_wall_worker");

            PeriodicWorkRequest request = workRequest.build();

            WorkManager.getInstance(getContext()).enqueue(request);
        }
    }

    /**
     * Builds the "clear cache" label with the cache size in brackets after it. Top-level files
     * count by their length and subdirectories through calculateSize. Any exception gives the
     * plain clear_cache string instead.
     */
    private CharSequence getCacheString() {
        try {
            Context context = getContext();
            File cacheDir = context.getCacheDir();
            long cacheSizeBytes = 0;

            if (cacheDir != null) {
                File[] files = cacheDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            cacheSizeBytes += calculateSize(file);
                        } else {
                            cacheSizeBytes += file.length();
                        }
                    }
                }
            }

            double cacheSizeKB = cacheSizeBytes / 1024;

            String cacheSizeText;
            String unit;

            // Above 1024 KB the size is shown in MB. For example, 2048 KB becomes "2.00 MB", while
            // exactly 1024 KB stays "1024.00 KB".
            if (cacheSizeKB > 1024) {
                // String.format without a Locale uses the device default, so the decimal separator
                // can be a comma.
                cacheSizeText = String.format("%.2f", cacheSizeKB / 1024);
                unit = " MB";
            } else {
                cacheSizeText = String.format("%.2f", cacheSizeKB);
                unit = " KB";
            }

            cacheSizeText = cacheSizeText + unit;
            String clearCacheText = context.getString(R.string.clear_cache);
            cacheSizeText = "(" + cacheSizeText + ")";


            // The spans turn sp into pixels through scaledDensity and follow the user's font
            // scale. With a scaledDensity of 2.0, the title gets 40 px and the size text 28 px.
            Spannable spannableText = new SpannableString(clearCacheText);
            spannableText.setSpan(
                    new AbsoluteSizeSpan((int) (20 * getResources().getDisplayMetrics().scaledDensity)), // Set desired size for "Clear Cache" text
                    0,
                    clearCacheText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            Spannable sizeText = new SpannableString(cacheSizeText);
            sizeText.setSpan(
                    new AbsoluteSizeSpan((int) (14 * getResources().getDisplayMetrics().scaledDensity)), // Set desired size for size text
                    0,
                    cacheSizeText.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );

            // Combine texts
            return TextUtils.concat(spannableText, " ", sizeText);
        } catch (Exception e) {
            e.printStackTrace();
            return getContext().getString(R.string.clear_cache);
        }
    }

    /**
     * Static wrapper that recomputes the label text for the given view, reading the cache
     * directory again on each call.
     */
    public static CharSequence cacheString(MenuView menuView) {
        return menuView.getCacheString();
    }

    /**
     * Deletes every plain file under the path; the directories themselves are only walked and stay
     * in place. If the path does not exist, isDirectory is false and the ignored delete call does
     * nothing.
     */
    public void deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    deleteRecursively(new File(file, child));
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Adds up the lengths of all files below a directory, recursing into subdirectories. A missing
     * path, a plain file (listFiles gives null) or any exception yields 0. That is why
     * getCacheString measures top-level files itself.
     */
    public long calculateSize(File file) {
        long size = 0;
        try {
            if (file.exists()) {
                File[] files = file.listFiles();
                if (files != null) {
                    long total = 0;
                    for (File f : files) {
                        if (f.isDirectory()) {
                            total += calculateSize(f);
                        } else {
                            total += f.length();
                        }
                    }
                    // size is assigned only after the loop finishes, so an exception partway
                    // through returns 0 rather than a partial total.
                    size = total;
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Maps a spinner position to minutes by comparing that auto_wall_duration array entry with
     * each duration string resource. An entry equal to the 3-hour string gives 180, and text
     * matching none of them gives 15. A position outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public int durationMinutes(int spinnerIndex) {
        String minutesString = getContext().getResources().getStringArray(R.array.auto_wall_duration)[spinnerIndex];

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_15_minutes))) {
            return 15;
        }

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_30_minutes))) {
            return 30;
        }

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_1_hour))) {
            return 60;
        }

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_3_hours))) {
            return 180;
        }

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_6_hours))) {
            return 360;
        }

        if (Objects.equals(minutesString, getContext().getString(R.string.auto_wall_duration_1_day))) {
            return 1440;
        }

        return 15;
    }

    /**
     * Assigned only when the constructor finds all eight labels; a missing label throws before
     * this is set.
     */
    public StatsBinding binding;

}
