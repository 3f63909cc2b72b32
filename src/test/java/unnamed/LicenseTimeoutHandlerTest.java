/*
 * Drives the timeout handler's real dialogs from a second thread while the test finds and clicks
 * their buttons. The class-wide ServerSocket gives checkouts a port that answers but grants
 * nothing. waitFor polls the open windows for a text, and press clicks the matching button on the
 * event thread. finished then requires the handler to return. Console mode is checked by starting
 * main in a headless JVM and reading its output and exit code.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the real dialogs under a display; console mode runs in a headless JVM through main.
 */
public class LicenseTimeoutHandlerTest
{
    /**
     * The tests expect checkouts against this listener to be refused, status 1.
     */
    private static ServerSocket server;
    private static String port;
    /**
     * JUnit makes a new instance for each test, so a disable() in one test doesn't reach the next.
     */
    private LicenseTimeoutHandler handler = new LicenseTimeoutHandler();

    /**
     * Run by runHeadless; with "disabled" the handler is disabled before both timeouts are shown.
     */
    public static void main(String[] args)
    {
        LicenseTimeoutHandler handler = new LicenseTimeoutHandler();
        if (args[0].equals("disabled")) {
            handler.disable();
        }
        handler.showServerTimeout("27000", "localhost");
        handler.showLicenseTimeout("27000", "localhost");
    }

    @BeforeClass
    public static void listen() throws Exception
    {
        // Port 0 lets the system choose a free port.
        server = new ServerSocket(0);
        port = Integer.toString(server.getLocalPort());
    }

    @AfterClass
    public static void close() throws Exception
    {
        server.close();
    }

    /**
     * The show methods block on modal dialogs, so they run off the test thread.
     */
    private Thread show(final boolean licenseTimeout)
    {
        Thread thread = new Thread()
        {
            public void run()
            {
                if (licenseTimeout) {
                    handler.showLicenseTimeout(port, "localhost");
                } else {
                    handler.showServerTimeout(port, "localhost");
                }
            }
        };
        thread.start();
        return thread;
    }

    /**
     * Searches depth-first for a showing button or label with exactly this text; other components
     * are only searched through.
     */
    private static Component find(Container container, String text)
    {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            Component c = components[i];
            String shown = (c instanceof AbstractButton) ? ((AbstractButton)c).getText() : (c instanceof JLabel) ? ((JLabel)c).getText() : null;
            if (c.isShowing() && text.equals(shown)) {
                return c;
            }
            Component found = (c instanceof Container) ? find((Container)c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Component waitFor(String text) throws Exception
    {
        // 400 tries at 50 ms apiece is about 20 seconds before the test fails.
        for (int tries = 0; tries < 400; tries++) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                Component found = windows[i].isShowing() ? find(windows[i], text) : null;
                if (found != null) {
                    return found;
                }
            }
            Thread.sleep(50);
        }
        // fail throws; the return is only there because the method must return a value.
        fail("Nothing shows " + text);
        return null;
    }

    private static void press(String label) throws Exception
    {
        final AbstractButton button = (AbstractButton)waitFor(label);
        // A JOptionPane resets its value once its shown event is handled: click after that.
        Thread.sleep(200);
        // invokeAndWait runs the click on the event thread and waits, so the click is handled
        // before press returns.
        SwingUtilities.invokeAndWait(new Runnable()
        {
            public void run()
            {
                button.doClick();
            }
        });
    }

    private static void finished(Thread thread) throws Exception
    {
        // The handler gets 20 seconds to return; a thread still alive after that fails the test.
        thread.join(20000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void licenseTimeoutChecksOutAgainOrEditsTheServer() throws Exception
    {
        Thread thread = show(true);
        waitFor(LicenseUI.getString("licenseTimeout.short", "", ""));
        // Checks out again against the listening port, so the result shown is a refusal for that
        // port and host.
        press("Check Out Again");
        waitFor(LicenseUI.getString("checkoutResult.1", port, "localhost"));
        press("OK");
        // No declines the prompt that follows, and the dialog with Edit License Server shows next.
        press("No");
        press("Edit License Server");
        // OK in the server editor checks out with the prefilled port and host, giving the same
        // refusal.
        press("OK");
        waitFor(LicenseUI.getString("checkoutResult.1", port, "localhost"));
        press("OK");
        finished(thread);
    }

    @Test
    public void serverTimeoutAsksToQuitAndShowsAgainWhenRefused() throws Exception
    {
        Thread thread = show(false);
        waitFor(LicenseUI.getString("serverTimeout.short", "", ""));
        // Save and Quit leads to the quit prompt; No keeps the program running, and the timeout
        // choice shows again.
        press("Save and Quit");
        press("No");
        press("Edit License Server");
        // Cancel in the server editor returns without a checkout, which lets the handler finish.
        press("Cancel");
        finished(thread);
        // Once disabled, showServerTimeout must return without showing anything, or finished
        // fails.
        handler.disable();
        finished(show(false));
    }

    /**
     * A fresh JVM with java.awt.headless set makes Platform.isConsoleMode true there. stderr is
     * merged into the output, and the output serves as the message if the exit code differs.
     */
    private static String runHeadless(String arg, int exitCode) throws Exception
    {
        ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), LicenseTimeoutHandlerTest.class.getName(), arg);
        Process process = builder.redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, exitCode, process.waitFor());
        return output;
    }

    @Test
    public void consoleModeLogsAndExits() throws Exception
    {
        // Enabled, the handler logs the server timeout text and exits with status 255; disabled,
        // it prints nothing and main ends with 0.
        assertTrue(runHeadless("enabled", 255).contains(LicenseUI.getString("serverTimeout.desc", "", "")));
        assertEquals("", runHeadless("disabled", 0));
    }
}
