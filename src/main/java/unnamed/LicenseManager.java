package unnamed;

/**
 * Holds the program's license client, settings and timeout handler, and the feature it checks
 * out, which the program sets once.
 */
public class LicenseManager
{
    private static LicenseClient client = new NetworkLicenseClient();
    private static LicenseSettings settings = new LicenseSettings();
    private static LicenseTimeoutHandler handler = new LicenseTimeoutHandler();
    private static int feature;
    private static String feature_version;

    /**
     * The port as text and the host of the last checkout, passed on by HeartbeatSession.
     */
    static String server_port;
    static String server;

    public static void setFeature(int feature, String feature_version)
    {
        LicenseManager.feature = feature;
        LicenseManager.feature_version = feature_version;
    }

    public static int getFeature()
    {
        return feature;
    }

    public static LicenseClient.CheckoutResult checkout(String server_port, String server)
    {
        LicenseManager.server_port = server_port;
        LicenseManager.server = server;
        return client.checkout(server, server_port, feature, feature_version, settings, handler);
    }
}
