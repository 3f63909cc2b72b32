/*
 * Creates an iStandardDialog and returns it unshown, so callers can set its buttons first.
 */
package unnamed;

import com.zerog.ui.gui.iStandardDialog;

import javax.swing.JFrame;

public class DialogFactory
{
    public static iStandardDialog createStandardDialog(JFrame owner, String headline, String message, String details)
    {
        return new iStandardDialog(owner, headline, message, details);
    }
}
