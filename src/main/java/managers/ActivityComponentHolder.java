package managers;

import android.app.Activity;

import components.ComponentManagerProvider;

/**
 * Component holder of an Activity: the graph is the one its Application owns.
 */
public final class ActivityComponentHolder implements ComponentManagerProvider {

    private final Activity activity;

    public SavedStateHolder savedStateHolder;

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        return ((ComponentManagerProvider) activity.getApplication()).generatedComponent();
    }

    /**
     * No view model of the program takes a SavedStateHandle, so there is no saved state to keep.
     */
    public void initSavedState() {
    }
}
