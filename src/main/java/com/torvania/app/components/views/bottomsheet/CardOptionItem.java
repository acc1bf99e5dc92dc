/*
 * Holds one row of a card options list, either a delimiter or a labelled item with an icon, and is
 * built only through the two static factories. writeToParcel flattens it as the type followed by
 * the label and icon resource ids.
 */
package com.torvania.app.components.views.bottomsheet;

import app.model.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.annotation.KeepName;

import options.CardOptionType;

@KeepName
public class CardOptionItem implements Parcelable
{
	public CardOptionType type;
	public int labelResId;
	public int iconResId;

	private CardOptionItem()
	{
	}

	/**
	 * A delimiter carries only its type and leaves both resource ids at 0.
	 */
	public static CardOptionItem createDelimiter()
	{
		CardOptionItem optionItem = new CardOptionItem();
		optionItem.type = CardOptionType.DELIMITER;
		return optionItem;
	}

	public static CardOptionItem createItem(int labelResId, int iconResId)
	{
		CardOptionItem optionItem = new CardOptionItem();
		optionItem.type = CardOptionType.ITEM;
		optionItem.labelResId = labelResId;
		optionItem.iconResId = iconResId;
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
		// The type goes in as a generic value ahead of the two ints, so anything reading the
		// parcel must take them back in this same order.
		dest.writeValue(type);
		dest.writeInt(labelResId);
		dest.writeInt(iconResId);
	}

	public CardOptionItem(int unused)
	{
	}

	public static final Creator<CardOptionItem> CREATOR = new ParcelableCreator(26);
}
