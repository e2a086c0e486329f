// Stand-in for the rating-prompt library, which no registry here serves; written from StartActivity's call.
package jp.co.recruit_mp.android.rmp_appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Date;

/**
 * Counts launches in the app's preferences and shows a rating dialog when the caller's condition
 * says so.
 */
public class RmpAppirater {
    private static final String PREFS = "rmp_appirater";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public interface ShowRateDialogCondition {
        boolean isShowRateDialog(long usedLaunchCount, long usedEventCount, long usedDate,
                int minimumVersionCode, int currentVersionCode, Date lastShowDate,
                Date firstUseDate, boolean rateClick);
    }

    public static class Options {
        final String title, message, rate, cancel, later;

        public Options(String title, String message, String rate, String cancel, String later) {
            this.title = title;
            this.message = message;
            this.rate = rate;
            this.cancel = cancel;
            this.later = later;
        }
    }

    public static void appLaunched(final Context context, ShowRateDialogCondition condition, Options options) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        long firstUse = prefs.getLong("first_use", now);
        long lastShow = prefs.getLong("last_show", 0);
        boolean rateClick = prefs.getBoolean("rate_click", false);
        prefs.edit().putLong("launch_count", launchCount).putLong("first_use", firstUse).apply();

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!condition.isShowRateDialog(launchCount, 0, (now - firstUse) / DAY_MILLIS, 0, versionCode,
                lastShow == 0 ? null : new Date(lastShow), new Date(firstUse), rateClick)) {
            return;
        }
        prefs.edit().putLong("last_show", now).apply();
        new AlertDialog.Builder(context)
                .setTitle(options.title)
                .setMessage(options.message)
                .setPositiveButton(options.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("rate_click", true).apply();
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                })
                .setNegativeButton(options.cancel, null)
                .setNeutralButton(options.later, null)
                .show();
    }
}
