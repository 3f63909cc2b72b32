package unnamed;

import java.io.File;
import java.util.Enumeration;

public abstract class VolumeManager
{
    public abstract Enumeration enumerateVolumes();

    /**
     * Returns the enumerated volume whose root holds the path, the deepest one, or null.
     */
    public Volume findVolume(File path)
    {
        Enumeration volumes = enumerateVolumes();
        Volume found = null;
        int foundDepth = -1;
        while ((volumes != null) && volumes.hasMoreElements()) {
            Volume volume = (Volume)volumes.nextElement();
            int depth = depth(volume.getRoot(), path);
            if (depth > foundDepth) {
                found = volume;
                foundDepth = depth;
            }
        }
        return found;
    }

    /**
     * The length of root's path when root holds path in whole steps ("/home" holds "/home/a",
     * not "/homework"), else -1.
     */
    static int depth(File root, File path)
    {
        String rootPath = root.getPath();
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        if ((path.getAbsolutePath() + File.separator).startsWith(rootPath)) {
            return rootPath.length();
        }
        return -1;
    }
}
