// Stand-in for androidx.viewbinding, which the registry does not serve: only what ActivityMainBinding calls.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {}

    /** The view with this id under rootView, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // Unlike the library, this also matches rootView itself.
        return rootView.findViewById(id);
    }
}
