/*
 * Reacts to a lost license or an unreachable license server. In console mode each handler logs the
 * description and exits the JVM with -1. Otherwise it shows a dialog and acts on the button code
 * returned: 3 opens the server editor, 2 tries to shut down and shows the dialog again if that is
 * refused, and 1 checks a license out again. A failed re-checkout is reported and then also leads
 * to a shutdown attempt. After disable() both handlers do nothing.
 */
package unnamed;

import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ui.gui.iStandardDialog;
import com.zerog.util.IAResourceBundle;

import javax.swing.JFrame;

public class LicenseTimeoutHandler
    implements LicenseTimeoutListener
{
    /**
     * Set once by disable() and never cleared; read on entry and again after a re-checkout.
     */
    private boolean disabled = false;

    /**
     * Each refused shutdown calls this method again, so the dialog keeps returning until a
     * shutdown succeeds or another button is chosen.
     */
    public void showLicenseTimeout(String server_port, String server)
    {
        if (disabled) {
            return;
        }

        String details = LicenseUI.getString("licenseTimeout.desc", "", "");
        if (Platform.isConsoleMode())
        {
            Log.error(details);
            System.exit(-1);
        }
        else
        {
            String headline = LicenseUI.getString("licenseServer", "", "");
            String message = LicenseUI.getString("licenseTimeout.short", "", "");

            iStandardDialog standardDialog = DialogFactory.createStandardDialog(new JFrame(), headline, message, details);
            standardDialog.setDefaultButtonLabel(LicenseUI.getString("licenseTimeout.continue", "", ""));
            standardDialog.setCancelButtonVisible(true);
            standardDialog.setCancelButtonLabel(LicenseUI.getString("licenseTimeout.saveQuit", "", ""));
            standardDialog.setDetailsButtonVisible(true);
            standardDialog.setDetailsButtonLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.LicenseServer.edit"));

            standardDialog.setVisible(true);

            // Any button code other than 1, 2 or 3 falls through every branch, and the method
            // returns with no action.
            if (standardDialog.getLastButtonPressed() == 3)
            {
    
                // The editor is initialised before each edit; after editing, the method returns
                // without checking a license out again.
                LicenseServerEditor.init();
                LicenseServerEditor.edit(server_port, server);
            }
            else
            {
                if (standardDialog.getLastButtonPressed() == 2)
                {
                    // A false result means the shutdown did not happen, so the same dialog is
                    // offered again.
                    if (!DesignerUtil.shutdownIA())
                    {
                        showLicenseTimeout(server_port, server);
                    }
                }
                else
                {
                    if  (standardDialog.getLastButtonPressed() == 1)
                    {
                        // The feature held before the timeout is read first so that the new
                        // checkout can be compared with it.
                        int heldFeature = LicenseManager.getFeature();
                        LicenseClient.CheckoutResult result = LicenseManager.checkout(server_port, server);
                        // A successful checkout of a different feature counts as a failure: with
                        // held feature 1 and returned feature 3, status 0 becomes status 1 and is
                        // reported.
                        if ((result.getStatus() == 0) && (result.getFeature() != heldFeature))
                        {
                            result = new LicenseClient.CheckoutResult(1);
                        }
                        
                        // disabled is read again, so a disable() made during the dialog or the
                        // checkout suppresses both the report and the shutdown.
                        if ((result.getStatus() != 0) && (!disabled))
                        {
                            LicenseUI.showCheckoutResult(result, server, server_port, true);
                            if (!DesignerUtil.shutdownIA())
                            {
                                showLicenseTimeout(server_port, server);
                            }
                        }
                    }
                    
                }
            }

        }
    }

    /**
     * Follows the same flow as showLicenseTimeout, but with server-timeout texts; the re-checkout
     * and the feature comparison are the same.
     */
    public void showServerTimeout(String server_port, String server)
    {
        if (disabled) {
            return;
        }

        String details = LicenseUI.getString("serverTimeout.desc", "", "");

        if (Platform.isConsoleMode())
        {
            Log.error(details);
            System.exit(-1);
        }
        else
        {
            String headline = LicenseUI.getString("licenseServer", "", "");
            String message = LicenseUI.getString("serverTimeout.short", "", "");

            iStandardDialog standardDialog = DialogFactory.createStandardDialog(new JFrame(), headline, message, details);
            standardDialog.setDefaultButtonLabel(LicenseUI.getString("serverTimeout.tryAgain", "", ""));
            standardDialog.setCancelButtonVisible(true);
            standardDialog.setCancelButtonLabel(LicenseUI.getString("serverTimeout.saveQuit", "", ""));
            standardDialog.setDetailsButtonVisible(true);
            standardDialog.setDetailsButtonLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.LicenseServer.edit"));

            standardDialog.setVisible(true);

            if (standardDialog.getLastButtonPressed() == 3)
            {
                LicenseServerEditor.init();
                LicenseServerEditor.edit(server_port, server);
            }
            else
            {
                if (standardDialog.getLastButtonPressed() == 2) {
                    if (!DesignerUtil.shutdownIA())
                    {
                        // A refused shutdown re-enters this method, so the server-timeout dialog
                        // is the one shown again.
                        showServerTimeout(server_port, server);
                    }
                }
                else
                {
                    if (standardDialog.getLastButtonPressed() == 1) {
                        int heldFeature = LicenseManager.getFeature();
                        LicenseClient.CheckoutResult result = LicenseManager.checkout(server_port, server);
                        if ((result.getStatus() == 0) && (result.getFeature() != heldFeature)) {
                            result = new LicenseClient.CheckoutResult(1);                           
                        }
                        if ((result.getStatus() != 0) && (!disabled)) {
                            LicenseUI.showCheckoutResult(result, server, server_port,true);
                            if (!DesignerUtil.shutdownIA()) {
                                showServerTimeout(server_port, server);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * There is no way to re-enable, so after this call both show methods return at once.
     */
    public void disable()
    {
        this.disabled = true;
    }
}
