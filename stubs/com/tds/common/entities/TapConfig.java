/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.entities;

/**
 * The game's configuration of the SDK. regionType: 0 default, 1 CN, 2 IO.
 */
public class TapConfig {
    public String clientId;
    public String clientToken;
    public String serverUrl;
    public int regionType;
    public TapDBConfig tapDBConfig;
}
