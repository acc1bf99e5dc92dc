/*
 * Reacts to LiveData values for the customer care screen in one of two modes, chosen by type. In
 * mode 0 it takes a wrapped log file URI and builds a send intent with a fixed recipient and a
 * subject stamped with the current time. It attaches the URI as a stream with read permission and
 * opens a chooser. A missing wrapper or URI shows a failure toast instead. Any other type treats
 * the value as a token string and shows it after a label in the fragment's token view.
 * grantStreams copies the attached URIs into clip data for both send actions.
 */
package com.torvania.app.fragments.settings.customercare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.torvania.app.R;
import com.torvania.framework.entities.ResourceDataWrapper;

import java.util.ArrayList;

import org.joda.time.DateTime;

import app.timeformat.DateTimeFormats;

public final class CustomerCareObserver implements Observer {

    /**
     * 0 selects the log-sharing branch; any other value selects the token display branch.
     */
    public final int type;

    public final CustomerCareFragment fragment;

    public CustomerCareObserver(CustomerCareFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        switch (type) {
            case 0:
                ResourceDataWrapper uriWrapper = (ResourceDataWrapper) data;
                if (uriWrapper != null && uriWrapper.getData() != null) {
                    Uri uri = (Uri) uriWrapper.getData();
                    // Without a host activity there is nothing to start the chooser from, so the
                    // value is dropped without the failure toast.
                    if (fragment.getActivity() != null) {
                        Context activity = fragment.getActivity();
                        // Compose an e-mail share intent with the log file attached
                        Intent intent = new Intent().setAction("android.intent.action.SEND");
                        // The calling package is written under both the AndroidX key and the older
                        // support-library key, so a receiver reading either one finds it.
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // Walk the context chain to find the hosting activity
                        Context context = activity;
                        Activity callingActivity;
                        // Unwraps ContextWrapper layers until an Activity turns up. Activity is
                        // itself a ContextWrapper, so the first check only ends the search, with
                        // null, on a plain Context. For example, an Activity stops on the first
                        // pass, and a wrapper around an Activity takes one getBaseContext step.
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                callingActivity = null;
                                break;
                            }
                            if (context instanceof Activity) {
                                callingActivity = (Activity) context;
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                        // The calling-activity extras are added only when the walk found an
                        // Activity.
                        if (callingActivity != null) {
                            ComponentName componentName = callingActivity.getComponentName();
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                        }
                        ArrayList<String> recipients = new ArrayList<>();
                        recipients.add("logs@support.example");
                        DateTime time = DateTime.now();
                        // Appends the current time, formatted with DateTimeFormats.dateTime24, so
                        // repeated shares carry different subjects.
                        intent.putExtra("android.intent.extra.SUBJECT", "Boosted Log " + DateTimeFormats.dateTime24.print(time));
                        ArrayList<Uri> streams;
                        if (uri != null) {
                            streams = new ArrayList<>();
                            streams.add(uri);
                        } else {
                            streams = null;
                        }
                        intent.setType("text/plain");
                        CharSequence chooserTitle = activity.getText(R.string.share_logs);
                        // Any recipients already on the intent are appended after the fixed one.
                        // This intent is new and carries no EMAIL extra, so existingCount is 0 and
                        // emails has length 1.
                        String[] existingEmails = intent.getStringArrayExtra("android.intent.extra.EMAIL");
                        int existingCount;
                        if (existingEmails != null) {
                            existingCount = existingEmails.length;
                        } else {
                            existingCount = 0;
                        }
                        // Sized to hold both lists: toArray fills the fixed recipients first, and
                        // arraycopy places the existing ones after them at offset
                        // recipients.size().
                        String[] emails = new String[recipients.size() + existingCount];
                        recipients.toArray(emails);
                        if (existingEmails != null) {
                            System.arraycopy(existingEmails, 0, emails, recipients.size(), existingCount);
                        }
                        intent.putExtra("android.intent.extra.EMAIL", emails);
                        // Several streams use SEND_MULTIPLE with a list extra, and one stream uses
                        // SEND with a single STREAM extra. With no stream, the extra, the clip
                        // data and the read-grant flag are all cleared, so no permission is
                        // granted without an attachment.
                        if (streams != null && streams.size() > 1) {
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", streams);
                            grantStreams(intent, streams);
                        } else {
                            intent.setAction("android.intent.action.SEND");
                            if (streams != null && !streams.isEmpty()) {
                                intent.putExtra("android.intent.extra.STREAM", (Parcelable) streams.get(0));
                                grantStreams(intent, streams);
                            } else {
                                intent.removeExtra("android.intent.extra.STREAM");
                                intent.setClipData(null);
                                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                        // A null IntentSender means no callback reports which target the user
                        // picked.
                        fragment.startActivity(Intent.createChooser(intent, chooserTitle, null));
                    }
                } else {
                    // Reached when the wrapper or its data is null, that is, when no log file URI
                    // was produced.
                    Toast.makeText(fragment.getContext(), R.string.create_logs_failed,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Assumes the value is a String. The label and a space go in front, so a null
                // token displays as the label followed by the word null.
                String token = (String) data;
                fragment.binding.firebaseToken.setText(
                        fragment.getString(R.string.firebase_token) + " " + token);
                break;
        }
    }

    /** Puts the streams into the intent's clip data with a read grant, as ShareCompat does. */
    private static void grantStreams(Intent intent, ArrayList<Uri> streams) {
        // The clip's MIME type list holds the intent's current type, which is text/plain because
        // setType runs before this helper. The first stream becomes the first item, and the loop
        // adds the rest in order.
        ClipData clip = new ClipData(null, new String[]{intent.getType()}, new ClipData.Item(streams.get(0)));
        for (int i = 1; i < streams.size(); i++) {
            clip.addItem(new ClipData.Item(streams.get(i)));
        }
        intent.setClipData(clip);
        // Lets the app that receives the intent read the content URIs carried in the clip data.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
