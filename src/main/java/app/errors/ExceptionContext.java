package app.errors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class ExceptionContext implements Serializable {
    public final ArrayList contexts = new ArrayList();

    /**
     * A null msg adds nothing. The separating newline is added only when some text comes before
     * the context header. With no contexts, the result is just msg.
     */
    public final String buildMessage(String msg) {
        StringBuilder buffer = new StringBuilder(256);

        if (msg != null) {
            buffer.append(msg);
        }

        ArrayList contexts = this.contexts;
        if (!contexts.isEmpty()) {
            if (buffer.length() > 0) {
                buffer.append('\n');
            }
            buffer.append("Exception Context:\n");

            Iterator it = contexts.iterator();
            if (it.hasNext()) {
                // A null entry fails on access, any other entry is of an unexpected type
                if (it.next() == null) {
                    buffer.append("\t[").append(1).append(':');
                    throw null;
                }
                throw new ClassCastException();
            }

            buffer.append("---------------------------------");
        }

        return buffer.toString();
    }
}
