/*
 * Mutable pair with public fields; value is an Object, so any type can be held.
 */
package com.studio.game.core.net.http;

/**
 * A name and its value, sent as a header or as a query/form parameter.
 */
public class NameValue {
    public String name;
    public Object value;

    public NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
