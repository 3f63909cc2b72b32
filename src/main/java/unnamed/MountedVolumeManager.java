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

    /**
     * Builds one volume per mount point and prints each name to stderr. With no mount points it
     * returns an empty enumeration, not null.
     */
    public Enumeration enumerateVolumes()
    {
        Vector mvols = MountTable.getMountPoints();

        if ((mvols != null) && (mvols.size() >= 1)) {
            this.volumes = new MountedVolume[mvols.size()];

            int i = 0;
            for (Enumeration mvolumesEnumeration = mvols.elements(); mvolumesEnumeration.hasMoreElements(); ) {
                MountPoint mvolume = (MountPoint)mvolumesEnumeration.nextElement();
                this.volumes[(i++)] = new MountedVolume(mvolume);
                System.err.print(mvolume.getName());
            }

            return new VolumeEnumeration(this.volumes);
        }
        this.volumes = new MountedVolume[0];
        return new Vector(0).elements();
    }

    public Volume findVolume(File path)
    {
        // Always wraps whatever the mount table returns for the path, without calling
        // super.findVolume.
        return new MountedVolume(MountTable.getMountPoint(path));
    }
}
