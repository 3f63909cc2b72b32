// Stand-in for the licensing library and its licence server, which can't be had here. As a server
// that grants nothing, it always refuses: checkout returns false and a beat fails, as no licence is held.
package com.macrovision.flexlm;

public class License
{
    public interface Feature
    {
        String getVendorString();
    }

    public License(FeatureSpecifier featureSpecifier, String server, Object vendorData, ConnectionDataAdapter adapter)
        throws FlexlmException
    {
        adapter.initHeartbeat(new Heartbeat());
    }

    public boolean checkout(int count)
        throws FlexlmException
    {
        return false;
    }

    public Feature getFeature()
        throws FlexlmException
    {
        throw new FlexlmException(-1, "No licence is held");
    }

    /**
     * No licence is ever held.
     */
    public int getCount()
    {
        return 0;
    }

    public void checkin()
        throws FlexlmException
    {
    }

    public void heartbeat()
        throws FlexlmException
    {
        throw new FlexlmException(-1, "No licence is held");
    }
}
