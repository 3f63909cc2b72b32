// Stand-in for the licensing library, which can't be had here: an error with the library's major code.
package com.macrovision.flexlm;

public class FlexlmException extends Exception
{
    private int major;

    public FlexlmException(int major, String message)
    {
        super(message);
        this.major = major;
    }

    public int getMajor()
    {
        return this.major;
    }
}
