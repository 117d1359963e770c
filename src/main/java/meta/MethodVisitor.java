/*
 * Callbacks for one method's metadata. visitNested returns a ClassVisitor, so nested classes use
 * the class-level interface.
 */
package meta;

import symbols.MemberRef;
import symbols.QueryContext;
import values.AnnotationValue;

public interface MethodVisitor {
    void visitInfo(AnnotationValue attributes);

    ClassVisitor visitNested(MemberRef memberRef);

    void visitInvoke(MemberRef memberRef, QueryContext input);

    void setValue(Object value);

    void visitEnd();
}
