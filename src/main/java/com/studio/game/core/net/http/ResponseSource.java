/*
 * Sends one GET, file or stream request with a tag, headers and params, and returns a raw result
 * or throws ApiException.
 */
package com.studio.game.core.net.http;

import app.net.exception.ApiException;

public interface ResponseSource<T> {

    Object get(Object tag, String url, HeaderParam[] headers, QueryParam[] params) throws ApiException;

    Object postFile(Object tag, String url, HeaderParam[] headers, QueryParam[] params, FileParam fileParam)
            throws ApiException;

    Object postStream(Object tag, String url, HeaderParam[] headers, QueryParam[] params, FileUpload upload)
            throws ApiException;
}
