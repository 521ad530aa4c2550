// Stand-in for material-dialogs' DialogAction (not served here): a small working replacement, only the members this app calls.
package com.afollestad.materialdialogs;

/**
 * material-dialogs' DialogAction also has NEUTRAL, which this stub leaves out.
 */
public enum DialogAction { POSITIVE, NEGATIVE }
