package managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import components.ComponentManagerProvider;

/**
 * Component holder of a Fragment: the graph is the one the host Activity's Application owns.
 */
public final class FragmentComponentManager implements ComponentManagerProvider {

    private final Fragment fragment;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        return ((ComponentManagerProvider) fragment.requireActivity().getApplication()).generatedComponent();
    }

    /**
     * Unwraps ContextWrappers until an Activity is reached; null when there is none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
