/*
 * Adapts a zzaj list to IndexedIterator, reading each element with get. The size is fixed from
 * list.size() when the iterator is built.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzaj;

public final class ListElementIterator extends IndexedIterator {
    public final zzaj list;

    public ListElementIterator(final zzaj list, final int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    public final Object elementAt(final int index) {
        return this.list.get(index);
    }
}
