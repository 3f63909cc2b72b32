package unnamed;

/**
 * Told when heartbeats stop getting through: server_host_name is the port as text, server the host.
 */
public interface LicenseTimeoutListener
{
    public void showLicenseTimeout(String server_host_name, String server);

    public void showServerTimeout(String server_host_name, String server);
}
