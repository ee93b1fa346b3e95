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
        this(context, attributeSet, 0, 4);
    }

    /**
     * When bit 4 of mask is set, defStyle is replaced by 0. The attribute set is never forwarded
     * to the superclass.
     */
    public MenuView(Context context,
                    AttributeSet attributeSet,
                    int defStyle,
                    int mask) {

        super(
                context,

                null,

                (mask & 4) != 0
                        ? 0
                        : defStyle
        );

        View view =

                inflate(
                        context,

                        R.layout.view_menu,

                        this
                );

        // id reported when a required child view is missing
        int missingId = R.id.menu_view_auto_wall;
        // missingId is advanced before each lookup, so the exception below names the first child
        // view that is absent.
        TextView label1 = view.findViewById(R.id.menu_view_auto_wall);
        if (label1 != null) {
            missingId = R.id.menu_view_change_collection;
            TextView label2 = view.findViewById(R.id.menu_view_change_collection);
            if (label2 != null) {
                missingId = R.id.menu_view_clear_cache;
                TextView label3 = view.findViewById(R.id.menu_view_clear_cache);
                if (label3 != null) {
                    missingId = R.id.menu_view_contact;
                    TextView label4 = view.findViewById(R.id.menu_view_contact);
                    if (label4 != null) {
                        missingId = R.id.menu_view_faq;
                        TextView label5 = view.findViewById(R.id.menu_view_faq);
                        if (label5 != null) {
                            missingId = R.id.menu_view_rate;
                            TextView label6 = view.findViewById(R.id.menu_view_rate);
                            if (label6 != null) {
                                missingId = R.id.menu_view_share;
                                TextView label7 = view.findViewById(R.id.menu_view_share);
                                if (label7 != null) {
                                    missingId = R.id.menu_view_terms;
                                    TextView label8 = view.findViewById(R.id.menu_view_terms);
                                    if (label8 != null) {

                                        // binding is assigned only after all eight children are
                                        // found. Otherwise the constructor throws before any
                                        // listener is set.
                                        binding =

                                                new StatsBinding(
                                                        view,
                                                        label1,
                                                        label2,
                                                        label3,
                                                        label4,
                                                        label5,
                                                        label6,
                                                        label7,
                                                        label8
                                                );

                                        binding.label2.setOnClickListener(

                                                new OpenMainClickListener(
                                                        this
                                                )
                                        );

                                        binding.label6.setOnClickListener(

                                                new RateClickListener(
                                                        this
                                                )
                                        );

                                        binding.label7.setOnClickListener(

                                                new ShareClickListener(
                                                        this
                                                )
                                        );

                                        // The cache size is computed once, here. Any later refresh
                                        // has to call cacheString.
                                        binding.label3.setText(

                                                getCacheString()
                                        );

                                        binding.label3.setOnClickListener(

                                                new ScopeClickListener(
                                                        this
                                                )
                                        );

                                        binding.label4.setOnClickListener(

                                                new FeedbackClickListener(
                                                        this
                                                )
                                        );

                                        binding.label8.setOnClickListener(

                                                new TermsClickListener(
                                                        this
                                                )
                                        );

                                        binding.label5.setOnClickListener(

                                                new FaqClickListener(
                                                        this
                                                )
                                        );

                                        binding.label1.setOnClickListener(

                                                new AutoWallClickListener(
                                                        this
                                                )
                                        );
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every call cancels tag "auto_wall_worker" first. Switching auto-wallpaper off therefore just
     * skips the enqueue below.
     */
    public void updateAutoWall(SettingsBinding collectionSelection) {

        WorkManager manager = WorkManager.

                getInstance(
                        getContext()
                );

        manager.

                cancelAllWorkByTag(
                        "auto_wall_worker"
                );

        boolean autoWall =

                collectionSelection.

                        switchButton.

                        isChecked();

        int index =

                collectionSelection.

                        spinner.

                        getSelectedItemPosition();

        // WorkManager does not accept periodic intervals below 15 minutes. That is why
        // durationMinutes never returns less.
        int minutes =

                durationMinutes(
                        index
                );

        if (autoWall) {

            PeriodicWorkRequest.Builder workRequest =

                    new PeriodicWorkRequest.

                            Builder(

                            AutoWallWorker.class,

                            minutes,

                            TimeUnit.MINUTES
                    );

            workRequest.addTag(

                    "auto_wall_worker"
            );

            PeriodicWorkRequest request = workRequest.build();

            WorkManager.

                    getInstance(

                            getContext()
                    ).

                    enqueue(
                            request
                    );
        }
    }

    /**
     * Builds "Clear cache (size)" with the label at 20sp and the size at 14sp. On any exception it
     * falls back to the plain label.
     */
    private CharSequence getCacheString() {
        try {
            Context context = getContext();
            File cacheDir = context.getCacheDir();
            long cacheSizeBytes = 0;

            if (cacheDir != null) {
                // Only the cache directory's contents are counted. Subdirectories are summed
                // through calculateSize.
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

            // The division is done in long arithmetic before widening. For example, 5,242,880
            // bytes gives 5120 KB.
            double cacheSizeKB = cacheSizeBytes / 1024;

            String cacheSizeText;
            String unit;

            // Above 1024 KB the size is shown in MB, so 5120 KB becomes "5.00 MB". Exactly 1024 KB
            // still shows as "1024.00 KB".
            if (cacheSizeKB > 1024) {
                // String.format uses the default locale, so the decimal separator can be a comma.
                cacheSizeText = String.format("%.2f", cacheSizeKB / 1024);
                unit = " MB";
            } else {
                cacheSizeText = String.format("%.2f", cacheSizeKB);
                unit = " KB";
            }

            cacheSizeText = cacheSizeText + unit;
            String clearCacheText = context.getString(R.string.clear_cache);
            cacheSizeText = "(" + cacheSizeText + ")";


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
     * Static access to the private label builder for code outside this class.
     */
    public static CharSequence cacheString(MenuView menuView) {
        return menuView.getCacheString();
    }

    /**
     * Recurses into directories and deletes plain files. The result of delete() is ignored, and an
     * unlistable directory is skipped.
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
     * Returns 0 for a missing or unlistable path. Any exception discards the partial total,
     * because size is assigned only after the loop.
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
                    size = total;
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Matching is against the localized labels, not the position, so array order does not matter.
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public int durationMinutes(int spinnerIndex) {

        String minutesString =

                getContext()

                        .getResources()

                        .getStringArray(
                                R.array.auto_wall_duration
                        )[spinnerIndex];

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_15_minutes
                        )
        )) {

            return 15;
        }

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_30_minutes
                        )
        )) {

            return 30;
        }

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_1_hour
                        )
        )) {

            return 60;
        }

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_3_hours
                        )
        )) {

            return 180;
        }

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_6_hours
                        )
        )) {

            return 360;
        }

        if (Objects.equals(
                minutesString,

                getContext().

                        getString(

                                R.string.

                                        auto_wall_duration_1_day
                        )
        )) {

            return 1440;
        }

        // An unrecognized label falls back to 15, the smallest allowed periodic interval.
        return 15;
    }

    /**
     * Stays null if the constructor throws.
     */
    public StatsBinding binding;

}
