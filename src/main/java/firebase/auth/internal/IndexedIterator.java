/*
 * Two-way list iterator over positions 0 to size. Subclasses supply elementAt, and this class
 * keeps a cursor that sits between elements. next reads at the cursor and then moves forward;
 * previous moves back and then reads, so next followed by previous returns the same element twice.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzam;
import com.google.android.gms.internal.firebase_auth_api.zzw;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends zzam {
    public final int size;
    public int position;

    public IndexedIterator(int size2, int position2) {
        zzw.zzb(position2, size2, "index");
        this.size = size2;
        this.position = position2;
    }

    public abstract Object elementAt(int i);

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.position;
            this.position = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.position - 1;
            this.position = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // At the start this returns -1, as the ListIterator contract expects.
        return this.position - 1;
    }
}
