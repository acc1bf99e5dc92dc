package managers;

/**
 * Saved state an Activity's holder keeps between onCreate and onDestroy.
 */
public final class SavedStateHolder {

    public Object savedState;
}
