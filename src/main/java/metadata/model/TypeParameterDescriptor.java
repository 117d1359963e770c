package metadata.model;

import java.util.ArrayList;

/**
 * TypeParameterDescriptor
 * 타입 매개변수를 가진 디스크립터 공통 인터페이스
 */
public interface TypeParameterDescriptor extends ModelElement {
    /**
     * Returns the declared type parameters as a list.
     */
    ArrayList getTypeParameters();
}
