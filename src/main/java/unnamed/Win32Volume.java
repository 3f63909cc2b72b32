package unnamed;

import java.io.File;

/**
 * A drive or share, from a root path such as "C:\" or "\\host\share\".
 */
public class Win32Volume extends Volume
{
    public Win32Volume(String rootPath)
    {
        super(new File(rootPath));
    }
}
