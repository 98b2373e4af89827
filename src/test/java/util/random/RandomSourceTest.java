/*
 * Checks the random sources: RandomBase draws from whatever Random getRandom returns, StoredRandom
 * keeps a separate generator for each thread, and RandomSource.Default stays the same instance
 * after serialization.
 */
package util.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

public class RandomSourceTest {

    @Test
    public void seededSourceDrawsTheSequenceOfItsRandom() {
        // Gives RandomBase a Random seeded with 42; matching a second Random with the same seed
        // shows that nextInt draws from getRandom.
        RandomBase seeded = new RandomBase() {
            private final Random random = new Random(42);

            @Override
            public Random getRandom() {
                return random;
            }
        };
        Random expected = new Random(42);
        for (int i = 0; i < 3; i++) {
            assertEquals(expected.nextInt(), seeded.nextInt());
        }
    }

    @Test
    public void storedRandomKeepsOneGeneratorPerThread() throws Exception {
        StoredRandom stored = new StoredRandom();
        Random mine = stored.getRandom();
        // The same thread gets the same generator on every call.
        assertSame(mine, stored.getRandom());
        Random[] other = new Random[1];
        // Another thread gets its own generator; join makes its result visible before the check.
        Thread thread = new Thread(() -> other[0] = stored.getRandom());
        thread.start();
        thread.join();
        assertNotSame(mine, other[0]);
    }

    @Test
    public void defaultSourceDeserializesToItself() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(RandomSource.Default);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Reading the bytes back gives the very same Default instance, and it still draws
            // numbers afterwards.
            assertSame(RandomSource.Default, in.readObject());
        }
        RandomSource.Default.nextInt();
    }
}
