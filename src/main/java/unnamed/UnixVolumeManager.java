/*
 * Treats every entry directly under / as a volume, building one UnixVolume per name on each
 * enumerateVolumes call of the shared instance.
 */
package unnamed;

import java.io.File;
import java.util.Enumeration;

public class UnixVolumeManager extends VolumeManager
{
    private static UnixVolumeManager instance = new UnixVolumeManager();
    private UnixVolume[] roots;

    public static VolumeManager getInstance()
    {
        return instance;
    }

    public Enumeration enumerateVolumes()
    {
        File fileRoot = new File("/");
        String[] fileNames = fileRoot.list();

        // When / cannot be listed, the method returns null rather than an empty enumeration and
        // keeps the previous array.
        if (fileNames != null) {
            this.roots = new UnixVolume[fileNames.length];
            for (int i = 0; i < fileNames.length; i++) {
                File file = new File("/" + fileNames[i]);

                this.roots[i] = new UnixVolume(file);
            }

            return new VolumeEnumeration(this.roots);
        }

        return null;
    }
}
