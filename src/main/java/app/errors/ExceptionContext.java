/*
 * Builds a text report from an optional message and the key/value pairs in the public contexts
 * list, numbering the pairs from 1. Each list element must be a Map.Entry, or the cast in
 * buildMessage throws ClassCastException.
 */
package app.errors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ExceptionContext implements Serializable {
    public final ArrayList contexts = new ArrayList();

    public final String buildMessage(String msg) {
        StringBuilder buffer = new StringBuilder(256);

        if (msg != null) {
            buffer.append(msg);
        }

        ArrayList contexts = this.contexts;
        if (!contexts.isEmpty()) {
            // The newline is added only after a non-empty message. With no entries the result is
            // just the message, or an empty string when msg is null.
            if (buffer.length() > 0) {
                buffer.append('\n');
            }
            buffer.append("Exception Context:\n");

            Iterator it = contexts.iterator();
            int i = 0;
            while (it.hasNext()) {
                // Each entry is written with its 1-based position as key=value
                Map.Entry entry = (Map.Entry) it.next();
                buffer.append("\t[").append(++i).append(':').append(entry.getKey()).append('=')
                        .append(entry.getValue()).append("]\n");
            }

            buffer.append("---------------------------------");
        }

        return buffer.toString();
    }
}
