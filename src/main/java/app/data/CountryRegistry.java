package app.data;

import android.content.Context;

import app.panel.ResourceUtils;
import app.util.StringPair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every country as (English name, ISO code), from the platform's ISO list. Flags are drawables
 * named by the lower-case code.
 */
public class CountryRegistry {

    private static final List<StringPair> COUNTRIES = new ArrayList<>();

    static {
        for (String code : Locale.getISOCountries()) {
            COUNTRIES.add(new StringPair(new Locale("", code).getDisplayCountry(Locale.ENGLISH), code));
        }
    }

    /** The entry whose name or code is the given text (case ignored); null if none. */
    public static StringPair find(String nameOrCode) {
        if (nameOrCode == null) return null;
        for (StringPair pair : COUNTRIES) {
            if (pair.first.equalsIgnoreCase(nameOrCode) || pair.second.equalsIgnoreCase(nameOrCode)) return pair;
        }
        return null;
    }

    public static StringPair lookup(String nameOrCode) {
        return find(nameOrCode);
    }

    public static StringPair findCountry(String nameOrCode) {
        return find(nameOrCode);
    }

    /** Flag drawable of a name or code; 0 when unknown or without a flag. */
    public static int getFlagId(Context context, String nameOrCode) {
        StringPair pair = find(nameOrCode);
        return pair == null ? 0 : ResourceUtils.getDrawableId(context, pair.second.toLowerCase());
    }

    public static int getFlagResource(Context context, String nameOrCode) {
        return getFlagId(context, nameOrCode);
    }

    public static List<StringPair> all() {
        return COUNTRIES;
    }

    public static List<StringPair> getCountries() {
        return COUNTRIES;
    }
}
