package app.model

import android.content.Intent
import android.content.IntentSender
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.appcompat.widget.m_2
import androidx.appcompat.widget.x0_2
import androidx.fragment.app.f1_2
import androidx.fragment.app.n1_2
import androidx.fragment.app.s1_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.recyclerview.widget.n2_2
import androidx.recyclerview.widget.o2_2
import androidx.recyclerview.widget.o0_2
import androidx.versionedparcelable.ParcelImpl

import app.picker.TimeOfDay
import app.picker.TimeSlots

import cards.CardOptionType

import com.torvania.app.components.views.bottomsheet.CardOptionItem
import com.torvania.app.components.views.bottomsheet.OptionItem
import com.torvania.app.domain.model.GoalConfig

import records.ParcelRecord

import receiver.ParcelableReceiver
import receiver.ReceiverInterface
import receiver.ReceiverProxy
import receiver.ReceiverStub

import result.ActivityResultData
import result.IntentSenderData

import state.SavedValueState

import java.util.ArrayList
import java.util.Arrays
import java.util.TreeSet

/**
 * One creator serves every type below; type picks both the class read here and the array type from
 * newArray, so both whens must use the same numbers. Any unlisted type is read as ParcelImpl.
 */
class ParcelableCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

        /**
         * Covers the deprecated class-loader overloads of readParcelable and readArrayList.
         */
        @Suppress("DEPRECATION")
        override fun createFromParcel(parcel: Parcel): Any? {
            return when(type) {
                0 -> GoalConfig(parcel)
                1 -> MediaItem(parcel)

                // MediaDescription
                2 -> MediaDescription.CREATOR.createFromParcel(parcel)?.run {
                    var mediaUri: Uri? = null
                    var descriptionExtras: Bundle? = extras
                    if (descriptionExtras != null) {
                        // Bundle unparcels its contents lazily on first access, so the class
                        // loader is set before getParcelable.
                        descriptionExtras!!.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                        mediaUri = descriptionExtras!!.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    }
                    if (mediaUri != null) {
                        // The two helper keys alone mean the sender had no extras, so null is
                        // restored; otherwise both keys are stripped and only the caller's own
                        // extras remain.
                        if (descriptionExtras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && descriptionExtras!!.size() == 2
                        ) {
                            descriptionExtras = null
                        } else {
                            descriptionExtras!!.remove("android.support.v4.media.description.MEDIA_URI")
                            descriptionExtras!!.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }

                    // A uri found in the extras takes precedence over the description's own media
                    // uri.
                    val uri = if (mediaUri == null) getMediaUri() else mediaUri

                    MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        iconBitmap,
                        iconUri,
                        descriptionExtras,
                        uri
                    ).apply { j = this@run }
                }

                // MediaMetadata
                3 -> MediaMetadataCompat(parcel)

                // RatingCompat
                4 -> {
                    // The int is read before the float; swapping them misreads both.
                    RatingCompat(parcel.readInt(), parcel.readFloat())
                }

                // QueueItem
                5 -> QueueItem(parcel)

                // ResultReceiverWrapper
                6 -> ResultReceiverWrapper().apply {
                    a = ResultReceiver.CREATOR.createFromParcel(parcel)
                }

                // Token
                7 -> Token(parcel.readParcelable<Parcelable>(null))

                // ParcelableVolumeInfo
                8 -> ParcelableVolumeInfo().apply {
                    // Parcel keeps no field names, so reads must follow the writer's order
                    // exactly; here that is a, c, d, e, b, not alphabetical.
                    this.a = parcel.readInt()
                    this.c = parcel.readInt()
                    this.d = parcel.readInt()
                    this.e = parcel.readInt()
                    this.b = parcel.readInt()
                }

                // PlaybackState
                9 -> PlaybackStateCompat(parcel)

                10 -> m_2().apply {
                    a = parcel.readInt()
                }

                11 -> x0_2(parcel).apply {
                    // The flag is stored as a byte and any non-zero value reads as true.
                    a = parcel.readByte().toInt() != 0
                }

                12 -> b_2(parcel)

                13 -> c_2(parcel)

                14 -> f1_2().apply {
                    a = parcel.readString()
                    b = parcel.readInt()
                }

                15 -> n1_2().apply {
                    e = null
                    f = ArrayList()
                    g = ArrayList()
                    // A list or array written as null comes back null from these create calls. The
                    // order a, b, c, d, e, f, g, i must match the writer.
                    a = parcel.createStringArrayList()
                    b = parcel.createStringArrayList()
                    c = parcel.createTypedArray(b_2.CREATOR)
                    d = parcel.readInt()
                    e = parcel.readString()
                    f = parcel.createStringArrayList()
                    g = parcel.createTypedArrayList(c_2.CREATOR)
                    i = parcel.createTypedArrayList(f1_2.CREATOR)
                }

                16 -> s1_2(parcel)

                17 -> o0_2().apply {
                    a = parcel.readInt()
                    b = parcel.readInt()
                    // Only exactly 1 reads as true; any other int is false.
                    c = parcel.readInt() == 1
                }

                18 -> n2_2().apply {
                    a = parcel.readInt()
                    b = parcel.readInt()
                    d = parcel.readInt() == 1
                    // Parcel.readIntArray reads its own length and throws if it differs from the
                    // array passed in, so a non-empty list carries its count twice. For zero or
                    // less, nothing more is read and c is not assigned.
                    val listSize = parcel.readInt()
                    if (listSize > 0) {
                        c = IntArray(listSize).apply { parcel.readIntArray(this) }
                    }
                }

                19 -> o2_2().apply {
                    a = parcel.readInt()
                    b = parcel.readInt()
                    c = parcel.readInt()
                    // Same length rule as above, for both arrays; the counts stay in c and e.
                    if (c > 0) {
                        d = IntArray(c).apply { parcel.readIntArray(this) }
                    }
                    e = parcel.readInt()
                    if (e > 0) {
                        f = IntArray(e).apply { parcel.readIntArray(this) }
                    }
                    // Three flags follow as ints in the order i, j, o, then a list whose elements
                    // load with n2_2's class loader.
                    i = parcel.readInt() == 1
                    j = parcel.readInt() == 1
                    o = parcel.readInt() == 1
                    g = parcel.readArrayList(n2_2::class.java.classLoader)
                }

                // ParcelableReceiver: wraps the binder in a local interface or a proxy
                20 -> {
                    val parcelableReceiver = ParcelableReceiver()
                    // A null binder leaves receiver null.
                    val binder: IBinder? = parcel.readStrongBinder()
                    // reading it makes sure the stub class is initialized
                    ReceiverStub.initMarker
                    var receiver: ReceiverInterface? = null
                    if (binder != null) {
                        // A binder from this process hands back its own object, so calls go
                        // straight to it; any other binder is wrapped in a proxy that forwards
                        // calls to it.
                        val localInterface: IInterface? = binder.queryLocalInterface(ReceiverInterface.DESCRIPTOR)
                        if (localInterface != null && localInterface is ReceiverInterface) {
                            receiver = localInterface
                        } else {
                            val proxy = ReceiverProxy()
                            receiver = proxy
                            proxy.remote = binder
                        }
                    }
                    parcelableReceiver.receiver = receiver
                    parcelableReceiver
                }

                // ActivityResultData
                21 -> ActivityResultData(parcel)

                // IntentSenderData
                22 -> {
                    val intentSender: IntentSender =
                        parcel.readParcelable(IntentSender::class.java.classLoader)!!
                    val fillInIntent = parcel.readParcelable<Intent?>(Intent::class.java.classLoader)
                    val flagsMask = parcel.readInt()
                    val flagsValues = parcel.readInt()
                    IntentSenderData(intentSender, fillInIntent, flagsMask, flagsValues)
                }

                // TimeSlots: the remaining times are the selectable ones minus the disabled ones
                23 -> {
                    val timeSlots = TimeSlots()
                    // Both sets are attached before the reads, so filling them fills the fields.
                    // TreeSet keeps them sorted and drops duplicates by TimeOfDay's ordering.
                    val selectableTimes = TreeSet<TimeOfDay>()
                    timeSlots.selectableTimes = selectableTimes
                    val disabledTimes = TreeSet<TimeOfDay>()
                    timeSlots.disabledTimes = disabledTimes
                    timeSlots.remainingTimes = TreeSet<TimeOfDay>()
                    timeSlots.minTime = parcel.readParcelable(TimeOfDay::class.java.classLoader)
                    timeSlots.maxTime = parcel.readParcelable(TimeOfDay::class.java.classLoader)
                    val creator = TimeOfDay.CREATOR
                    selectableTimes.addAll(Arrays.asList(*parcel.createTypedArray(creator)))
                    disabledTimes.addAll(Arrays.asList(*parcel.createTypedArray(creator)))
                    // Remaining times are recomputed, not read. For selectable 9:00, 9:30, 10:00
                    // and disabled 9:30 the result is 9:00 and 10:00; a disabled time that is not
                    // selectable changes nothing.
                    val remainingTimes = TreeSet<TimeOfDay>(selectableTimes)
                    remainingTimes.removeAll(disabledTimes)
                    timeSlots.remainingTimes = remainingTimes
                    timeSlots
                }

                // TimeOfDay
                24 -> TimeOfDay().apply {
                    hour = parcel.readInt()
                    minute = parcel.readInt()
                    second = parcel.readInt()
                }

                // SavedValueState
                25 -> SavedValueState(parcel).apply {
                    // The constructor consumes its part of the parcel first, so value is read
                    // after it.
                    value = parcel.readInt()
                }

                26 -> CardOptionItem(0).apply {
                    cardType = parcel.readValue(CardOptionType::class.java.classLoader) as CardOptionType?
                    titleResId = parcel.readInt()
                    iconResId = parcel.readInt()
                }
                27 -> OptionItem(0).apply {
                    // The order differs from CardOptionItem: the icon id comes before the title id
                    // here.
                    optionType = parcel.readValue(OptionItem.OptionType::class.java.classLoader) as OptionItem.OptionType?
                    iconResId = parcel.readInt()
                    titleResId = parcel.readInt()
                    title = parcel.readString()
                    subtitleResId = parcel.readInt()
                    subtitle = parcel.readString()
                    iconColor = parcel.readInt()
                    titleColor = parcel.readInt()
                    subtitleColor = parcel.readInt()
                    backgroundColor = parcel.readInt()
                    itemId = parcel.readInt()
                }
                28 -> ParcelRecord(parcel)
                else -> ParcelImpl(parcel)
            }
        }

        /**
         * Each array has the element class of the matching createFromParcel branch. The cast
         * succeeds because JVM arrays are covariant, but storing an object of another class throws
         * ArrayStoreException.
         */
        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<Any?> {
            return when(type) {
                0 -> arrayOfNulls<GoalConfig>(size)
                1 -> arrayOfNulls<MediaItem>(size)
                2 -> arrayOfNulls<MediaDescriptionCompat>(size)
                3 -> arrayOfNulls<MediaMetadataCompat>(size)
                4 -> arrayOfNulls<RatingCompat>(size)
                5 -> arrayOfNulls<QueueItem>(size)
                6 -> arrayOfNulls<ResultReceiverWrapper>(size)
                7 -> arrayOfNulls<Token>(size)
                8 -> arrayOfNulls<ParcelableVolumeInfo>(size)
                9 -> arrayOfNulls<PlaybackStateCompat>(size)
                10 -> arrayOfNulls<m_2>(size)
                11 -> arrayOfNulls<x0_2>(size)
                12 -> arrayOfNulls<b_2>(size)
                13 -> arrayOfNulls<c_2>(size)
                14 -> arrayOfNulls<f1_2>(size)
                15 -> arrayOfNulls<n1_2>(size)
                16 -> arrayOfNulls<s1_2>(size)
                17 -> arrayOfNulls<o0_2>(size)
                18 -> arrayOfNulls<n2_2>(size)
                19 -> arrayOfNulls<o2_2>(size)
                20 -> arrayOfNulls<ParcelableReceiver>(size)
                21 -> arrayOfNulls<ActivityResultData>(size)
                22 -> arrayOfNulls<IntentSenderData>(size)
                23 -> arrayOfNulls<TimeSlots>(size)
                24 -> arrayOfNulls<TimeOfDay>(size)
                25 -> arrayOfNulls<SavedValueState>(size)
                26 -> arrayOfNulls<CardOptionItem>(size)
                27 -> arrayOfNulls<OptionItem>(size)
                28 -> arrayOfNulls<ParcelRecord>(size)
                else -> arrayOfNulls<ParcelImpl>(size)
            } as Array<Any?>
        }

    }
