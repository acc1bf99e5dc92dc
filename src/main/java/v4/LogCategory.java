package v4;

import com.torvania.framework.logging.IAppLog;

/**
 * The areas that AppLogger messages are filed under; the constant's name is the log tag.
 */
public enum LogCategory implements IAppLog {
    GENERAL,
    TRACKING,
    GOOGLE_DRIVE,
    BACKUP,
    SECURITY,
    REMOTE_CONFIG,
    EXPORT;

    @Override
    public String getTag() {
        return name();
    }
}
