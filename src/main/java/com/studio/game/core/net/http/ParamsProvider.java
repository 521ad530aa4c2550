package com.studio.game.core.net.http;

public interface ParamsProvider {
}
