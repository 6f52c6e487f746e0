package com.lanvilio.module.common.utils;

import android.text.TextUtils;

public class ImageLoadUtils {
    /**
     * The text of a name avatar: at most maxLength characters of a Chinese name (its last ones when
     * fromEnd, as the given name comes last), or the upper-case initials of a Latin name.
     */
    public static String getHeaderPlaceholderName(String name, boolean fromEnd, int maxLength) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN)) {
            if (trimmed.length() <= maxLength) {
                return trimmed;
            }
            return fromEnd ? trimmed.substring(trimmed.length() - maxLength) : trimmed.substring(0, maxLength);
        }
        StringBuilder initials = new StringBuilder();
        for (String word : trimmed.split("\\s+")) {
            if (!word.isEmpty() && initials.length() < maxLength) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }
}
