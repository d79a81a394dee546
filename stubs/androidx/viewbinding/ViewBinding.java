// Stand-in for androidx.viewbinding, which the registry does not serve: only what ActivityMainBinding calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
