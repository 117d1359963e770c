/*
 * Holds shared static settings and state for particles: limits, flags, a physics world, the live
 * particle list, a pool, contacts, and radius and speed bounds. Two helpers derive values from it:
 * a random signed offset and a filtered copy of the live particles.
 */
package particles;

import geometry.Vector2;

import physics.PhysicsWorld;

import config.WorldOptions;

import java.util.ArrayList;
import java.util.Random;

/**
 * ParticleConfig
 * 파티클 관련 정적 상태
 */
public abstract class ParticleConfig {
    public static int maxParticles = 50;

    public static int particleCount;

    /**
     * Starts as null, unlike the primitive fields beside it.
     */
    public static Integer limitOverride;

    public static boolean isVisible;

    public static boolean isPaused;

    public static boolean isActive;

    /**
     * Built once with a zero vector and WorldOptions(0) and shared by all users of this class.
     */
    public static final PhysicsWorld world = new PhysicsWorld(new Vector2(0f, 0f), new WorldOptions(0));

    /** 현재 존재하는 파티클 */
    public static final ArrayList particles = new ArrayList();

    public static final ArrayList pool = new ArrayList();

    public static float spawnTimer;

    public static float minRadius = 30.0f;

    public static float maxRadius = 250.0f;

    public static final Vector2 origin = new Vector2(0f, 0f);

    public static float maxSpeed = 650.0f;

    public static final ArrayList contacts = new ArrayList();

    /**
     * 랜덤 오프셋 생성
     * @return -1.3 ~ 1.3 범위의 랜덤 값
     */
    public static float randomOffset() {
        float range = 1.3f;
        // Sign and magnitude come from separate Random instances; for example, a false sign draw
        // and a magnitude of 0.5 give -0.5, which is scaled to -0.65 below.
        float posNeg = new Random().nextBoolean() ? new Random().nextFloat() : -new Random().nextFloat();
        return posNeg * range;
    }

    /**
     * 활성 파티클 목록 반환
     * @return 현재 활성 상태인 파티클 리스트
     */
    public static ArrayList getActiveParticles() {
        ArrayList source = particles;
        ArrayList result = new ArrayList();
        for (Object element : source) {
            PhysicsBody body = (PhysicsBody) element;
            // A body is kept if any of resting, sleeping or awake is true; the result is a new
            // list and particles is left unchanged.
            if (body.resting || body.sleeping || body.awake) {
                result.add(element);
            }
        }
        return result;
    }
}
