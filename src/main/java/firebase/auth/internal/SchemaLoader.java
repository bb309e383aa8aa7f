/*
 * Supplies two schemas. The lite schema is always a FullExtensionSchema. The full schema is loaded
 * by reflection once, during class initialization.
 */
package firebase.auth.internal;

public final class SchemaLoader {
    public static final SchemaBase LITE_SCHEMA = new FullExtensionSchema();
    public static final SchemaBase FULL_SCHEMA;

    static {
        SchemaBase schema = null;
        try {
            Class<?> cls = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            schema = (SchemaBase) cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // full protobuf runtime not available; getFullSchema reports it
        }
        FULL_SCHEMA = schema;
    }

    public static SchemaBase getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static SchemaBase getFullSchema() {
        SchemaBase schema = FULL_SCHEMA;
        // If the reflective load failed for any reason, FULL_SCHEMA stays null and every call
        // throws IllegalStateException rather than returning null.
        if (schema != null) {
            return schema;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
    }
}
