/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.isc;

public class IscException extends Exception {
    public IscException(String message, Throwable cause) {
        super(message, cause);
    }
}
