// Part of the stand-in: the warnings the host would log.
package standin;

import java.util.*;

public final class Reports {
    private static final List<String> WARNINGS = new ArrayList<>();

    private Reports() {
    }

    public static void warn(String message) {
        WARNINGS.add(message);
        System.out.println("[warn] " + message);
    }

    public static List<String> warnings() {
        return List.copyOf(WARNINGS);
    }
}
