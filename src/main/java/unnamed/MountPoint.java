/*
 * Holds one mount table entry's directory, fixed at construction.
 */
package unnamed;

public class MountPoint
{
    private String name;

    public MountPoint(String name)
    {
        this.name = name;
    }

    /**
     * The mount directory.
     */
    public String getName()
    {
        return this.name;
    }
}
