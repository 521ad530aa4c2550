/*
 * Raw response record holding the url, the body text and a string map.
 */
package com.studio.game.core.net.http;

import java.util.HashMap;
import java.util.Map;

public class ResponseData {
    public String url;
    public String body;
    public Map<String, String> params = new HashMap<>();
}
