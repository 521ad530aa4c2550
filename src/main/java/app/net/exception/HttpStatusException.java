package app.net.exception;

import app.util.StringUtils;

import okhttp3.Response;

public class HttpStatusException extends ApiException {

    public HttpStatusException(Response response) {
        super(describe(response));
    }

    private static String describe(Response response) {
        // Checked here because describe runs inside the super call, before the constructor body
        // can test anything.
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        // Code 404 and message "Not Found" give the message "HTTP 404 Not Found".
        return StringUtils.newBuilder("HTTP ").append(response.code()).append(" ").append(response.message()).toString();
    }

}
