/*
 * Serves getRandom from an ObjectPool of Random instances instead of one generator.
 */
package random.pool

import app.pool.ObjectPool

import java.util.Random

class PooledRandomWaiter : PlatformRandom() {

    val randomPool: ObjectPool<Random> = ObjectPool<Random>(15)

    override fun getRandom(): Random {
        return randomPool.get()
    }
}
