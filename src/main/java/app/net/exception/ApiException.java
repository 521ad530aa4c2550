/*
 * IOException subtype for API failures, built from a message or a wrapped cause.
 */
package app.net.exception;

import java.io.IOException;

public class ApiException extends IOException {

    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

}
