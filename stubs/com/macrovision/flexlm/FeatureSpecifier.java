// Stand-in for the licensing library, which can't be had here: names the feature and version asked for.
package com.macrovision.flexlm;

public class FeatureSpecifier
{
    private String name;
    private String version;

    public FeatureSpecifier(String name, String version)
    {
        this.name = name;
        this.version = version;
    }
}
