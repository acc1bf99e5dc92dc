/*
 * Rebuilds the two launch arguments of a simple options card dialog from a Bundle and serves them
 * through typed getters over one shared map. fromBundle must run first, because the getters only
 * read what it stored. It throws IllegalArgumentException when either value is absent, so a
 * returned instance holds both keys. equals, hashCode and toString all read through the getters
 * and see the same map contents.
 */
package com.torvania.app.fragments.bottompopup;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.torvania.app.components.views.bottomsheet.CardOptionItem;

import java.util.Arrays;
import java.util.HashMap;

import bundles.BundleUtils;

public final class SimpleOptionsCardDialogFragmentArgs {
  /**
   * Keys are the Bundle key strings. Values are a boxed Integer for the destination id and a
   * CardOptionItem array, which the getters cast back.
   */
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static SimpleOptionsCardDialogFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SimpleOptionsCardDialogFragmentArgs __result = new SimpleOptionsCardDialogFragmentArgs();
    // The destination id is checked through BundleUtils.hasKey rather than containsKey, and the
    // else branch throws when that check fails.
    if (BundleUtils.hasKey(bundle, SimpleOptionsCardDialogFragmentArgs.class, "resultDestinationId")) {
      int resultDestinationId;
      resultDestinationId = bundle.getInt("resultDestinationId");
      __result.arguments.put("resultDestinationId", resultDestinationId);
    } else {
      throw new IllegalArgumentException("Required argument \"resultDestinationId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("cardOptionItems")) {
      CardOptionItem[] cardOptionItems;
      // A Parcelable[] cannot be cast to CardOptionItem[] as a whole, so its elements are copied
      // into a new array of the right type. An element of another type makes arraycopy throw
      // ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("cardOptionItems");
      if (__array != null) {
        cardOptionItems = new CardOptionItem[__array.length];
        System.arraycopy(__array, 0, cardOptionItems, 0, __array.length);
      } else {
        cardOptionItems = null;
      }
      // A key that is present but mapped to null ends up here, so null is rejected just like a
      // missing key.
      if (cardOptionItems == null) {
        throw new IllegalArgumentException("Argument \"cardOptionItems\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardOptionItems", cardOptionItems);
    } else {
      throw new IllegalArgumentException("Required argument \"cardOptionItems\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
public CardOptionItem[] getCardOptionItems() {
    return (CardOptionItem[]) arguments.get("cardOptionItems");
  }

  @SuppressWarnings("unchecked")
public int getResultDestinationId() {
    return (int) arguments.get("resultDestinationId");
  }

  @SuppressWarnings("unused")
@Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SimpleOptionsCardDialogFragmentArgs that = (SimpleOptionsCardDialogFragmentArgs) object;
    if (arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId")) {
      return false;
    }
    if (getResultDestinationId() != that.getResultDestinationId()) {
      return false;
    }
    if (arguments.containsKey("cardOptionItems") != that.arguments.containsKey("cardOptionItems")) {
      return false;
    }
    if (getCardOptionItems() != null ? !getCardOptionItems().equals(that.getCardOptionItems()) : that.getCardOptionItems() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getResultDestinationId());
    // Arrays.hashCode hashes the items element by element and gives 0 for a null array.
    result = 31 * result + java.util.Arrays.hashCode(getCardOptionItems());
    return result;
  }

  @Override
  public String toString() {
    return "SimpleOptionsCardDialogFragmentArgs{"
        + "resultDestinationId=" + getResultDestinationId()
        + ", cardOptionItems=" + getCardOptionItems()
        + "}";
  }
}
