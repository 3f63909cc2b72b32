package unnamed;

import com.zerog.util.IAResourceBundle;

import java.text.MessageFormat;
import javax.swing.JOptionPane;

public class LicenseUI
{
    /**
     * The text for key, with {0} and {1} filled from arg0 and arg1.
     */
    public static String getString(String key, String arg0, String arg1)
    {
        return MessageFormat.format(IAResourceBundle.getValue(key), new Object[] { arg0, arg1 });
    }

    /**
     * Tells the user what the result's status means for that server and port, in a dialog, or on
     * stderr in console mode.
     */
    public static void showCheckoutResult(LicenseClient.CheckoutResult result, String server, String server_port, boolean error)
    {
        String message = getString("checkoutResult." + result.getStatus(), server_port, server);
        if (Platform.isConsoleMode())
        {
            Log.error(message);
        }
        else
        {
            JOptionPane.showMessageDialog(null, message, getString("licenseServer", "", ""),
                error ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
