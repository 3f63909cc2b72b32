// Stand-in for the licensing library, which can't be had here: the library's own heartbeat setting.
package com.macrovision.flexlm;

public class Heartbeat
{
    public void setHeartbeatInterval(int interval)
    {
    }
}
