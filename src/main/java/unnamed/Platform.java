package unnamed;

import java.awt.GraphicsEnvironment;

public class Platform
{
    /**
     * True only on Microsoft's JVM.
     */
    public static boolean isJView = System.getProperty("java.vendor", "").indexOf("Microsoft") >= 0;

    /**
     * True where no display can be used.
     */
    public static boolean isConsoleMode()
    {
        return GraphicsEnvironment.isHeadless();
    }
}
