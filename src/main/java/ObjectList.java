/**
 * A growable list of objects backed by an array that starts with 20 slots and grows by 5 when
 * full. Removal either fills the hole with the last item, which takes constant time but reorders,
 * or shifts later items left to keep order; remove and indexOf match with equals on the stored
 * items.
 */
public final class ObjectList {
    private Object[] items;
    private int size;

    public ObjectList() {
        this(20);
    }

    private ObjectList(final int capacity) {
        this.items = new Object[20];
    }

    public final Object get(final int index) {
        return this.items[index];
    }

    public final void add(final Object item) {
        if (this.size == this.items.length) {
            final Object[] items = new Object[this.items.length + 5];
            System.arraycopy(this.items, 0, items, 0, this.size);
            this.items = items;
        }
        this.items[this.size++] = item;
    }

    public final void removeUnordered(final int index) {
        // Removing index 1 from [a, b, c, d] leaves [a, d, c].
        this.items[index] = this.items[this.size - 1];
        this.items[this.size - 1] = null;
        --this.size;
    }

    public final void removeAt(final int index) {
        final int next = index + 1;
        System.arraycopy(this.items, next, this.items, index, this.size - next);
        this.items[--this.size] = null;
    }

    public final void remove(final Object item) {
        int found = -1;
        for (int i = 0; i < this.size; ++i) {
            if (this.items[i].equals(item)) {
                found = i;
                break;
            }
        }
        if (found == -1) {
            System.out.println("Wrong in removeElement! do not find the fix Object");
            return;
        }
        this.removeAt(found);
    }

    public final int size() {
        return this.size;
    }

    public final void clear() {
        // Only resets the count; old references stay in the array until overwritten.
        this.size = 0;
    }

    public final int indexOf(final Object item) {
        int found = -1;
        for (int i = 0; i < this.size; ++i) {
            if (this.items[i].equals(item)) {
                found = i;
                break;
            }
        }
        return found;
    }
}
