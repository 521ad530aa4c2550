/*
 * Marker interface that makes every network model implementing it Serializable.
 */
package com.studio.game.core.net;

import java.io.Serializable;

public interface ApiModel extends Serializable {

}
