/*
 * Callback interface for walking a class's metadata. visitInner and visitMethod hand back visitors
 * for nested classes and methods.
 */
package meta;

import symbols.MemberRef;
import symbols.QueryContext;
import values.AnnotationValue;

public interface ClassVisitor {
    void visitAnnotation(QueryContext attributeName, AnnotationValue attributes);

    ClassVisitor visitInner(MemberRef memberRef, QueryContext start);

    MethodVisitor visitMethod(QueryContext methodVisitor);

    void visitCall(QueryContext methodRef, MemberRef attributeName, QueryContext outputField);

    void visitValue(QueryContext key, Object value);

    void visitEnd();
}
