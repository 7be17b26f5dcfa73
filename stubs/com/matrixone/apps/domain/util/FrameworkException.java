// Stand-in for the server's library: the error of a failed server command.
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception {
    public FrameworkException(String message) {
        super(message);
    }
}
