/*
 * Describes navigation from the third-party licences list to a licence detail bottom sheet,
 * carrying one url string. The constructor rejects null and stores the url in a HashMap.
 * getArguments copies it into a Bundle under "url", and equals and hashCode are based on that
 * string.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class ThirdPartyLicenceDetailDirections implements NavDirections {
  public final HashMap values = new HashMap();

  public ThirdPartyLicenceDetailDirections(@NonNull String url) {
    // Rejecting null up front means getUrl returns a non-null String for every instance built
    // through this constructor.
    if (url == null) {
      throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
    }
    values.put("url", url);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) values.get("url");
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    @SuppressWarnings("UnnecessaryLocalVariable")
    Bundle __outArguments = new Bundle();
    if (values.containsKey("url")) {
      String url = (String) values.get("url");
      __outArguments.putString("url", url);
    }
    return __outArguments;
  }

  @Override
  public int getActionId() {
    return R.id.action_thirdPartyLicencesFragment_to_thirdPartyLicenceDetailBottomSheetFragment;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ThirdPartyLicenceDetailDirections that = (ThirdPartyLicenceDetailDirections) object;
    // Both instances must agree on whether the key is present before their url strings are
    // compared.
    if (values.containsKey("url") != that.values.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash starts at 1 and, with a multiplier of 31, folds in the url's hash and then the action
    // id, so equal urls give equal hashes.
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionThirdPartyLicencesFragmentToThirdPartyLicenceDetailBottomSheetFragment(actionId=" + getActionId() + "){"
        + "url=" + getUrl()
        + "}";
  }
}
