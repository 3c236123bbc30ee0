// Stand-in for Minecraft's Language.
package net.minecraft.locale;

import java.util.*;

public final class Language {
    private static final Map<String, String> NAMES = new HashMap<>();

    private Language() {
    }

    public static void inject(Map<String, String> names) {
        NAMES.putAll(names);
    }

    public static boolean has(String key) {
        return NAMES.containsKey(key);
    }

    /**
     * Static here; Minecraft's is called on Language.getInstance().
     */
    public static String getOrDefault(String key) {
        return NAMES.getOrDefault(key, key);
    }
}
