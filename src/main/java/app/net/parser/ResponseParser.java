/*
 * Abstract parser turning raw ResponseData into an ApiResponse, with a lazily created shared
 * instance that defaults to JsonResponseParser.
 */
package app.net.parser;

import com.studio.game.core.net.http.ApiResponse;
import com.studio.game.core.net.http.ResponseData;

public abstract class ResponseParser {

    /**
     * Public and assignable, so code can install another parser before the first getInstance call.
     */
    public static ResponseParser instance;

    public static ResponseParser getInstance() {
        if (instance == null) {
            synchronized (ResponseParser.class) {
                if (instance == null) {
                    instance = new JsonResponseParser();
                }
            }
        }
        return instance;
    }

    public abstract ApiResponse parse(ResponseData responseData, Class<?> entityArrayType);
}
