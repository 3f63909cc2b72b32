/*
 * Builds a dialog whose buttons all report back to the dialog itself. The constructor lays out the
 * message above a read-only details area, with the button row below. Callers use the setters to
 * relabel the buttons or reveal cancel and details before showing it. setVisible(true) sizes and
 * centers the dialog, then blocks until a press records its code and disposes it.
 */
package com.zerog.ui.gui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal dialog with a headline, a message, details and up to three buttons. setVisible(true)
 * returns once a button closes it; getLastButtonPressed() then gives 1 for the default button, 2
 * for cancel and 3 for details.
 */
public class iStandardDialog extends JDialog implements ActionListener
{
    private JButton defaultButton = new JButton("OK");
    private JButton cancelButton = new JButton("Cancel");
    private JButton detailsButton = new JButton("Details");
    /**
     * Stays 0 until some button is pressed, so reading it before then tells nothing.
     */
    private int lastButtonPressed = 0;

    public iStandardDialog(Frame owner, String headline, String message, String details)
    {
        // The true flag makes the dialog modal, which is what makes setVisible(true) wait for a
        // press.
        super(owner, headline, true);
        JTextArea detailsArea = new JTextArea(details);
        detailsArea.setEditable(false);
        JPanel buttons = new JPanel();
        JButton[] all = { defaultButton, cancelButton, detailsButton };
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            buttons.add(all[i]);
        }
        // Only the default button shows unless a caller reveals the others.
        cancelButton.setVisible(false);
        detailsButton.setVisible(false);
        // Enter presses the default button, which records 1.
        getRootPane().setDefaultButton(defaultButton);
        getContentPane().add(new JLabel(message), BorderLayout.NORTH);
        getContentPane().add(detailsArea, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
    }

    public void setDefaultButtonLabel(String label) { defaultButton.setText(label); }

    public void setCancelButtonVisible(boolean visible) { cancelButton.setVisible(visible); }

    public void setCancelButtonLabel(String label) { cancelButton.setText(label); }

    public void setDetailsButtonVisible(boolean visible) { detailsButton.setVisible(visible); }

    public void setDetailsButtonLabel(String label) { detailsButton.setText(label); }

    public int getLastButtonPressed()
    {
        return this.lastButtonPressed;
    }

    /**
     * Packing here sizes the dialog after any label changes made by the setters.
     */
    public void setVisible(boolean visible)
    {
        if (visible) {
            pack();
            setLocationRelativeTo(getOwner());
        }
        super.setVisible(visible);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any source other than default or cancel counts as details, 3.
        lastButtonPressed = (e.getSource() == defaultButton) ? 1 : (e.getSource() == cancelButton) ? 2 : 3;
        // Disposing ends the modal wait, so the caller's setVisible(true) returns with the code
        // already set.
        dispose();
    }
}
