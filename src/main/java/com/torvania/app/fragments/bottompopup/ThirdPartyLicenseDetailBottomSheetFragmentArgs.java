/*
 * Holds the url argument of a licence detail bottom sheet in a map, and compares, hashes and
 * prints instances by that url alone.
 */
package com.torvania.app.fragments.bottompopup;

import java.util.HashMap;

public final class ThirdPartyLicenseDetailBottomSheetFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
public String getUrl() {
    // Returns null when no url key has been put into the map.
    return (String) arguments.get("url");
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
    ThirdPartyLicenseDetailBottomSheetFragmentArgs that = (ThirdPartyLicenseDetailBottomSheetFragmentArgs) object;
    // An absent key and a key stored as null both read as null, so this presence check is what
    // tells them apart.
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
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
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ThirdPartyLicenseDetailBottomSheetFragmentArgs{"
        + "url=" + getUrl()
        + "}";
  }
}
