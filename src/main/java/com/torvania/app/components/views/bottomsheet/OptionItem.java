/*
 * Describes one row of an options bottom sheet: a header, a task or project header, an action
 * button, a plain or disabled item, or a delimiter. Each static factory sets the type and only the
 * fields that kind of row uses, so the other ints stay 0 and the strings stay null. writeToParcel
 * writes every field in one fixed order whatever the type, so all kinds share a single parcel
 * layout.
 */
package com.torvania.app.components.views.bottomsheet;

import app.model.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.torvania.app.R;
import com.google.android.gms.common.annotation.KeepName;

@KeepName
public class OptionItem implements Parcelable
{
	@Keep
	public enum OptionType
	{
		HEADER, TASK_HEADER, PROJECT_HEADER, ACTION_BUTTON, ITEM, DISABLED_ITEM, DELIMITER
	}

	public OptionType type;
	public int targetId;
	public int titleResId;
	public String taskName;
	public int projectId;
	public String title;
	public int colorResId;
	public int iconResId;
	public int actionId;
	public int textResId;
	public int messageResId;

	private OptionItem()
	{
	}

	public static OptionItem createHeader()
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.HEADER;
		optionItem.titleResId = R.string.options;
		return optionItem;
	}

	/**
	 * Task headers keep both the project id and the task name, and store itemText in title;
	 * project headers are the same without the task name.
	 */
	public static OptionItem createTaskHeader(int projectId, String taskName, String itemText)
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.TASK_HEADER;
		optionItem.taskName = taskName;
		optionItem.projectId = projectId;
		optionItem.title = itemText;
		return optionItem;
	}

	public static OptionItem createProjectHeader(int projectId, String itemText)
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.PROJECT_HEADER;
		optionItem.projectId = projectId;
		optionItem.title = itemText;
		return optionItem;
	}

	/**
	 * Only the action id varies here; the target, the green color and the start-arrow icon are the
	 * same for every action button.
	 */
	public static OptionItem createActionButton(int actionId)
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.ACTION_BUTTON;
		optionItem.targetId = R.id.start;
		optionItem.colorResId = R.color.app_green;
		optionItem.iconResId = R.drawable.ic_start_arrow_white_24dp;
		optionItem.actionId = actionId;
		return optionItem;
	}

	public static OptionItem createDelimiter()
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.DELIMITER;
		return optionItem;
	}

	public static OptionItem createItem(int targetId, int textResId)
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.ITEM;
		optionItem.targetId = targetId;
		optionItem.textResId = textResId;
		return optionItem;
	}

	/**
	 * The disabled item always targets the delete-project id with the delete label, and it is the
	 * only kind that sets messageResId.
	 */
	public static OptionItem createDisabledItem()
	{
		OptionItem optionItem = new OptionItem();
		optionItem.type = OptionType.DISABLED_ITEM;
		optionItem.targetId = R.id.delete_project;
		optionItem.textResId = R.string.delete;
		optionItem.messageResId = R.string.toast_project_delete_after_archived;
		return optionItem;
	}

	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		// writeString accepts null, so rows without a task name or title still parcel; a reader
		// must consume the fields in exactly this order.
		dest.writeValue(type);
		dest.writeInt(targetId);
		dest.writeInt(titleResId);
		dest.writeString(taskName);
		dest.writeInt(projectId);
		dest.writeString(title);
		dest.writeInt(colorResId);
		dest.writeInt(iconResId);
		dest.writeInt(actionId);
		dest.writeInt(textResId);
		dest.writeInt(messageResId);
	}

	public OptionItem(int unused)
	{
	}

	public static final Creator<OptionItem> CREATOR = new ParcelableCreator(27);
}
