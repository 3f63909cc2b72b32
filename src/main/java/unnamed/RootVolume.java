/*
 * A volume on a file system root; the private constructor leaves getDefault as the only way in.
 */
package unnamed;

import java.io.File;

public class RootVolume extends Volume
{
    private RootVolume(File root)
    {
        super(root);
    }

    /**
     * The file system's first root.
     */
    public static RootVolume getDefault()
    {
        return new RootVolume(File.listRoots()[0]);
    }
}
