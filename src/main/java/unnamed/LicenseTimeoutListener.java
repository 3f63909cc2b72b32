package unnamed;

/**
 * Told when heartbeats stop getting through: server_port is the port as text, server the host.
 */
public interface LicenseTimeoutListener
{
    public void showLicenseTimeout(String server_port, String server);

    public void showServerTimeout(String server_port, String server);
}
