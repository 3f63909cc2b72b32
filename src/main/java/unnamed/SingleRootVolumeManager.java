/*
 * Reports exactly one volume, the default root, through a shared singleton; each enumerateVolumes
 * call replaces the one-element array.
 */
package unnamed;

import java.util.Enumeration;

public class SingleRootVolumeManager extends VolumeManager
{
    private static SingleRootVolumeManager instance = new SingleRootVolumeManager();
    private RootVolume[] roots;

    public static VolumeManager getInstance()
    {
        return instance;
    }

    public Enumeration enumerateVolumes()
    {
        roots = new RootVolume[1];

        roots[0] = RootVolume.getDefault();

        return new VolumeEnumeration(roots);
    }
}
