/*
 * Checks a pool of capacity 1 built by Pools.createPool. acquire() calls the factory only when the
 * pool is empty. release() keeps an item only while there is room, returns whether it was kept and
 * sets the item's PoolState.inPool flag. acquire() hands back the kept item and clears the flag.
 * Item does nothing but expose its PoolState.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    static final class Item implements Pools.Poolable {
        final StateVerifier.PoolState state = new StateVerifier.PoolState();

        @NonNull
        @Override
        public StateVerifier.PoolState getState() {
            return state;
        }
    }

    @Test
    public void acquireReusesReleasedItemsUpToThePoolSize() {
        // A one-element array lets the factory lambda count its calls; two calls show that a
        // pooled item is reused and not recreated.
        int[] created = {0};
        Pools.ManagedPool<Item> pool = Pools.createPool(1, () -> {
            created[0]++;
            return new Item();
        });

        Item first = pool.acquire();
        Item second = pool.acquire();
        assertEquals(2, created[0]);
        assertNotSame(first, second);
        assertFalse(first.state.inPool);

        assertTrue(pool.release(first));
        assertTrue(first.state.inPool);
        // the pool holds one item, so a second release is refused
        assertFalse(pool.release(second));

        assertSame(first, pool.acquire());
        assertFalse(first.state.inPool);
        assertEquals(2, created[0]);
    }
}
