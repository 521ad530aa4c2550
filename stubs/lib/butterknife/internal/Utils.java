// Stand-in for ButterKnife's internal.Utils (not served here): a small working replacement, only the members this app calls.
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

public final class Utils {
    private Utils() { }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // ButterKnife's message adds a hint to mark optional views @Nullable or @Optional;
            // this one stops at "was not found."
            throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type: expected " + cls.getName() + ", found " + view.getClass().getName());
        }
        return cls.cast(view);
    }

    private static String resourceName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return "<unavailable>";
        }
    }
}
