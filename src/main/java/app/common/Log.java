package app.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Log {
    private static final Logger LOGGER = Logger.getLogger("app");

    // Higher levels are more detailed: 0 is severe, 5 and up are fine traces.
    public static void log(int level, String msg) {
        Level l = level <= 0 ? Level.SEVERE : level == 1 ? Level.WARNING : level == 2 ? Level.INFO
                : level <= 4 ? Level.FINE : Level.FINEST;
        LOGGER.log(l, msg);
    }
}
