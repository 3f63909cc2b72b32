/*
 * Checks NetworkLicenseClient's status codes against local ServerSockets: an open port gives 1,
 * refused, and a closed one gives 2, no answer. The tests run these checks through LicenseManager,
 * through each server form, and over a feature list, and also test the triad helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.ServerSocket;
import org.junit.Test;

public class NetworkLicenseClientTest
{
    private NetworkLicenseClient client = new NetworkLicenseClient();
    private LicenseSettings settings = new LicenseSettings();

    /**
     * The client's own order: server first, then port, for feature 1 version 1.0 and no listener.
     */
    private int status(String server, String server_port)
    {
        return client.checkout(server, server_port, 1, "1.0", settings, null).getStatus();
    }

    private int statusOverList(String port, int[] features)
    {
        return client.checkoutFromPorts("localhost", port, features, "1.0", settings, null).getStatus();
    }

    @Test
    public void checksOutThroughLicenseManager() throws Exception
    {
        ServerSocket server = new ServerSocket(0);
        String port = Integer.toString(server.getLocalPort());
        LicenseManager.setFeature(1, "1.0");
        assertEquals(1, LicenseManager.checkout(port, "localhost").getStatus());
        server.close();
        // The same port, now closed, gives 2 instead of 1.
        assertEquals(2, LicenseManager.checkout(port, "localhost").getStatus());
    }

    @Test
    public void readsEachServerForm() throws Exception
    {
        ServerSocket server = new ServerSocket(0);
        int port = server.getLocalPort();
        assertEquals(1, status(port + "@localhost", null));
        // Refused as long as one entry of the list reaches the open port; the other two entries
        // point at port 1.
        assertEquals(1, status("1@localhost;" + port + "@localhost;1@localhost", null));
        // With three entries, ports that aren't numbers only mean no server answers, status 2.
        assertEquals(2, status("x@localhost;y@localhost;z@localhost", null));
        try {
            // With a single entry the port is parsed as a number, and "abc" throws
            // NumberFormatException.
            status("abc@localhost", null);
            fail();
        } catch (NumberFormatException e) {
        }
        server.close();
        ServerSocket probed = new ServerSocket(27003);
        // "@host" and a bare host with a blank port are both expected to reach the listener on
        // 27003.
        assertEquals(1, status("@localhost", null));
        assertEquals(1, status("localhost", " "));
        probed.close();
    }

    @Test
    public void checksOutOverAList() throws Exception
    {
        ServerSocket server = new ServerSocket(0);
        String port = Integer.toString(server.getLocalPort());
        assertEquals(1, statusOverList(port, new int[] { 1, 6 }));
        // An empty feature list gives 4, feature not found, even with the server listening.
        assertEquals(4, statusOverList(port, new int[0]));
        server.close();
        // With the port closed, the same list gives 2.
        assertEquals(2, statusOverList(port, new int[] { 1, 6 }));
    }

    @Test
    public void checksTriadSettings()
    {
        // A valid triad is three port@host entries split by colons or semicolons, each port
        // numeric.
        assertTrue(NetworkLicenseClient.isValidTriadSpec("27000@a:27001@b:27002@c"));
        assertTrue(NetworkLicenseClient.isValidTriadSpec("27000@a;27001@b;27002@c"));
        assertFalse(NetworkLicenseClient.isValidTriadSpec("x@a;27001@b;27002@c"));
        assertFalse(NetworkLicenseClient.isValidTriadSpec("27000@a;27001@b;27002"));
        // looksLikeTriad only checks for three entries, so non-numeric ports pass; two entries or
        // null do not.
        assertTrue(NetworkLicenseClient.looksLikeTriad("x@a;y@b;z@c"));
        assertFalse(NetworkLicenseClient.looksLikeTriad("27000@a;27001@b"));
        assertFalse(NetworkLicenseClient.looksLikeTriad(null));
        // countChar counts each occurrence; "1@a@b" has two.
        assertEquals(2, NetworkLicenseClient.countChar('@', "1@a@b"));
        assertEquals(0, NetworkLicenseClient.countChar('@', " "));
    }
}
