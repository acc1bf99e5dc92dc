/*
 * Holds flags, a saved Bundle and a LinkedHashMap of providers for one SavedStateOwner, and
 * attaches itself to the owner's lifecycle once. attach succeeds only while the lifecycle, read
 * through w_2, is still INITIALIZED and no earlier attach has happened. It then runs
 * restoreCallback, registers a SavedStateAttachObserver with code 0, and only afterwards sets
 * attached.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.activity.d_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.w_2;

import app.common.ComponentStore;
import app.owner.SavedStateOwner;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public final ComponentStore components;
    public final d_2 restoreCallback;
    public final SavedStateOwner owner;
    public final LinkedHashMap providers;
    public boolean restored;
    public boolean attached;
    public Bundle savedState;
    public boolean enabled;

    public SavedStateRestarter(SavedStateOwner owner, d_2 restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        this.components = new ComponentStore(3);
        providers = new LinkedHashMap();
        enabled = true;
    }

    public final void attach() {
        LifecycleOwner lifecycleOwner = this.owner;
        if (((w_2) lifecycleOwner.getLifecycle()).c != Lifecycle.State.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        } else if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        } else {
            // If the callback throws, attached stays false and no observer is added, so attach can
            // be tried again.
            this.restoreCallback.invoke();
            lifecycleOwner.getLifecycle().addObserver(new SavedStateAttachObserver(this, 0));
            this.attached = true;
        }
    }
}
