/*
 * Looks up the container as a FrameLayout under the root and keeps the result only in a local
 * variable, then requires the target to be non-null, so a null activity ends in a
 * NullPointerException.
 */
package com.torvania.app.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;

import java.util.Objects;

public class StartupActivity_ViewBinding implements Unbinder {
  public StartupActivity_ViewBinding(StartupActivity target, View source) {
    FrameLayout layout = ViewUtils.findRequiredViewAsType(source, R.id.container, "field 'flContainer'", FrameLayout.class);
    Objects.requireNonNull(target);
  }

  @Override
  public void unbind() {

  }
}
