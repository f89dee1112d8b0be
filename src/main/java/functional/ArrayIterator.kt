/*
 * Adapts an array to Iterator by forwarding hasNext and next to the array's own iterator.
 */
package functional

class ArrayIterator<T>(array: Array<T>) : Iterator<T> {
    @JvmField
    val delegate: Iterator<T> = array.iterator()
    override fun hasNext(): Boolean {
        return delegate.hasNext()
    }

    override fun next(): T {
        return delegate.next()
    }
}
