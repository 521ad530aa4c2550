package app.dialog;

import c.a.a.h_2;

/**
 * Only exposes the h_2 constructor; it adds no behaviour.
 */
public class SimpleDialog extends h_2 {

    public SimpleDialog(a_2 builder) {
        super(builder);
    }

}
