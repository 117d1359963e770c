package kotlin.jvm.internal;

import properties.ReadOnlyPropertyRef0;
import reflect.KClassRef;
import reflect.KContainerRef;
import reflect.KFunctionRef;
import reflect.KMutablePropertyRef0;
import reflect.KMutablePropertyRef1;
import reflect.KPropertyRef0;
import reflect.KPropertyRef1;

/**
 * This class can build reflection objects for Kotlin API. Specific implementations can override this factory methods to provide correct implementations.
 */
public class ReflectionFactory {
    public ReflectionFactory() {
    }

    /**
     * The base factory hands back the given reference unchanged; subclasses may return richer
     * objects.
     */
    public KFunctionRef function(FunctionReference function) {
        return function;
    }

    /**
     * Creates {@link KClassRef} representing given Java class target.
     *
     * @param javaClass Java class to get/create {@link KClassRef} instance for.
     * @return Kotlin class instance for given Java class.
     */
    public KClassRef kotlinClass(Class javaClass) {
        // Every call builds a fresh ClassReference, so two results for the same class need not be
        // the same object.
        return new ClassReference(javaClass);
    }

    /**
     * Creates {@link PackageReference} instance that represents specified Kotlin package.
     *
     * @param javaClass Java class to get/create {@link PackageReference} instance for.
     * @param moduleName Name of the package to get/create {@link PackageReference} instance for.
     * @return Kotlin package instance for given Java package.
     */
    public KContainerRef kotlinPackage(Class javaClass, String moduleName) {
        return new PackageReference(javaClass, moduleName);
    }

    public KMutablePropertyRef0 mutableProperty0(MutablePropertyReference0 property) {
        return property;
    }

    public KPropertyRef0 property0(ReadOnlyPropertyRef0 property) {
        return property;
    }

    public KMutablePropertyRef1 mutableProperty1(MutablePropertyReference1 property) {
        return property;
    }

    public KPropertyRef1 property1(PropertyReference1 property) {
        return property;
    }

    /**
     * Renders given Kotlin Lambda as String.
     *
     * @param lambda Kotlin Lambda to render.
     * @return String representation of given Kotlin Lambda.
     */
    public String lambdaToString(FunctionBase lambda) {
        // Only the first generic interface is rendered, so a lambda class with none throws
        // ArrayIndexOutOfBoundsException here.
        String string = lambda.getClass().getGenericInterfaces()[0].toString();
        // Strips the package prefix, so a type rendered under kotlin.jvm.functions keeps only its
        // simple name and type arguments; any other type is returned whole.
        if (string.startsWith("kotlin.jvm.functions.")) {
            return string.substring("kotlin.jvm.functions.".length());
        }
        return string;
    }

    /**
     * Delegates to lambdaToString, so both produce identical text for the same object.
     */
    public String functionToString(Lambda function) {
        return lambdaToString(function);
    }

}
