/*
 * Lists Windows drives as Win32Volume objects through a lazily created singleton, and extends
 * volume lookup to UNC paths. Under JView an array built earlier is reused; otherwise the drives
 * are queried again on each call.
 */
package unnamed;

import com.zerog.util.nativelib.win32.Win32File;

import java.io.File;
import java.util.Enumeration;

public class Win32VolumeManager extends VolumeManager
{
    private static Win32VolumeManager instance = null;
    private Volume[] volumes = null;

    public static VolumeManager getInstance()
    {
        if (instance == null) {
            instance = new Win32VolumeManager();
        }
        return instance;
    }

    public Enumeration enumerateVolumes()
    {
        if ((Platform.isJView) && (volumes != null)) {
            System.err.println("*** Win32VolumeManager (jview): Returning cached Win32 System Volumes");
            return new VolumeEnumeration(volumes);
        }

        String[] disks = Win32File.getAllVolumes();

        // A null drive list returns null and leaves the earlier array in place for the JView
        // cache.
        if (disks != null) {
            this.volumes = new Win32Volume[disks.length];
            for (int i = 0; i < disks.length; i++) {
                this.volumes[i] = new Win32Volume(disks[i]);
            }

            return new VolumeEnumeration(this.volumes);
        }

        return null;
    }

    public Volume findVolume(File path)
    {
        Volume volume = super.findVolume(path);

        if (volume == null) {
            String pathStr = path.getAbsolutePath();
            // UNC path: the volume is \\host\share
            if (pathStr.startsWith("\\\\")) {
                // The search starts at index 2 to skip the two leading backslashes, so it finds
                // the end of the host part.
                int volumeStartIndex = pathStr.indexOf("\\", 2);
                if ((volumeStartIndex != -1) && (volumeStartIndex + 1 < pathStr.length())) {
                    int volumeEndIndex = pathStr.indexOf("\\", volumeStartIndex + 1);
                    if ((volumeEndIndex != -1) && (volumeEndIndex < pathStr.length()))
                    {
                        // For \\host\share\dir the root is \\host\share plus a trailing backslash;
                        // \\host\share alone has no second separator, so the result stays null.
                        String rootPath = pathStr.substring(0, volumeEndIndex);
                        volume = new Win32Volume(rootPath + "\\");
                    }
                }
            }
        }

        return volume;
    }
}
