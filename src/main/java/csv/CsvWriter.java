package csv;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

/**
 * Writes rows of values as CSV lines. A value holding the separator, the quote character or a
 * line break is quoted, and each quote character inside it is preceded by the escape character.
 */
public final class CsvWriter implements Closeable, Flushable {
    private final Writer writer;
    private final char separator;
    private final char quote;
    private final char escape;

    public CsvWriter(Writer writer, char separator, char quote, char escape) {
        this.writer = writer;
        this.separator = separator;
        this.quote = quote;
        this.escape = escape;
    }

    /** Builds the line for values in builder, then writes it, ending with a line break. */
    public void writeNext(StringBuilder builder, String[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            String value = values[i] == null ? "" : values[i];
            boolean quoted = value.indexOf(separator) >= 0 || value.indexOf(quote) >= 0
                    || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0;
            if (quoted) {
                builder.append(quote);
            }
            for (int c = 0; c < value.length(); c++) {
                char ch = value.charAt(c);
                if (quoted && ch == quote) {
                    builder.append(escape);
                }
                builder.append(ch);
            }
            if (quoted) {
                builder.append(quote);
            }
        }
        builder.append('\n');
        writer.write(builder.toString());
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
