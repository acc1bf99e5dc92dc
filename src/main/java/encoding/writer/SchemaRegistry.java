package encoding.writer;

import androidx.datastore.preferences.protobuf.j_2;
import schema.DefaultSchema;

/**
 * Holds one shared instance, built in the static initialiser with its inherited field b set to a
 * new DefaultSchema before INSTANCE is published.
 */
public final class SchemaRegistry extends j_2 {

    public static final SchemaRegistry INSTANCE;

    static {
        SchemaRegistry registry = new SchemaRegistry();
        registry.b = new DefaultSchema();
        INSTANCE = registry;
    }
}
