/*
 * Checks each volume manager on a machine with a single root "/", a /tmp volume and /proc mounted.
 * It covers what each manager lists, and that findVolume picks the deepest root that holds a path
 * in whole directory steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class VolumeManagerTest
{
    /**
     * Collects each volume's toString, which is its root path.
     */
    private static Vector names(VolumeManager manager)
    {
        Vector names = new Vector();
        for (Enumeration e = manager.enumerateVolumes(); e.hasMoreElements(); ) {
            names.add(e.nextElement().toString());
        }
        return names;
    }

    @Test
    public void eachManagerListsTheMachineVolumes()
    {
        assertEquals(Arrays.asList("/"), names(SingleRootVolumeManager.getInstance()));
        Vector unix = names(UnixVolumeManager.getInstance());
        // The Unix manager is expected to list /tmp but not "/".
        assertTrue(unix.contains("/tmp"));
        assertFalse(unix.contains("/"));
        Vector mounted = names(MountedVolumeManager.getInstance());
        assertTrue(mounted.contains("/") && mounted.contains("/proc"));
        // The Win32 manager is expected to list only "/" here.
        assertEquals(Arrays.asList("/"), names(Win32VolumeManager.getInstance()));
    }

    @Test
    public void findsTheDeepestVolumeThatHoldsAPathInWholeSteps()
    {
        // "/tmp/a/b/" starts with "/tmp/", depth 5, so /tmp wins.
        assertEquals("/tmp", UnixVolumeManager.getInstance().findVolume(new File("/tmp/a/b")).toString());
        // "/tmpx/a/" doesn't start with "/tmp/", so depth is -1, and with no "/" volume nothing
        // matches.
        assertNull(UnixVolumeManager.getInstance().findVolume(new File("/tmpx/a")));
        assertEquals("/proc", MountedVolumeManager.getInstance().findVolume(new File("/proc/self")).toString());
        // "/proc" gives -1 for "/procx", while "/" gives depth 1, so the root wins.
        assertEquals("/", MountedVolumeManager.getInstance().findVolume(new File("/procx")).toString());
        assertEquals("/", Win32VolumeManager.getInstance().findVolume(new File("/tmp/a")).toString());
    }
}
