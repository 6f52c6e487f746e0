/*
 * Applies a locale to a context's resource configuration in place.
 */
package com.lanvilio.module.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtils {
    /**
     * Shows the context's resources in the given language; null keeps the current one.
     */
    @SuppressWarnings("deprecation")
    public static void changeAppLanguage(Context context, Locale locale) {
        // A null context is ignored as well.
        if (context == null || locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only these Resources change; views already inflated keep their text until they are
        // loaded again.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
