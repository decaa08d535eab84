/*
 * Implements a result contract for requesting several permissions at once. createIntent packs the
 * permission names into the androidx request-permissions action. getImmediateResult returns an
 * answer without launching when there are no names or every permission is already granted.
 * parseResult turns the returned names and grant codes into a map from each name to true or false.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashMap;

import collection.BaseMap;
import collection.CompatMap;
import compat.ContextHelper;

public final class RequestPermissionsContract extends ResultContract {
    @Override
    public Intent createIntent(Context context, Object obj) {
        // The input must be a String array; any other type fails with ClassCastException at this
        // cast.
        String[] permissions = (String[]) obj;
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
    }

    @Override
    public ResultContract.ImmediateResult getImmediateResult(Context context, Object obj) {
        String[] permissions = (String[]) obj;
        // A null or empty request is answered at once with an empty map, so nothing is launched.
        if (permissions == null || permissions.length == 0) {
            return new ResultContract.ImmediateResult(Collections.emptyMap());
        }
        BaseMap grantStates = new CompatMap<>();
        // allGranted is a 1/0 flag that any denied permission clears. The loop still records every
        // permission, but the map is only returned when none was denied.
        int allGranted = 1;
        for (String permission : permissions) {
            boolean granted = ContextHelper.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            grantStates.put(permission, Boolean.valueOf(granted));
            if (!granted) {
                allGranted = 0;
            }
        }
        if (allGranted != 0) {
            return new ResultContract.ImmediateResult(grantStates);
        }
        // Returning null means there is no ready answer, because at least one permission is not
        // yet granted.
        return null;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // Any code but RESULT_OK, or a missing intent, yields an empty map.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return Collections.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        // Both the names and the grant codes are required; if either is missing, the result is
        // empty rather than partial.
        if (intArrayExtra == null || stringArrayExtra == null) {
            return Collections.emptyMap();
        }
        HashMap hashMap = new HashMap();
        int length = stringArrayExtra.length;
        // The loop follows the names array, so the grant codes must be at least as long. For names
        // [CAMERA] and codes [-1], the map is {CAMERA=false}.
        for (int index = 0; index < length; index++) {
            hashMap.put(stringArrayExtra[index], Boolean.valueOf(intArrayExtra[index] == PackageManager.PERMISSION_GRANTED));
        }
        return hashMap;
    }
}
