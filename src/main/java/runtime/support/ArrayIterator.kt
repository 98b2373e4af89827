/*
 * Walks an array from index 0 to its end with a single cursor.
 */
package runtime.support

class ArrayIterator<T>(private val items: Array<T>) : Iterator<T> {
    private var position = 0

    override fun hasNext() = position < items.size

    /**
     * On overrun the post-increment is undone, so the cursor stays at size and later calls fail
     * the same way.
     */
    override fun next(): T = try { items[position++] } catch (e: ArrayIndexOutOfBoundsException) { position--; throw NoSuchElementException(e.message) }
}
