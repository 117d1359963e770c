/*
 * Reads and writes the locale list of an Android Configuration; setLocales unwraps the platform
 * LocaleList held two levels inside a LocaleListCompat.
 */
package R;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class LocaleConfigHelper {
    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }

    public static void setLocales(Configuration configuration, LocaleListCompat localeList) {
        configuration.setLocales(localeList.impl.localeList);
    }

}
