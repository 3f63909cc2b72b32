package com.zerog.ia.designer.util;

import com.zerog.util.IAResourceBundle;

import javax.swing.JOptionPane;

public class DesignerUtil
{
    /**
     * Asks the user whether to quit now. Yes ends the program; otherwise false is returned.
     */
    public static boolean shutdownIA()
    {
        if (JOptionPane.showConfirmDialog(null, IAResourceBundle.getValue("shutdown.confirm"),
                IAResourceBundle.getValue("licenseServer"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            System.exit(0);
        }
        return false;
    }
}
