package com.zerog.util.nativelib.win32;

import java.io.File;

public class Win32File
{
    /**
     * The roots of the machine's drives, such as "C:\", or null when there are none.
     */
    public static String[] getAllVolumes()
    {
        File[] roots = File.listRoots();
        if ((roots == null) || (roots.length == 0)) {
            return null;
        }
        String[] volumes = new String[roots.length];
        for (int i = 0; i < roots.length; i++) {
            volumes[i] = roots[i].getPath();
        }
        return volumes;
    }
}
