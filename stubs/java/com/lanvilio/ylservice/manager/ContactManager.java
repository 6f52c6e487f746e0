// Stand-in for the meeting engine's contact matching (the native engine is not rebuilt here).
package com.lanvilio.ylservice.manager;

import java.util.Locale;

public class ContactManager {
    /**
     * The part of text that the search key (without its surrounding spaces) matches, as it is
     * written in text; "" when it does not occur.
     */
    public static String matchSubKey(String text, String key, boolean caseSensitive) {
        if (text == null || key == null || key.trim().isEmpty()) {
            return "";
        }
        String trimmed = key.trim();
        int index = caseSensitive ? text.indexOf(trimmed)
                : text.toLowerCase(Locale.ROOT).indexOf(trimmed.toLowerCase(Locale.ROOT));
        return index < 0 ? "" : text.substring(index, index + trimmed.length());
    }
}
