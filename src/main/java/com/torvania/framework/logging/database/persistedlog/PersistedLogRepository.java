/*
 * Declares one call returning an observable result that wraps a Uri for the log file.
 */
package com.torvania.framework.logging.database.persistedlog;

import android.net.Uri;

import com.torvania.framework.entities.LiveResult;
import com.torvania.framework.entities.ResourceDataWrapper;

public interface PersistedLogRepository {

    LiveResult<ResourceDataWrapper<Uri>> getLogFileUri();
}
