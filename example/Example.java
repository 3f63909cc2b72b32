import java.io.File;
import java.util.Enumeration;

import unnamed.LicenseClient;
import unnamed.LicenseManager;
import unnamed.LicenseUI;
import unnamed.MountedVolumeManager;
import unnamed.SingleRootVolumeManager;
import unnamed.UnixVolumeManager;
import unnamed.VolumeManager;
import unnamed.Win32VolumeManager;

/**
 * Usage: java -cp target/classes example/Example.java PATH SERVER [PORT]
 * Lists each volume manager's volumes and the one that holds PATH, then checks out feature 1 from
 * SERVER ("port@host", "@host", a host or a triad) and shows the result.
 */
public class Example
{
    public static void main(String[] args)
    {
        VolumeManager[] managers = { SingleRootVolumeManager.getInstance(), UnixVolumeManager.getInstance(),
            MountedVolumeManager.getInstance(), Win32VolumeManager.getInstance() };
        for (int i = 0; i < managers.length; i++) {
            System.out.print(managers[i].getClass().getSimpleName() + ":");
            for (Enumeration e = managers[i].enumerateVolumes(); e.hasMoreElements(); ) {
                System.out.print(" " + e.nextElement());
            }
            System.out.println();
            System.out.println("  " + args[0] + " is on " + managers[i].findVolume(new File(args[0])));
        }

        String port = (args.length > 2) ? args[2] : "";
        LicenseManager.setFeature(1, "1.0");
        LicenseClient.CheckoutResult result = LicenseManager.checkout(port, args[1]);
        LicenseUI.showCheckoutResult(result, args[1], port, result.getStatus() != 0);
    }
}
