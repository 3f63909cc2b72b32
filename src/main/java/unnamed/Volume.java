/*
 * Base for volumes: a root fixed at construction, printed as the volume's name.
 */
package unnamed;

import java.io.File;

public abstract class Volume
{
    private File root;

    protected Volume(File root)
    {
        this.root = root;
    }

    public File getRoot()
    {
        return this.root;
    }

    public String toString()
    {
        // A null root prints as "null".
        return String.valueOf(this.root);
    }
}
