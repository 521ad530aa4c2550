/*
 * Result of one API call. ApiClient fills url, body and method after parsing, and toString prints
 * only url and body.
 */
package com.studio.game.core.net.http;

import java.io.Serializable;

public class ApiResponse<T> implements Serializable {
    public String url;
    public String body;
    public String method;
    public boolean success;
    public int statusCode;
    public boolean cached;
    public String message;
    public T data;

    @Override
    public String toString() {
        return String.format("url: %s, response : %s", this.url, this.body);
    }

}
