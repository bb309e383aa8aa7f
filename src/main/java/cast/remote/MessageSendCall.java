/*
 * Adapts a send-message request to RemoteCall. accept forwards the stored namespace and message to
 * zzbk.H with null in the third slot, plus the framework's client cast to zzx and its
 * TaskCompletionSource.
 */
package cast.remote;

import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.cast.zzbk;
import com.google.android.gms.cast.zzbl;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Call class for {@link zzbk#H}
 */
public final class MessageSendCall implements RemoteCall {
    public final zzbk client;

    public final String namespace;
    public final String message;

    public MessageSendCall(zzbk client, String namespace, String message, zzbl ignored) {
        this.client = client;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) {
        // The parameter named client shadows the field, so this.client is the zzbk and client is
        // the object the framework supplies.
        this.client.H(namespace, message, null, (zzx) client, (TaskCompletionSource) taskCompletionSource);
    }
}
