/*
 * Extension schema for messages of type zzzi. That is the only type hasExtensions accepts, and
 * parseExtension finds an extension by asking the registry, given the default instance and the
 * field number.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzaaq;
import com.google.android.gms.internal.firebase_auth_api.zzyi;
import com.google.android.gms.internal.firebase_auth_api.zzyy;
import com.google.android.gms.internal.firebase_auth_api.zzzi;

public final class FullExtensionSchema extends SchemaBase {
    @Override
    public final UnknownFieldHolder getUnknownFields(Object message) {
        UnknownFieldHolder fields = ((zzzi) message).zzb;
        throw null;
    }

    @Override
    public final UnknownFieldHolder getMutableUnknownFields(Object message) {
        zzzi extendable = (zzzi) message;
        throw null;
    }

    @Override
    public final Object parseExtension(zzyy registry, zzaaq defaultInstance, int fieldNumber) {
        // Returns whatever the registry's zzb gives for this default instance and field number;
        // the schema adds no lookup or caching of its own.
        return registry.zzb(defaultInstance, fieldNumber);
    }

    @Override
    public final Object parseMessageExtension(ProtoReader reader, Object extension, zzyy registry, UnknownFieldHolder fields, Object unknownFields, UnknownFieldSupport unknownFieldSupport) {
        throw null;
    }

    @Override
    public final void setUnknownFields(Object message) {
        UnknownFieldHolder fields = ((zzzi) message).zzb;
        throw null;
    }

    @Override
    public final void parseMessageSetItem(ProtoReader reader, Object extension, zzyy registry, UnknownFieldHolder fields) {
        throw null;
    }

    @Override
    public final void parseField(zzyi data, Object extension, zzyy registry, UnknownFieldHolder fields) {
        throw null;
    }

    @Override
    public final boolean hasExtensions(zzaaq message) {
        // Any message that is not a zzzi yields false, and so does null, because instanceof is
        // false for null.
        return message instanceof zzzi;
    }
}
