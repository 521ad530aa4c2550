/*
 * Supplies the common headers and the final query parameters that ApiClient sends.
 */
package com.studio.game.core.net.http;

public interface ParamsProvider {

    HeaderParam[] buildHeaders();

    QueryParam[] buildParams(String url, RequestParams params);
}
