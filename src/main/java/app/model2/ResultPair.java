/*
 * Immutable holder that pairs a byte code with a value of any type.
 */
package app.model2;

public class ResultPair {

    public final byte code;

    public final Object value;

    public ResultPair(byte code, Object value) {
        this.code = code;
        this.value = value;
    }

}
