/*
 * Gives display texts by key; an absent bundle or key throws MissingResourceException.
 */
package com.zerog.util;

import java.util.ResourceBundle;

/**
 * The program's texts, from com/zerog/util/IAResources.properties.
 */
public class IAResourceBundle
{
    public static String getValue(String key)
    {
        return ResourceBundle.getBundle("com.zerog.util.IAResources").getString(key);
    }
}
