/*
 * Checks two things about heartbeats. A client with nothing checked out must take a beat and a
 * release without error. A session must retry each failed beat, then tell its listener which kind
 * of timeout happened, using the host and port of the last checkout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.macrovision.flexlm.ConnectionDataAdapter;
import com.macrovision.flexlm.FeatureSpecifier;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.License;
import org.junit.Test;

public class HeartbeatSessionTest
{
    private int beats = 0;
    private String calls = "";

    @Test
    public void clientWithNoLicenseSendsAndReleasesNothing()
    {
        NetworkLicenseClient client = new NetworkLicenseClient();
        // Port 1 on localhost is expected to give no answer, status 2.
        assertEquals(2, client.checkout("1@localhost", null, 1, "1.0", new LicenseSettings(), null).getStatus());
        // Neither call may throw when no license is held.
        client.sendHeartbeat();
        client.release();
    }

    @Test
    public void retriesEachBeatThenTellsTheListener() throws Exception
    {
        License license = new License(new FeatureSpecifier("IAEB", "1.0"), "1@localhost", new LicenseVendorData(), new ConnectionDataAdapter())
        {
            public void heartbeat() throws FlexlmException
            {
                beats++;
                super.heartbeat();
            }
        };
        LicenseTimeoutListener listener = new LicenseTimeoutListener()
        {
            public void showLicenseTimeout(String server_port, String server)
            {
                calls += "license " + server_port + "@" + server + ";";
            }

            public void showServerTimeout(String server_port, String server)
            {
                calls += "server " + server_port + "@" + server + ";";
            }
        };
        // Runs only to set the port and host that the session passes to its listener; the result
        // is ignored.
        LicenseManager.checkout("1", "localhost");
        LicenseSettings settings = new LicenseSettings();
        settings.setMaxRetries(2);
        HeartbeatSession session = new HeartbeatSession(license, settings, listener);
        // lastBeat still holds the session's start time, so a failure within the default timeout
        // reports a server timeout.
        session.sendHeartbeat();
        // With a zero timeout, now minus lastBeat is never below it, so this failure reports a
        // lost license.
        settings.setTimeoutMillis(0);
        session.sendHeartbeat();
        session.stop();
        // Two retries mean tries 0 to 2, three beats per call, six for both calls; any success
        // would return early, so each stub beat fails.
        assertEquals(6, beats);
        assertEquals("server 1@localhost;license 1@localhost;", calls);
    }
}
