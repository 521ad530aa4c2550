// Stand-in for ButterKnife's Unbinder (not served here): a small working replacement, only the members this app calls.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
