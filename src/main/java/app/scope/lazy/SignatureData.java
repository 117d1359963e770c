/*
 * A value holder with final fields for a method's return type, value parameters, type parameters
 * and errors, compared and hashed field by field.
 */
package app.scope.lazy;

import types.KotlinType;

import java.util.ArrayList;
import java.util.List;

public final class SignatureData {
    public final List errors;
    public final ArrayList typeParameters;
    public final KotlinType returnType;
    public final List valueParameters;

    public SignatureData(KotlinType returnType, List valueParameters, ArrayList typeParameters, List errors) {
        this.returnType = returnType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = errors;
    }

    /**
     * Equal only when all four fields are equal; every field must be non-null, since each one's
     * equals or hashCode is called.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SignatureData)) {
                return false;
            }
            SignatureData signatureData = (SignatureData) obj;
            KotlinType kotlinType = signatureData.returnType;
            if (!this.returnType.equals(kotlinType) || !this.valueParameters.equals(signatureData.valueParameters) || !this.typeParameters.equals(signatureData.typeParameters) || !this.errors.equals(signatureData.errors)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes the four hashes with 31-based weights (961 is 31 squared). With every field hashing to
     * 1: 961, plus the parameter hash 962, times 31 gives 29822, plus the type parameters 29823,
     * times 961 gives 28659903, plus the errors 28659904.
     */
    public int hashCode() {
        return ((this.typeParameters.hashCode() + ((this.valueParameters.hashCode() + (this.returnType.hashCode() * 961)) * 31)) * 961) + this.errors.hashCode();
    }

    /**
     * receiverType and hasStableParameterNames are fixed text here, not fields.
     */
    public String toString() {
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=null, valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames=false, errors=" + this.errors + ")";
    }
}
