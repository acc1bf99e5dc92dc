package app.navigation;

import android.os.Bundle;

/**
 * Target of a navigation: an action or destination id together with its arguments.
 */
public interface NavDirections extends androidx.navigation.NavDirections {

    /**
     * @return Arguments to be used for the navigation
     */
    @Override
    Bundle getArguments();

    /**
     * @return the id of the action or destination this NavDirections represents
     */
    @Override
    int getActionId();
}
