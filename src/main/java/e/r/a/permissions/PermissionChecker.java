/*
 * Checks one runtime permission through ContextCompat.
 */
package e.r.a.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class PermissionChecker {

    public static boolean isGranted(
        @Nullable Context context,
        @NonNull String permission) {

        // A null context returns true without any check; otherwise the result is true only for
        // PERMISSION_GRANTED.
        return context == null || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
