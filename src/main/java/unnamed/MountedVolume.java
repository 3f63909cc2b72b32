package unnamed;

import java.io.File;

/**
 * A volume rooted at a mount point's directory; a null mount point gives no root.
 */
public class MountedVolume extends Volume
{
    public MountedVolume(MountPoint mountPoint)
    {
        super((mountPoint == null) ? null : new File(mountPoint.getName()));
    }
}
