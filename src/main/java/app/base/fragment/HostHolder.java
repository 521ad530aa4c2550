package app.base.fragment;

/**
 * Keeps a reference to the owning RefreshFragment and adds no behaviour of its own.
 */
public class HostHolder implements a.s.a.m.b_2 {

    public final RefreshFragment host;

    public HostHolder(RefreshFragment f) {
        this.host = f;
    }

}
