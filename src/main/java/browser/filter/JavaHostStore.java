package browser.filter;

import android.annotation.SuppressLint;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Hosts allowed to run JavaScript even when the JavaScript setting is off (assets/javaHosts.txt,
 * loaded by HostFileLoader mode 0).
 */
public class JavaHostStore {
    public static final Set<String> domainSet = new HashSet<>();
    @SuppressLint("ConstantLocale")
    public static final Locale defaultLocale = Locale.getDefault();
}
