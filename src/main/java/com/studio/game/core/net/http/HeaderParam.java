/*
 * Name-value pair sent as an HTTP header, such as User-Agent.
 */
package com.studio.game.core.net.http;

public class HeaderParam extends NameValue {
    public HeaderParam(String name, Object value) {
        super(name, value);
    }
}
