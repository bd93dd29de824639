/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.entities;

import com.tds.common.reactor.Observable;

import java.util.Map;

/**
 * What a component asks of the signed-in account.
 */
public interface TapAccountProvider {
    AccessToken getAccessToken();

    Observable<Map<String, String>> getUserInfo();
}
