/*
 * Growable ring buffer that rejects nulls, adds only at the tail and removes from either end.
 * Capacity is always a power of two, so indices wrap with a bit mask instead of a modulo. addLast
 * doubles the storage as soon as tail meets head, so pollFirst and pollLast never see a full array
 * and can treat a null slot as meaning empty. The class has no internal synchronisation.
 */
package app.api.task;

/**
 * 基于 {@link java.util.ArrayDeque} 思路的循环数组双端队列，
 * 支持在尾部插入元素，以及从头部或尾部取出元素。
 */
public class CircularDeque<E> {

    /**
     * The array in which the elements of the deque are stored.
     * The capacity of the deque is the length of this array, which is
     * always a power of two. The array is never allowed to become
     * full, except transiently within an addX method where it is
     * resized (see doubleCapacity) immediately upon becoming full,
     * thus avoiding head and tail wrapping around to equal each
     * other.  We also guarantee that all array cells not holding
     * deque elements are always null.
     */
    public transient E[] elements;

    /**
     * The index of the element at the head of the deque (which is the
     * element that would be removed by pollFirst()); or an
     * arbitrary number equal to tail if the deque is empty.
     */
    public transient int head;

    /**
     * The index at which the next element would be added to the tail
     * of the deque (via addLast(E)).
     */

    public transient int tail;
    private static final int MIN_INITIAL_CAPACITY = 8;

    // ******  Array allocation and resizing utilities ******

    /**
     * Allocates empty array to hold the given number of elements.
     *
     * @param numElements the number of elements to hold
     */
    @SuppressWarnings("unchecked")
    private void allocateElements(int numElements) {
        // The bit smearing rounds up to the next power of two. 10 (1010b) becomes 15 (1111b) and
        // then 16. An exact power such as 8 also becomes 16, and any request below 8 gets 8.
        int initialCapacity = MIN_INITIAL_CAPACITY;
        // Find the best power of two to hold elements.
        if (numElements >= initialCapacity) {
            initialCapacity = numElements;
            initialCapacity |= (initialCapacity >>>  1);
            initialCapacity |= (initialCapacity >>>  2);
            initialCapacity |= (initialCapacity >>>  4);
            initialCapacity |= (initialCapacity >>>  8);
            initialCapacity |= (initialCapacity >>> 16);
            initialCapacity++;

            // A request above 2^30 overflows to 2^31, which is negative, so the shift falls back
            // to 2^30.
            if (initialCapacity < 0)   // Too many elements, must back off
                initialCapacity >>>= 1;// Good luck allocating 2 ^ 30 elements
        }
        elements = (E[]) new Object[initialCapacity];
    }

    /**
     * Doubles the capacity of this deque.  Call only when full, i.e.,
     * when head and tail have wrapped around to become equal.
     */
    private void doubleCapacity() {
        // Worked example: length 8 with head 3. Slots 3..7 move to 0..4 and slots 0..2 move to
        // 5..7, so the elements sit in order from index 0. Afterwards head is 0, tail is 8 and the
        // length is 16.
        int p = head;
        int n = elements.length;
        int r = n - p; // number of elements to the right of p
        int newCapacity = n << 1;
        // Doubling 2^30 overflows to a negative value, which is rejected here.
        if (newCapacity < 0)
            throw new IllegalStateException("Sorry, deque too big");
        Object[] a = new Object[newCapacity];
        System.arraycopy(elements, p, a, 0, r);
        System.arraycopy(elements, 0, a, r, p);
        elements = (E[])a;
        head = 0;
        tail = n;
    }

    /**
     * Constructs an empty array deque with an initial capacity
     * sufficient to hold the specified number of elements.
     *
     * @param numElements lower bound on initial capacity of the deque
     */
    public CircularDeque(int numElements) {
        allocateElements(numElements);
    }

    /**
     * Inserts the specified element at the end of this deque.
     *
     * @param e the element to add
     * @return {@code true}
     * @throws NullPointerException if the specified element is null
     */
    public boolean addLast(E e) {
        if (e == null)
            throw new NullPointerException("e == null");
        // Nulls are rejected above because a null slot is how the poll methods detect an empty
        // deque.
        elements[tail] = e;
        // The mask wraps the index: with length 8, tail 7 advances to 8 & 7 = 0.
        if ( (tail = (tail + 1) & (elements.length - 1)) == head)
            doubleCapacity();
        return true;
    }

    /**
     * Retrieves and removes the head of the queue represented by this deque.
     *
     * @return the head of the queue represented by this deque, {@code null} for empty queue.
     */
    public E pollFirst() {
        int h = head;
        E result = elements[h]; // Element is null if deque empty
        if (result == null) return null;
        // Nulling the slot keeps the rule that free cells are null and lets the element be
        // garbage-collected.
        elements[h] = null;     // Must null out slot
        head = (h + 1) & (elements.length - 1);
        return result;
    }

    /**
     * Retrieves and removes the tail of the queue represented by this deque.
     *
     * @return the tail of the queue represented by this deque
     */
    public E pollLast() {
        // Stepping back wraps the same way: with tail 0 and length 8, (-1) & 7 = 7, the last slot.
        int t = (tail - 1) & (elements.length - 1);
        E result = elements[t];
        if (result == null) return null;
        elements[t] = null;
        tail = t;
        return result;
    }
}
