/*
 * Callback that receives a float progress value whenever progress changes.
 */
package app.ui.navigation;

public interface ProgressListener {
    void onProgressChanged(float progress);
}
