/*
 * Stand-in for the login SDK, a sign-in service that is not rebuilt here: a plain stand-in whose
 * login signs a player in at once and posts the authorization events as a login screen would.
 */
package com.taptap.sdk;

public enum RegionType {
    CN, IO
}
