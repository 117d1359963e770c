/*
 * Holds three raw HashMaps for classes, methods and fields. The constructor stores the references
 * it is given.
 */
package meta;

import java.util.HashMap;

public final class TypeMaps {
    public final HashMap classMap;
    public final HashMap methodMap;
    public final HashMap fieldMap;

    public TypeMaps(HashMap hashMap, HashMap hashMap2, HashMap hashMap3) {
        this.classMap = hashMap;
        this.methodMap = hashMap2;
        this.fieldMap = hashMap3;
    }
}
