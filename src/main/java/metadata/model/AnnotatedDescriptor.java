package metadata.model;

import java.util.Collection;

/**
 * AnnotatedDescriptor
 * 애노테이션을 가진 디스크립터 공통 인터페이스
 */
public interface AnnotatedDescriptor extends ModelElement {
    /**
     * Looks up one annotation by its qualified name.
     */
    annotations.AnnotationEntry findAnnotation(names.ObjectIdentity fqName);

    Collection getAnnotations();
}
