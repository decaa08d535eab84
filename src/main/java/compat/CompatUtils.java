/*
 * Holds three static helpers. checkPermission returns PermissionChecker results by combining the
 * runtime permission check with an app-op check. dpToPx converts dp to whole pixels. addIfNotEmpty
 * appends a string read from a source object only when that string has content.
 */
package compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.internal.ads.i_2;

import java.util.List;

public class CompatUtils {
    public static int checkPermission(Context context, String permission) {
        int myPid = Process.myPid();
        int myUid = Process.myUid();
        String packageName = context.getPackageName();
        // The app checks the permission against its own process id and uid. A result of
        // PERMISSION_DENIED goes straight to the return with result still at PERMISSION_DENIED.
        int checkResult = context.checkPermission(permission, myPid, myUid);
        int result = PermissionChecker.PERMISSION_DENIED;
        if(checkResult != PackageManager.PERMISSION_DENIED) {
            String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
            // A permission with no matching app-op has nothing more to check, so a passed runtime
            // check alone counts as granted.
            if(permissionToOp == null) {
                return PermissionChecker.PERMISSION_GRANTED;
            }
            if(packageName == null) {
                // Without a package name, the first package that shares this uid is used. If the
                // uid has no packages, the permission is treated as denied.
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                if(packagesForUid == null || packagesForUid.length <= 0) {
                    return PermissionChecker.PERMISSION_DENIED;
                }
                packageName = packagesForUid[0];
            }
            // noteProxyOpNoThrow records the op and returns its mode without throwing. Any mode
            // other than MODE_ALLOWED, such as ignored or errored, gives PERMISSION_DENIED_APP_OP.
            if(AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName) != AppOpsManagerCompat.MODE_ALLOWED) {
                result = PermissionChecker.PERMISSION_DENIED_APP_OP;
            }
            else {
                result = PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    public static int dpToPx(int dp) {
        // Converted with system display metrics, and the cast
        // truncates. At density 2.75, 10 dp gives 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, Resources.getSystem().getDisplayMetrics());
    }

    public static void addIfNotEmpty(List<String> list, i_2 source) {
        // The cast throws ClassCastException if n() returns something other than a String.
        // TextUtils.isEmpty treats null and "" alike, so neither is added.
        String value = (String) source.n();
        if(!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }
}
