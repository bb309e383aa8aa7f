/*
 * Splits text lazily into string pieces. Subclasses find where a separator starts and ends, and
 * computeNext moves offset from one piece to the next; once offset is -1 it calls endOfData and
 * returns null. limit counts how many pieces remain.
 */
package firebase.auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzad;

public abstract class SplittingIterator extends LookaheadIterator {
    public int offset = 0;
    public int limit;
    public final CharSequence text;

    public SplittingIterator(final zzad splitter, final CharSequence text) {
        zzad.a(splitter);
        this.limit = Integer.MAX_VALUE;
        this.text = text;
    }

    public abstract int separatorEnd(int separatorPosition);

    public abstract int separatorStart(int start);

    @Override
    public final Object computeNext() {
        int start = this.offset;
        int end;
        while (true) {
            int current = this.offset;
            if (current == -1) {
                this.endOfData();
                return null;
            }
            end = this.separatorStart(current);
            int next;
            // With no separator left, the piece runs to the end of the text, and offset -1 makes
            // the next call finish.
            if (end == -1) {
                end = this.text.length();
                this.offset = -1;
                next = -1;
            } else {
                next = this.separatorEnd(end);
                this.offset = next;
            }
            // next equals start only when a separator of zero length sits right at start. For
            // example, a match at 0 that ends at 0 moves offset to 1, so the search goes on from 1
            // instead of looping in place.
            if (next != start) {
                break;
            }
            // empty piece: skip one character and look again
            next++;
            this.offset = next;
            if (next > this.text.length()) {
                this.offset = -1;
            }
        }
        // characters are read here but nothing is trimmed
        if (start < end) {
            this.text.charAt(start);
        }
        if (start < end) {
            this.text.charAt(end - 1);
        }
        int remaining = this.limit;
        // The last allowed piece takes the rest of the text unsplit. For example, limit 2 on
        // "a,b,c" gives "a" and then "b,c".
        if (remaining == 1) {
            end = this.text.length();
            this.offset = -1;
            if (end > start) {
                this.text.charAt(end - 1);
            }
        } else {
            this.limit = remaining - 1;
        }
        return this.text.subSequence(start, end).toString();
    }
}
