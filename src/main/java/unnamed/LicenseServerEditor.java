/*
 * Builds one host-and-port form in init and reuses it in every edit. edit fills the fields with
 * the current values and shows them in an OK/Cancel dialog. On OK it checks out through
 * LicenseManager with the typed text, then reports the result.
 */
package unnamed;

import java.awt.GridLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Lets the user change the license server's host and port, then checks out from it.
 */
public class LicenseServerEditor
{
    private static JPanel panel = null;
    private static JTextField hostField;
    private static JTextField portField;

    public static void init()
    {
        // A second init keeps the first panel and fields.
        if (panel != null) {
            return;
        }
        hostField = new JTextField(20);
        portField = new JTextField(6);
        panel = new JPanel(new GridLayout(2, 2));
        panel.add(new JLabel(LicenseUI.getString("licenseServerEditor.host", "", "")));
        panel.add(hostField);
        panel.add(new JLabel(LicenseUI.getString("licenseServerEditor.port", "", "")));
        panel.add(portField);
    }

    /**
     * init must have run first, since the fields are only created there.
     */
    public static void edit(String server_port, String server)
    {
        hostField.setText(server);
        portField.setText(server_port);
        if (JOptionPane.showConfirmDialog(null, panel, LicenseUI.getString("licenseServer", "", ""),
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
        {
            // LicenseManager.checkout takes the port first, then the host, and gets the text
            // exactly as typed.
            LicenseClient.CheckoutResult result = LicenseManager.checkout(portField.getText(), hostField.getText());
            // Any status but 0 is shown as an error; Cancel skips both the checkout and the
            // report.
            LicenseUI.showCheckoutResult(result, hostField.getText(), portField.getText(), result.getStatus() != 0);
        }
    }
}
