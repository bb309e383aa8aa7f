/*
 * Array-backed list whose first size slots hold the elements; the array grows by about half when
 * full. Each mutator calls ensureMutable before touching the array and increments modCount
 * afterwards. EMPTY is a shared zero-length instance on which zzb is called once in the static
 * block. zzd copies the contents into a new list with a larger capacity.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzzq;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ProtoArrayList extends AbstractMessageList implements RandomAccess {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new Object[0], 0);

    static {
        EMPTY.zzb();
    }

    /**
     * Slots from size up to elements.length are spare capacity; only indices below size count as
     * elements.
     */
    public Object[] elements;
    public int size;

    public ProtoArrayList(Object[] elements2, int size2) {
        this.elements = elements2;
        this.size = size2;
    }

    public static ProtoArrayList emptyList() {
        return EMPTY;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        if (index >= 0) {
            int i;
            // An index equal to size is allowed, and appends at the end.
            if (index <= (i = this.size)) {
                Object[] array = this.elements;
                if (i < array.length) {
                    System.arraycopy(array, index, array, index + 1, i - index);
                } else {
                    // Growth example: a full array of length 4 becomes 4*3/2+1 = 7. The two copies
                    // leave a one-slot gap at index for the new element.
                    array = new Object[i * 3 / 2 + 1];
                    System.arraycopy(this.elements, 0, array, 0, index);
                    System.arraycopy(this.elements, index, array, index + 1, this.size - index);
                    this.elements = array;
                }
                this.elements[index] = element;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object object = array[index];
        int i = this.size;
        // Removing the last element needs no shift; only size goes down.
        if (index < i - 1) {
            System.arraycopy(array, index + 1, array, index, i - index - 1);
        }
        this.size--;
        this.modCount++;
        return object;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] array = this.elements;
        Object object = array[index];
        array[index] = element;
        this.modCount++;
        return object;
    }

    @Override
    public final zzzq zzd(int i) {
        // The new capacity must be at least size, so Arrays.copyOf never cuts off elements; a
        // smaller value throws IllegalArgumentException.
        if (i >= this.size) {
            return new ProtoArrayList(Arrays.copyOf(this.elements, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int i = this.size;
        Object[] array = this.elements;
        if (i == array.length) {
            // Starting from a length-0 array, 0*3/2+1 gives capacity 1, so even the first add has
            // room.
            this.elements = Arrays.copyOf(array, i * 3 / 2 + 1);
        }
        // The array is read again after a possible reallocation, so the write goes to the current
        // array.
        array = this.elements;
        int j = this.size;
        this.size = j + 1;
        array[j] = element;
        this.modCount++;
        return true;
    }
}
