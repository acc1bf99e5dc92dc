/*
 * Option state whose constructor sets its own popUpToId and the popUpToId and four animation
 * fields of animBuilder to -1, while the three boolean flags keep their default false.
 */
package app.navigation;

public final class NavOptionsBuilder {
    public boolean restoreState;
    public int popUpToId;
    public boolean popUpToInclusive;
    public boolean launchSingleTop;
    public final SettingsResultListener animBuilder;

    public NavOptionsBuilder() {
        animBuilder = new SettingsResultListener();
        animBuilder.popUpToId = -1;
        animBuilder.enterAnim = -1;
        animBuilder.exitAnim = -1;
        animBuilder.popEnterAnim = -1;
        animBuilder.popExitAnim = -1;
        popUpToId = -1;
    }
}
