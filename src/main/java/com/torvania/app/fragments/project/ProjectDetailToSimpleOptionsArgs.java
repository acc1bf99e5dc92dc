/*
 * Describes the navigation from the project detail screen to a bottom sheet of option items. The
 * constructor fixes the result destination to the project detail fragment and stores the required
 * option array, and getArguments copies both into a Bundle, the array as a parcelable array.
 */
package com.torvania.app.fragments.project;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;
import com.torvania.app.components.views.bottomsheet.OptionItem;

import java.util.Arrays;
import java.util.HashMap;

public final class ProjectDetailToSimpleOptionsArgs implements NavDirections
{
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public ProjectDetailToSimpleOptionsArgs(OptionItem[] optionItems)
  {
    // resultDestinationId is not a constructor parameter; every instance built here points back at
    // projectDetailFragment.
    arguments.put("resultDestinationId", R.id.projectDetailFragment);
    // Rejecting null here means that, unless the public map is changed later, both keys are
    // present for getArguments and the getters.
    if (optionItems == null)
    {
      throw new IllegalArgumentException("Argument \"optionItems\" is marked as non-null but was passed a null value.");
    }
    arguments.put("optionItems", optionItems);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments()
  {
    Bundle __result = new Bundle();
    if (arguments.containsKey("resultDestinationId"))
    {
      int resultDestinationId = (int) arguments.get("resultDestinationId");
      __result.putInt("resultDestinationId", resultDestinationId);
    }
    if (arguments.containsKey("optionItems"))
    {
      OptionItem[] optionItems = (OptionItem[]) arguments.get("optionItems");
      // The array goes in through putParcelableArray, so OptionItem must implement Parcelable for
      // this call to compile.
      __result.putParcelableArray("optionItems", optionItems);
    }
    return __result;
  }

  @Override
  public int getActionId()
  {
    return R.id.action_projectDetailFragment_to_simpleOptionsBottomDialogFragment;
  }

  @SuppressWarnings("unchecked")
  public int getResultDestinationId()
  {
    // Casts straight to int with no default; the constructor has already put the fixed
    // projectDetailFragment id.
    return (int) arguments.get("resultDestinationId");
  }

  @SuppressWarnings("unchecked")
  public OptionItem[] getOptionItems()
  {
    return (OptionItem[]) arguments.get("optionItems");
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
    {
        return true;
    }
    if (object == null || getClass() != object.getClass())
    {
        return false;
    }
    ProjectDetailToSimpleOptionsArgs that = (ProjectDetailToSimpleOptionsArgs) object;
    if (arguments.containsKey("resultDestinationId") != that.arguments.containsKey("resultDestinationId"))
    {
      return false;
    }
    if (getResultDestinationId() != that.getResultDestinationId())
    {
      return false;
    }
    if (arguments.containsKey("optionItems") != that.arguments.containsKey("optionItems"))
    {
      return false;
    }
    if (getOptionItems() != null ? !getOptionItems().equals(that.getOptionItems()) : that.getOptionItems() != null)
    {
      return false;
    }
    return getActionId() == that.getActionId();
  }

  @Override
  public int hashCode()
  {
    int result = 1;
    result = 31 * result + getResultDestinationId();
    // Arrays.hashCode hashes the array by its elements, in order.
    result = 31 * result + java.util.Arrays.hashCode(getOptionItems());
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // optionItems prints as the array's default type-and-hash text, not as its elements.
    return "ActionProjectDetailFragmentToSimpleOptionsBottomDialogFragment(actionId=" + getActionId() + "){"
        + "resultDestinationId=" + getResultDestinationId()
        + ", optionItems=" + getOptionItems()
        + "}";
  }
}
