/*
 * Orders values of several unrelated types with one comparator: the sort key fixed at construction
 * picks the branch, and each branch casts both arguments to its expected type, so a mismatched key
 * throws ClassCastException.
 */
package com.torvania.app.viewmodel.reports;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

import app.model.GoalHistoryModel;
import app.model.Trackable;

// Compares values in the way selected by the sort key given at construction.
public final class MultiKeyComparator implements Comparator {
	public final int sortKey;
	public MultiKeyComparator(int sortKey) {
		this.sortKey = sortKey;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final int compare(Object first, Object second) {
		switch(this.sortKey) {
			case 0:
				// Longest duration first, then by date
				Trackable firstTrackable = (Trackable)first;
				Trackable secondTrackable = (Trackable)second;
				// Equal durations fall through to ascending date; unequal ones are negated so that
				// the larger duration compares as smaller and sorts first.
				if (!firstTrackable.getDuration().equals(secondTrackable.getDuration())) return -firstTrackable.getDuration().compareTo(secondTrackable.getDuration());
				else return firstTrackable.getDate().compareTo(secondTrackable.getDate());
			case 1:
				// Double.compareTo orders NaN after every other value and -0.0 before 0.0.
				return ((Double)first).compareTo((Double)second);
			case 2:
				return CrashlyticsReportPersistence.d((File)first, (File)second);
			case 3:
				return CrashlyticsReportPersistence.c((File)first, (File)second);
			case 4:
				GoalHistoryModel firstGoal = (GoalHistoryModel)first;
				GoalHistoryModel secondGoal = (GoalHistoryModel)second;
				return firstGoal.minDateInPeriod.compareTo(secondGoal.minDateInPeriod);
			case 5:
				// Shorter arrays first, equal lengths byte by byte
				byte[] firstBytes = (byte[])first;
				byte[] secondBytes = (byte[])second;
				if (firstBytes.length == secondBytes.length) {
					for(int index = 0; index < firstBytes.length; ++index) {
						byte firstByte = firstBytes[index];
						byte secondByte = secondBytes[index];
						if (firstByte != secondByte) {
							// Bytes compare as signed values, so 0xFF (-1) against 0x01 returns -2
							// and 0xFF sorts first.
							return firstByte - secondByte;
						}
					}
					return 0;
				} else {
					return firstBytes.length - secondBytes.length;
				}
			default:
				// Any key outside 0 to 5 uses natural ordering, so both arguments must implement
				// Comparable.
				return ((Comparable)first).compareTo((Comparable)second);
		}
	}
}
