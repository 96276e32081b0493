/*
 * Static helpers shared across the app: finding the public Downloads folder, checking
 * connectivity, showing and hiding one shared loader dialog, and replacing platform typefaces
 * through reflection. showLoader and dismissLoader share the static loaderDialog field, so
 * dismissLoader acts on whichever dialog showLoader created last.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.dralatro.lyricalvideostatus.R;

import java.io.File;
import java.lang.reflect.Field;

public class AppUtils {
    public static Dialog loaderDialog, dialog;

    public static String getDownloadDirectory() {
        File rootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        try {
            // The folder is created if it is missing, but the mkdirs result is not checked, so the
            // path is returned whether or not the folder exists.
            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootPath.getAbsolutePath();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Only a connected Wi-Fi or mobile network counts; a null result, meaning no active
        // network, or any other network type gives false.
        return networkInfo != null && networkInfo.isConnected() && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    public static void dismissLoader() {
        try {
            // If showLoader was never called, the field is null and the resulting exception is
            // caught and printed.
            loaderDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLoader(Activity activity) {
        try {
            // Each call overwrites the field, so only the most recently created dialog can be
            // closed through dismissLoader.
            loaderDialog = new Dialog(activity);
            loaderDialog.setContentView(R.layout.layout_loader);
            loaderDialog.setCancelable(true);
            loaderDialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loaderDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void overrideTypeface(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets) {
        try {
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);

            // The named static field on Typeface, such as DEFAULT or SERIF, is set with a null
            // target. Only missing-field and access errors are caught; any other failure reaches
            // the caller.
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
