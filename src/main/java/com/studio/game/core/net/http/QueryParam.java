/*
 * Name-value pair sent as a query or form parameter.
 */
package com.studio.game.core.net.http;

public class QueryParam extends NameValue {
    public QueryParam(String name, Object value) {
        super(name, value);
    }
}
