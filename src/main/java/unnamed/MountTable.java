package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The machine's mount table, read from /proc/mounts.
 */
public class MountTable
{
    /**
     * One MountPoint per line, or null when the table can't be read.
     */
    public static Vector getMountPoints()
    {
        Vector mountPoints = new Vector();
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/mounts"));
            try
            {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    StringTokenizer fields = new StringTokenizer(line);
                    if (fields.countTokens() >= 2) {
                        fields.nextToken();
                        // The table writes a space in a directory name as \040.
                        mountPoints.addElement(new MountPoint(fields.nextToken().replace("\\040", " ")));
                    }
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
            return null;
        }
        return mountPoints;
    }

    /**
     * The deepest mount point whose directory holds the path, or null.
     */
    public static MountPoint getMountPoint(File path)
    {
        Vector mountPoints = getMountPoints();
        MountPoint found = null;
        int foundDepth = -1;
        if (mountPoints == null) {
            return null;
        }
        for (Enumeration e = mountPoints.elements(); e.hasMoreElements(); ) {
            MountPoint mountPoint = (MountPoint)e.nextElement();
            int depth = VolumeManager.depth(new File(mountPoint.getName()), path);
            if (depth > foundDepth) {
                found = mountPoint;
                foundDepth = depth;
            }
        }
        return found;
    }
}
