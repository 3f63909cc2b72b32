/*
 * A volume rooted at whatever directory the caller passes.
 */
package unnamed;

import java.io.File;

public class UnixVolume extends Volume
{
    public UnixVolume(File root)
    {
        super(root);
    }
}
