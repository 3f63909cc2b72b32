/*
 * Mutable holder for license heartbeat limits: a retry count and a timeout and interval in
 * milliseconds. Defaults are 5, 120000 and 30000, and the interval has no setter.
 */
package unnamed;

public class LicenseSettings
{
    private int maxRetries = 5;
    private long timeoutMillis = 120000L;
    private long intervalMillis = 30000L;

    public long getTimeoutMillis()
    {
        return this.timeoutMillis; }

    public void setTimeoutMillis(long timeoutMillis) { this.timeoutMillis = timeoutMillis; }

    public int getMaxRetries()
    {
        return this.maxRetries; }

    public void setMaxRetries(int maxRetries) { this.maxRetries = maxRetries; }

    public long getIntervalMillis()
    {
        return this.intervalMillis;
    }
}
