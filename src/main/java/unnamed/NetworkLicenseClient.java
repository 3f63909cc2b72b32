/*
 * Checks out a network license for one feature. checkout resolves the server text into a host and
 * port, confirms that a socket connection works, then asks the license library for one seat and
 * starts a heartbeat session. Results are CheckoutResult objects with a numeric status: status 0
 * carries the feature, and library errors are sorted into statuses 1, 2 and 4 or rethrown as
 * LicenseCheckoutException. The session is static and shared by all instances, while each instance
 * holds its own license. The static helpers count characters, probe sockets and test whether a
 * string has triad form.
 */
package unnamed;

import com.macrovision.flexlm.ConnectionDataAdapter;
import com.macrovision.flexlm.FeatureSpecifier;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.Heartbeat;
import com.macrovision.flexlm.License;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.StringTokenizer;

public class NetworkLicenseClient implements LicenseClient
{
    /**
     * Static, so one heartbeat session is shared by all instances; each successful checkout
     * replaces it, and release() on any instance clears it.
     */
    private static HeartbeatSession session = null;
    /**
     * The license held by this instance; null when nothing is checked out or the last attempt
     * failed.
     */
    private License license = null;

    /**
     * Each entry of ports is passed, in order, as the feature argument of checkout. Status 0 or 2
     * ends the loop at once; status 1 is remembered and other statuses are skipped. Results 4, 1,
     * 4 give status 1, and an empty array or all 4s gives status 4. A LicenseCheckoutException
     * from checkout is not caught here.
     */
    public LicenseClient.CheckoutResult checkoutFromPorts(String server, String server_port, int[] ports, String feature_version, LicenseSettings settings, LicenseTimeoutListener listener)
    {
        boolean refused = false;
        for (int i = 0; i < ports.length; i++) {
            LicenseClient.CheckoutResult checkoutResult = checkout(server, server_port, ports[i], feature_version, settings, listener);
            if (checkoutResult.getStatus() == 0) {
                return checkoutResult;
            } else if (checkoutResult.getStatus() == 2) {
                return checkoutResult;
            } else if (checkoutResult.getStatus() == 1) {
                refused = true;
            }
        }
        if (refused) {
            return new LicenseClient.CheckoutResult(1);
        }
        return new LicenseClient.CheckoutResult(4);
    }

    /**
     * Accepts three server forms: a triad, "port@host", or a bare host with the port as text in
     * server_port. Each form is probed with a plain socket before the license library is
     * used. If nothing answers, status 2 is returned without any license call.
     */
    public LicenseClient.CheckoutResult checkout(String server, String server_port, int feature, String feature_version, LicenseSettings settings, LicenseTimeoutListener listener) throws LicenseCheckoutException
    {
        // Set only when a socket connection to the chosen host and port succeeds.
        boolean hasValidLicense = false;
        String originalServer = server;
        boolean isTriad = false;


        // Two ';' or two ':' anywhere is enough to take the triad path; the '@' count is not
        // checked here, so a malformed string is left to the parse below.
        if (countChar(';', server) == 2 || countChar(':', server) == 2)
        {
            isTriad = true;
        }

        if (!isTriad) {
            if (countChar('@', server) == 1)
            {
                // In "port@host" the text before '@' is the port, kept as text in server_port
                // from here on.
                server_port = server.substring(0, server.indexOf('@'));
                server = server.substring(server.indexOf('@') + 1);

                if (server_port == null || server_port.trim().equals(""))
                {//port not specified
                    //find the port and loop through to find the port that is open
                    for (int port = 27000; port <= 27009; port++) {
                        boolean canConnect = canConnect(server, port);

                        if (canConnect) {
                            hasValidLicense = true;
                            server_port = Integer.toString(port);
                            break;
                        }
                    }
                } else //port present
                {
                    // A non-numeric port makes parseInt throw NumberFormatException, which this
                    // method does not catch.
                    boolean canConnect = canConnect(server, Integer.parseInt(server_port));
                    if (canConnect) {
                        hasValidLicense = true;
                    }
                }
            } else {
                // With no '@' the server text is taken as the host. An empty server_port triggers
                // the same scan of ports 27000 to 27009, keeping the first port that accepts a
                // connection.
                if (server_port == null || server_port.trim().equals("")) {
                    for (int port = 27000; port <= 27009; port++) {
                        boolean canConnect = canConnect(server, port);

                        if (canConnect) {
                            System.out.println("Port was not specified - So using " + port + " as port seems to be open");
                            hasValidLicense = true;
                            server_port = Integer.toString(port);
                            break;
                        }
                    }
                } else {
                    boolean canConnect = canConnect(server, Integer.parseInt(server_port));
                    if (canConnect) {
                        hasValidLicense = true;
                    }
                }
            }
        }
        else
        {
            try
            {
                boolean canConnect = false;
                // ';' is used when there are exactly two of them, otherwise ':'. The expected form
                // is port@host three times, joined by that separator.
                char separator = (countChar(';', server) == 2 ? ';' : ':');

                int port1 = Integer.parseInt(server.substring(0, server.indexOf('@')));
                server = server.substring(server.indexOf('@') + 1);
                String host1 = server.substring(0, server.indexOf(separator));
                server = server.substring(server.indexOf(separator) + 1);
                int port2 = Integer.parseInt(server.substring(0, server.indexOf('@')));
                server = server.substring(server.indexOf('@') + 1);
                String host2 = server.substring(0, server.indexOf(separator));
                server = server.substring(server.indexOf(separator) + 1);
                int port3 = Integer.parseInt(server.substring(0, server.indexOf('@')));
                server = server.substring(server.indexOf('@') + 1);
                String host3 = server;

                canConnect = canConnect(host1, port1);
                if (canConnect)
                {
                    hasValidLicense = true;
                }
                else
                {
                    canConnect = canConnect(host2, port2);
                    if (canConnect)
                    {
                        hasValidLicense = true;
                    }
                }
            }
            catch (Exception ex) // invalid triad
            {
                // Any parse failure, such as a missing '@' or a non-numeric port, ends in status 2
                // below.
                hasValidLicense = false;
            }
        }

        if (!hasValidLicense)
        {
            return new LicenseClient.CheckoutResult(2);
        }

        String serverSpec = "";

        if (isTriad)
        {
                // Both separators become commas, so 27000@a:27001@b:27002@c is sent as
                // 27000@a,27001@b,27002@c.
                serverSpec = originalServer.replaceAll(":", ",");
                serverSpec = serverSpec.replaceAll(";", ",");
                System.out.println("Triad Server Specified- Requesting license from =" + serverSpec);
        }
        else if (server.indexOf('@') >= 0)
        {
            // Reached when the original text had two or more '@' and was not a triad; the text
            // after the first '@' is passed on unchanged.
            serverSpec = server;
        }
        else
        {
            // Rebuilds "port@host" from the port kept in server_port.
            serverSpec = server_port + '@' + server;
        }

        try
        {
            FeatureSpecifier featureSpecifier = new FeatureSpecifier(featureName(feature), feature_version);
            ConnectionDataAdapter connection_data_adapter = 
                new ConnectionDataAdapter()
            {
                public void initHeartbeat(Heartbeat heartbeat)
                  throws FlexlmException
                {
                  super.initHeartbeat(heartbeat);
                  heartbeat.setHeartbeatInterval(0);
                }
            };
            
            
            license = new License(featureSpecifier, serverSpec, new LicenseVendorData(), connection_data_adapter);
            // One seat is requested; false gives status 1 and clears license.
            if (license.checkout(1))
            {
                // Vendor-string values are written into settings before the session is created, so
                // the session is built with the updated timeout and retry count.
                applyServerSettings(license.getFeature().getVendorString(), settings);
                session = new HeartbeatSession(license, settings, listener);
                return new LicenseClient.CheckoutResult(0, feature);
            }

            license = null;
            return new LicenseClient.CheckoutResult(1);
        }
        catch (FlexlmException e)
        {
            license = null;
            // Only triad attempts print the library message; every attempt maps the major code
            // below.
            if (isTriad)
            {
                System.out.println(e.getMessage());
            }
            // Major codes -4 and -10 give status 1; -14, -15, -16, -17 and -500 give status 2; -5
            // and -25 give status 4; any other code is rethrown with the library's message.
            if (e.getMajor() == -4 || e.getMajor() == -10)
            {
                return new LicenseClient.CheckoutResult(1);
            }
            if (e.getMajor() == -14 || e.getMajor() == -500 || e.getMajor() == -15 || e.getMajor() == -16  || e.getMajor() == -17)
            {
                return new LicenseClient.CheckoutResult(2);
            }
            if (e.getMajor() == -5 || e.getMajor() == -25) {
                return new LicenseClient.CheckoutResult(4);
            }
            throw new LicenseCheckoutException(e.getMessage());
        }
    }

    /**
     * Counts occurrences of c; null or whitespace-only text gives 0. For example, ':' in
     * 1@a:2@b:3@c gives 2.
     */
    public static int countChar(char c, String text)
    {
        if ((text == null) || (text.trim().equals(""))) {
            return 0;
        }
        int i = 0;
        char[] textCharArray = text.toCharArray();
        for (int j = 0; j < textCharArray.length; j++) {
            if (textCharArray[j] == c)
            {
                i++;
            }
        }
        return i;
    }

    /**
     * Codes 1, 3, 4, 5 and 6 each have a name; any other value, including 0 and 2, gets the
     * default name.
     */
    private String featureName(int feature) 
    {
        switch (feature)
        {
            case 1:
                return "IAEB";
            case 6:
                return "IAEJ";
            case 5:
                return "IAEF";
            case 4:
                return "IAEG";
            case 3:
                return "IAEE";
        }
        return "IAS";
    }

    /**
     * Stops the shared session and checks the seat in only when this instance holds a license with
     * a positive count. A FlexlmException is logged, and both fields are cleared in every case.
     */
    public void release()
    {
        if ((license != null) && (license.getCount() > 0)) {
            try
            {
                session.stop();
                license.checkin();
            }
            catch (FlexlmException e)
            {
                Log.error(e.getMessage());
            }
        }
        license = null;
        session = null;
    }

    /**
     * Releases the license when the instance is garbage-collected, which also clears the shared
     * session.
     */
    public void finalize()
        throws Throwable
    {
        release();
    }

    /**
     * Reads ';'-separated key=value pairs: HBI sets the timeout in seconds and STR sets the retry
     * count. For HBI=60;STR=3 the timeout becomes 60000 ms and retries become 3. Tokens without
     * '=' and other keys are ignored, and a non-numeric value throws NumberFormatException out of
     * checkout.
     */
    private void applyServerSettings(String vendorString, LicenseSettings settings)
    {
        if ((vendorString == null) || ("".equals(vendorString.trim()))) {
            return;
        }
        StringTokenizer vendorStringToks = new StringTokenizer(vendorString, ";");
        while (vendorStringToks.hasMoreTokens()) {
            String key = null;
            String value = null;


            String currentToken = vendorStringToks.nextToken().trim();
            int index = currentToken.indexOf("=");
            if (index <= -1) {
                continue;
            }
            key = currentToken.substring(0, index).trim();
            value = currentToken.substring(index + 1).trim();
            if ("HBI".equals(key)) {
                settings.setTimeoutMillis(Long.parseLong(value) * 1000L);
            }
            if ("STR".equals(key)) {
                settings.setMaxRetries(Integer.parseInt(value));
            }
        }
    }

    /**
     * Does nothing when no session is active, such as before a checkout or after release().
     */
    public void sendHeartbeat()
    {
        if (session != null) {
            session.sendHeartbeat();
        }
        
    }
    
    /**
     * Opens and closes a socket connection with a 10-second timeout, reaching Socket,
     * InetSocketAddress and connect through reflection. Any exception, including an unknown host
     * or a refused or timed-out connection, gives false.
     */
    public static boolean canConnect(String serverName, int port)
  {
    try {
      Socket s = 
        (Socket)Class.forName("java.net.Socket").newInstance();

      Method m = 
        s.getClass().getMethod("connect", new Class[] { Class.forName("java.net.SocketAddress"), 
        Integer.TYPE });

      Constructor c = Class.forName("java.net.InetSocketAddress")
        .getConstructor(new Class[] { String.class, 
        Integer.TYPE });

      Object socketAddress = c.newInstance(new Object[] { serverName, new Integer(port) });
      int timeout = 10 * 1000;
      m.invoke(s, new Object[] { socketAddress, new Integer(timeout) });
      s.close();
      return true;
    }
    catch (Exception ex) {
    }
    return false;
  }
    /**
     * Full parse check for port@host joined three times by ':' or ';', where ':' wins when both
     * have a count of 2. Exactly three '@' are required, every port must parse as an int, and
     * hosts may be empty. 1@a;2@b;3@c gives true, and x@a;2@b;3@c gives false.
     */
    public static boolean isValidTriadSpec(String triadSetting)
    {

        char separator = ':';
        if (countChar(':', triadSetting) == 2)
        {
            separator = ':';
        }
        else if (countChar(';', triadSetting) == 2)
        {
            separator = ';';
        }
        else
        {
            return false;
        }

        if (countChar('@', triadSetting) != 3)
        {
            return false;
        }

        try
        {

            int port1 = Integer.parseInt(triadSetting.substring(0, triadSetting.indexOf('@')));
            triadSetting = triadSetting.substring(triadSetting.indexOf('@') + 1);
            String host1 = triadSetting.substring(0, triadSetting.indexOf(separator));
            triadSetting = triadSetting.substring(triadSetting.indexOf(separator) + 1);
            int port2 = Integer.parseInt(triadSetting.substring(0, triadSetting.indexOf('@')));
            triadSetting = triadSetting.substring(triadSetting.indexOf('@') + 1);
            String host2 = triadSetting.substring(0, triadSetting.indexOf(separator));
            triadSetting = triadSetting.substring(triadSetting.indexOf(separator) + 1);
            int port3 = Integer.parseInt(triadSetting.substring(0, triadSetting.indexOf('@')));
            triadSetting = triadSetting.substring(triadSetting.indexOf('@') + 1);
            String host3 =  triadSetting;
            return true;

        } catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Counts characters only: true when the text has two ':' or two ';' and three '@', with no
     * parsing, so both 1@a:2@b:3@c and @@@:: pass.
     */
    public static boolean looksLikeTriad(String triadSetting)
    {
        if (triadSetting == null)
        {
            return false;
        }

        if (triadSetting.trim().equals(""))
        {
            return false;
        }

        if  ((countChar(':', triadSetting) == 2) && (countChar('@', triadSetting) == 3))
        {
            return true;
        }

        if ((countChar(';', triadSetting) == 2) && (countChar('@', triadSetting) == 3))
        {
            return true;
        }

        return false;
    }
}
