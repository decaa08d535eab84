/*
 * Groups static helpers that share no state. Number formatters scale a value by powers of 1000 and
 * return the number text and the unit as a pair. String helpers capitalize words and describe the
 * device and OS. A file helper deletes recursively. Two helpers start activities through the given
 * Context, one to restart the app and one to send email.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.mirator.vpn.App;
import com.mirator.vpn.ui.SplashActivity;

import java.io.File;
import java.util.ArrayList;

public class FormatUtils {
    /**
     * Uses one decimal place per 1000-based unit; e.g. 1,500,000 is below 1e9, so it gives "1.5"
     * and "Mbs". Below 1000 the value is cut to an int, so 999.9 gives "999". String.format uses
     * the default locale, so the decimal separator may be a comma.
     */
    public static RateText formatRate(double rate) {
        if (rate < 1000) {
            return new RateText(String.valueOf((int) rate), "bps");
        } else if (rate < 1000000) {
            return new RateText(String.format("%.1f", rate / 1000), "Kbs");
        } else if (rate < 1000000000) {
            return new RateText(String.format("%.1f", rate / 1000000), "Mbs");
        } else {
            return new RateText(String.format("%.1f", rate / 1000000000), "Gbs");
        }
    }

    /**
     * Uses the same thresholds as formatRate but truncates to an int; e.g. 1,999,999 gives "1" and
     * " Mbs". Every unit but "Gbs" carries a leading space.
     */
    public static RateText formatRateInt(double rate) {
        if (rate < 1000) {
            return new RateText(String.valueOf((int) rate), " bps");
        } else if (rate < 1000000) {
            return new RateText(String.valueOf((int) (rate / 1000)), " Kbs");
        } else if (rate < 1000000000) {
            return new RateText(String.valueOf((int) (rate / 1000000)), " Mbs");
        } else {
            return new RateText(String.valueOf((int) (rate / 1000000000)), "Gbs");
        }
    }

    /**
     * Keeps the scaled number text and its unit label as separate strings.
     */
    public static class RateText {
        public String value;
        public String unit;

        public RateText(String val, String unit) {
            this.value = val;
            this.unit = unit;
        }
    }

    /**
     * Steps by 1000, not 1024; e.g. 2048 gives "2.0" and "KB". Values below 1000 get the unit " B"
     * with a leading space.
     */
    public static SizeText formatSize(double size) {
        String byteUnit = "B";
        if (size < 1000) {
            return new SizeText(String.valueOf((int) size), " " + byteUnit);
        } else if (size < 1000000) {
            return new SizeText(String.format("%.1f", size / 1000), "K" + byteUnit);
        } else if (size < 1000000000) {
            return new SizeText(String.format("%.1f", size / 1000000), "M" + byteUnit);
        } else {
            return new SizeText(String.format("%.1f", size / 1000000000), "G" + byteUnit);
        }
    }

    public static class SizeText {
        public String value;
        public String unit;

        public SizeText(String val, String unit) {
            this.value = val;
            this.unit = unit;
        }
    }

    /**
     * Uppercases the first letter at the start and after any whitespace and keeps every other
     * character; a non-letter does not use up the pending capital, so "a 1st" becomes "A 1St".
     * Null or empty input is returned unchanged.
     */
    public static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Works depth-first: children go before their folder, and the first failure stops the walk and
     * returns false, while anything already deleted stays deleted. A null or missing path returns
     * false.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // A folder that cannot be listed cannot be emptied.
            if (children == null) return false;
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static String getAndroidVersion() {
        String release = Build.VERSION.RELEASE;
        return "Android " + release;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model already starts with the manufacturer, only the capitalized model is
        // returned; otherwise a two-line label is built, in which only the manufacturer is
        // capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return "Manufacturer: " + capitalize(manufacturer) + "\nModel: " + model;
        }
    }

    /**
     * The steps run in order: finish the activity, clear the session, launch the splash screen in
     * a new task, then exit the process, so the relaunched app starts from fresh static state.
     */
    public static void restartApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        App.clearSession();
        Intent restartIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK is needed because startActivity from a Context that is not an Activity requires
        // it.
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(restartIntent);
        Runtime.getRuntime().exit(0);
    }

    /**
     * The mailto ACTION_SENDTO selector limits the chooser to email apps, while the SEND_MULTIPLE
     * intent carries recipients, subject, body and attachments. Any launch failure is swallowed,
     * so the method returns true whether or not an activity started.
     */
    public static boolean sendEmail(Context context, String[] emails, String subject, String text,
            ArrayList uris) {
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));

        final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, text);
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.setSelector(selectorIntent);

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send email"));
        } catch (Exception e) {

        }
        return true;
    }
}
