// Stand-in for the licensing library, which can't be had here: names the feature and version asked for.
package com.macrovision.flexlm;

public class FeatureSpecifier
{
    public FeatureSpecifier(String name, String version)
    {
    }
}
