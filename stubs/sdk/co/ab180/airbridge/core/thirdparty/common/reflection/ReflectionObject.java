// Stand-in for Airbridge's reflection helpers (Airbridge's SDK is served by no registry reached here).
package co.ab180.airbridge.core.thirdparty.common.reflection;

import java.lang.reflect.Method;

/**
 * Wraps an object of an optional SDK class, named by string, and calls its methods by reflection.
 */
public class ReflectionObject {
    protected final Class<?> targetClass;
    protected final Object target;

    /**
     * Throws ReflectionException when the class is missing or the object is not an instance of it.
     */
    public ReflectionObject(String className, Object target) throws ReflectionException {
        try {
            this.targetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new ReflectionException(e);
        }
        if (!this.targetClass.isInstance(target)) {
            throw new ReflectionException(new ClassCastException(String.valueOf(target) + " is not a " + className));
        }
        this.target = target;
    }

    protected Object invokeMethod(String methodName) throws ReflectionException {
        try {
            Method method = this.targetClass.getMethod(methodName);
            return method.invoke(this.target);
        } catch (ReflectiveOperationException e) {
            throw new ReflectionException(e);
        }
    }

    protected static Object invokeStaticMethod(String className, String methodName, Class<?>[] parameterTypes, Object[] args) throws ReflectionException {
        try {
            Method method = Class.forName(className).getMethod(methodName, parameterTypes);
            return method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new ReflectionException(e);
        }
    }
}
