// Stand-in for AndroidX AppCompat (not served here): a small working replacement, only the members this app calls.
package androidx.appcompat.app;

/** The bar a toolbar stands for once set with setSupportActionBar. */
public class ActionBar {
}
