/*
 * Provides a FrameLayout base for screen components that live inside a hosting BaseFragment. A
 * subclass supplies its layout through getLayout, which the constructor inflates. attach then
 * gives the component an id and registers it with the host's lifecycle, after which getNavigator
 * and getViewModel delegate to the host. The state of the component and its children is packed
 * into its own Bundle rather than the window's shared container.
 */
package com.torvania.framework.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import b.n.c0;
import b.n.d_2;
import b.n.e_2;
import b.n.m;
import b.n.n;
import b.x.t;

import lib.shared.core.fragments.BaseFragment;
import lib.shared.core.fragments.navigation.Navigator;
import lib.shared.core.logging.LogTag;
import lib.shared.core.logging.Logger;

public abstract class FragmentComponent extends FrameLayout implements e_2 {

    /**
     * Null until attach is called; getNavigator and getViewModel return null while it is unset.
     */
    public BaseFragment navHost;
    /**
     * Set to the last Bundle passed to onRestoreInstanceState; stays null if none has come.
     */
    public Bundle savedBundle;
    public int layoutId = -1;

    /**
     * The getLayout override runs here, before the subclass's own field initializers, so it must
     * return a constant layout id rather than a subclass field.
     */
    public FragmentComponent(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        if (getLayout() != layoutId) {
            inflate(context, getLayout(), this);
        }
    }

    public int getLayout() {
        return layoutId;
    }

    public Navigator getNavigator() {
        if (navHost != null) {
            return navHost.getNavigator();
        }
        return null;
    }

    public Fragment getParentFragment() {
        return navHost;
    }

    public <T extends c0> T getViewModel(Class<T> model) {
        if (navHost != null) {
            return navHost.getViewModel(model);
        } else {
            Logger.error(LogTag.NAVIGATION,
                    this.getClass().getCanonicalName() + " is not initialized. " + t.z());
        }   return null;
    }

    /**
     * navHost must be non-null because its lifecycle is dereferenced below; an id of 0 is logged
     * and leaves the view's id unchanged.
     */
    public void attach(BaseFragment navHost, int componentId) {
        this.navHost = navHost;
        if (componentId == 0) {
            Logger.error(LogTag.NAVIGATION,
                    this.getClass().getSimpleName() + " must have a set id greater than 0. "
                            + "Set id to component in layout by android:id=\"@+id/...\" "
                            + "or programmatically by calling onRestoreInstance(BaseFragment, componentId)"
                            + t.z());
        } else {
            // The framework saves a view's own state only when the view has an id, so this id keys
            // the component's saved Bundle.
            setId(componentId);
        }

        ((n)this.navHost.getLifecycle()).a.e(this);
        this.navHost.getLifecycle().a(this);
    }

    @Override
    public void a(m owner) {
        d_2.d(this, owner);
    }

    @Override
    public void b(m owner) {
        d_2.b(this, owner);
    }

    @Override
    public void c(m owner) {
        d_2.a(this, owner);
    }

    /**
     * Only this callback reaches a subclass hook; the other lifecycle callbacks are passed on to
     * d_2 with this component and the owner.
     */
    @Override
    public void f(m owner) {
        onComponentResume();
    }


    public void onComponentSaveState(){
    }

    public void onComponentResume(){
    }

    @Deprecated
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.childStates = new SparseArray();

        for(int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).saveHierarchyState(savedState.childStates);
        }

        bundle.putParcelable("KEY_SUPER_STATE", savedState);
        // The hook runs after the children's states are captured and does not receive the bundle.
        onComponentSaveState();
        return bundle;
    }

    @Deprecated
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            savedBundle = (Bundle)state;
            Parcelable superState = savedBundle.getParcelable("KEY_SUPER_STATE");
            if (superState != null) {
                SavedState savedState = (SavedState)superState;
                // Restores the super state first and then the children, in the same order
                // onSaveInstanceState saved them.
                super.onRestoreInstanceState(savedState.getSuperState());

                for(int i = 0; i < getChildCount(); ++i) {
                    getChildAt(i).restoreHierarchyState(savedState.childStates);
                }
                return;
            }
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Freezing only this view stops the framework from walking into the children with the
        // shared container, so child ids repeated across components cannot overwrite each other;
        // the children are saved in onSaveInstanceState instead.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    public void e(m owner) {
        d_2.c(this, owner);
    }

    @Override
    public void g(m owner) {
        d_2.e(this, owner);
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {
            @Override
            public FragmentComponent.SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new FragmentComponent.SavedState(in, loader);
            }

            @Override
            public FragmentComponent.SavedState createFromParcel(Parcel in) {
                return new FragmentComponent.SavedState(in, (ClassLoader)null);
            }

            @Override
            public FragmentComponent.SavedState[] newArray(int size) {
                return new FragmentComponent.SavedState[size];
            }
        };
        public SparseArray childStates;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the super state first and then the SparseArray; the Parcel constructor must
            // read them in this order.
            super.writeToParcel(dest, flags);
            dest.writeSparseArray(childStates);
        }

        private SavedState(Parcel source, ClassLoader loader) {
            super(source);
            // The loader from ClassLoaderCreator lets custom Parcelable child states unmarshal;
            // the one-argument createFromParcel passes null.
            childStates = source.readSparseArray(loader);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }
}
