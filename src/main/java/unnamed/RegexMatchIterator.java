/*
 * Splits the input text into the index ranges that lie between matches, the way a split would but
 * returning ranges instead of substrings. Each match comes from the input's finder as a (start,
 * length) pair, searched from nextSearchIndex, and position records where the current piece
 * begins. hasNext and next compute at most one range ahead and cache it in nextRange, while state
 * records whether that range is pending, ready or exhausted.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RegexMatchIterator implements Iterator, KMappedMarker {
    public IntRange nextRange;
    public final RegexInput input;
    // -1: not computed yet, 0: no more ranges, 1: nextRange is ready
    public int state;
    public int position;
    public int nextSearchIndex;

    public RegexMatchIterator(RegexInput regexInput) {
        this.input = regexInput;
        this.state = -1;
        // Both indices start at 0, which coerceIn keeps within 0..length.
        this.nextSearchIndex = this.position = RangesKt.coerceIn(0, 0, ((CharSequence) regexInput.text).length());
    }

    public final void calculateNext() {
        RegexInput regexInput = this.input;
        CharSequence charSequence = (CharSequence) regexInput.text;
        int searchIndex = this.nextSearchIndex;
        // A negative index means the final range, up to the end of the text, was already produced,
        // so iteration stops.
        if (searchIndex < 0) {
            this.state = 0;
            this.nextRange = null;
            return;
        }
        if (searchIndex <= charSequence.length()) {
            Pair match = (Pair) ((MatchFinder) regexInput.finder).find(charSequence, this.nextSearchIndex);
            if (match == null) {
                // With no further match, the text from position to the end is the last range, and
                // -1 ends the next call. For "a,b" with a match at 1 of length 1, the first range
                // is 0..0, position becomes 2, and this branch then gives 2..2.
                this.nextRange = new IntRange(this.position, charSequence.length() - 1);
                this.nextSearchIndex = -1;
            } else {
                int matchStart = ((Number) match.getFirst()).intValue();
                int matchLength = ((Number) match.getSecond()).intValue();
                this.nextRange = RangesKt.until(this.position, matchStart);
                int matchEnd = matchStart + matchLength;
                this.position = matchEnd;
                // After an empty match the search moves one character forward; otherwise the same
                // empty match would be found again at the same index forever.
                this.nextSearchIndex = matchLength == 0 ? matchEnd + 1 : matchEnd;
            }
        } else {
            // Reached when the search index has moved past the end after an empty match, so the
            // remaining text becomes the last range.
            this.nextRange = new IntRange(this.position, charSequence.length() - 1);
            this.nextSearchIndex = -1;
        }
        this.state = 1;
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            calculateNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            calculateNext();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        IntRange intRange = this.nextRange;
        this.nextRange = null;
        // Resetting to -1 makes the next hasNext or next compute a fresh range.
        this.state = -1;
        return intRange;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
