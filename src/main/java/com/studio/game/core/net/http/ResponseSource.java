package com.studio.game.core.net.http;

public interface ResponseSource<T> {
}
