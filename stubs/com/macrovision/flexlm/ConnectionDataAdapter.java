// Stand-in for the licensing library, which can't be had here: the hook that sets up a licence's heartbeat.
package com.macrovision.flexlm;

public class ConnectionDataAdapter
{
    public void initHeartbeat(Heartbeat heartbeat)
        throws FlexlmException
    {
    }
}
