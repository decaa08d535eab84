/*
 * Wraps a Context to answer PackageManager queries about installed apps and to decide whether this
 * app, or a calling process, runs as an instant app. The query methods each take the
 * PackageManager from the stored context and pass NameNotFoundException through to the caller.
 * isInstantApp caches its answer for same-process calls in the static InstantAppCache, under a
 * lock on that class, keyed by the identity of the application context.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.RecentlyNonNull;

import app.platform.InstantAppSupport;

public class PackageQuery {

    @RecentlyNonNull
    public final Context context;

    public PackageQuery(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getAppInfo(@RecentlyNonNull String pkgName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(pkgName, flags);
    }

    @RecentlyNonNull
    public CharSequence getAppLabel(@RecentlyNonNull String pkgName) throws PackageManager.NameNotFoundException {
        // Looks up the ApplicationInfo with flags 0 and asks for its label, so a missing package
        // throws NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context
                .getPackageManager().getApplicationInfo(pkgName, 0));
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isInstantApp() {
        // A caller with this process's uid is asking about this app, and that answer is cached;
        // any other caller's uid is resolved to a package and asked about directly.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            Context context = this.context;
            boolean instantApp;
            // The result is cached for the current application context.
            synchronized (InstantAppCache.class) {
                Context appContext = context.getApplicationContext();
                Context cachedContext = InstantAppCache.context;
                Boolean cached;
                // A cache hit needs a stored context, a stored answer and the very same
                // application context instance; any other context forces a fresh check.
                if (cachedContext != null && (cached = InstantAppCache.instantApp) != null
                        && cachedContext == appContext) {
                    instantApp = cached;
                } else {
                    // Cleared first, so a check that throws below leaves no stale answer for the
                    // next call.
                    InstantAppCache.instantApp = null;
                    if (InstantAppSupport.isAvailable()) {
                        InstantAppCache.instantApp = appContext.getPackageManager().isInstantApp();
                    } else {
                        // Without platform support, the app counts as instant only if the instant
                        // apps runtime class can be loaded.
                        try {
                            context.getClassLoader()
                                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                            InstantAppCache.instantApp = Boolean.TRUE;
                        } catch (ClassNotFoundException e) {
                            InstantAppCache.instantApp = Boolean.FALSE;
                        }
                    }
                    // The context is stored only after the answer is set, so a stored key is never
                    // paired with a missing value.
                    InstantAppCache.context = appContext;
                    instantApp = InstantAppCache.instantApp;
                }
            }
            return instantApp;
        } else if (InstantAppSupport.isAvailable()) {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null) {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }

        return false;
    }
}
