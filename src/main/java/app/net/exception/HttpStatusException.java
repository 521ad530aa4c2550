package app.net.exception;

import app.util.StringUtils;

import g.Q;

public class HttpStatusException extends ApiException {

    public HttpStatusException(Q response) {
        super(describe(response));
        int code = response.c_4;
        String message = response.d;
    }

    private static String describe(Q response) {
        // Checked here because describe runs inside the super call, before the constructor body
        // can test anything.
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        // Fields 404 and "Not Found" give the message "HTTP 404 Not Found".
        return StringUtils.newBuilder("HTTP ").append(response.c_4).append(" ").append(response.d).toString();
    }

}
