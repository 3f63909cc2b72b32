/*
 * Lists volumes from the system mount table as MountedVolume objects, one per mount point. The
 * singleton rebuilds its array on every enumerateVolumes call, and findVolume wraps the mount
 * point that the table reports for a path.
 */
package unnamed;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

public class MountedVolumeManager extends VolumeManager
{
    private static MountedVolumeManager instance = new MountedVolumeManager();
    private MountedVolume[] volumes;

    public static VolumeManager getInstance()
    {
        return instance;
    }

    public Enumeration enumerateVolumes()
    {
        Vector mountPoints = MountTable.getMountPoints();

        // A null or empty mount list leaves a zero-length array and returns an empty enumeration,
        // never null.
        if ((mountPoints != null) && (mountPoints.size() >= 1)) {
            this.volumes = new MountedVolume[mountPoints.size()];

            int i = 0;
            for (Enumeration mountPointsEnumeration = mountPoints.elements(); mountPointsEnumeration.hasMoreElements(); ) {
                MountPoint mountPoint = (MountPoint)mountPointsEnumeration.nextElement();
                this.volumes[i++] = new MountedVolume(mountPoint);
                System.err.print(mountPoint.getName());
            }

            return new VolumeEnumeration(this.volumes);
        }
        this.volumes = new MountedVolume[0];
        return new Vector(0).elements();
    }

    public Volume findVolume(File path)
    {
        return new MountedVolume(MountTable.getMountPoint(path));
    }
}
