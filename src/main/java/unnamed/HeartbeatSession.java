package unnamed;

import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.License;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps a checked-out license alive with a beat every interval. When a beat and all its retries
 * fail, the listener is told the server timed out, or, once the last beat that got through is
 * older than the timeout, that the license is lost.
 */
public class HeartbeatSession
{
    private License license;
    private LicenseSettings settings;
    private LicenseTimeoutListener listener;
    private long lastBeat = System.currentTimeMillis();
    private Timer timer = new Timer(true);

    public HeartbeatSession(License license, LicenseSettings settings, LicenseTimeoutListener listener)
    {
        this.license = license;
        this.settings = settings;
        this.listener = listener;
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                sendHeartbeat();
            }
        }, settings.getIntervalMillis(), settings.getIntervalMillis());
    }

    public synchronized void sendHeartbeat()
    {
        for (int i = 0; i <= settings.getMaxRetries(); i++) {
            try
            {
                license.heartbeat();
                lastBeat = System.currentTimeMillis();
                return;
            }
            catch (FlexlmException e)
            {
                Log.error(e.getMessage());
            }
        }
        if (System.currentTimeMillis() - lastBeat < settings.getTimeoutMillis()) {
            listener.showServerTimeout(LicenseManager.server_port, LicenseManager.server);
        } else {
            listener.showLicenseTimeout(LicenseManager.server_port, LicenseManager.server);
        }
    }

    public void stop()
    {
        timer.cancel();
    }
}
