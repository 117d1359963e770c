/*
 * Helpers for GLES20 drawing that turn float arrays into direct native-order buffers and bind them
 * as two-component vertex attributes.
 */
package gl.util

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Four (s, t) corner pairs, two floats per vertex.
 */
val textureCoords = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)

fun FloatBuffer.bindVertexAttribute(program: Int, name: String) {
    // The floatBuffer getter leaves the position at the end after put, so GL must be rewound to
    // read from the first float.
    position(0)
    val loc = GLES20.glGetAttribLocation(program, name)

    // two floats per vertex, 8 bytes stride
    GLES20.glVertexAttribPointer(loc, 2, GLES20.GL_FLOAT, false, 8, this)
    GLES20.glEnableVertexAttribArray(loc)
}

fun FloatArray.copyFloatsAt(
    startPos: Int,
    floats: FloatArray,
) {
    // There is no bounds check, so the call throws if startPos plus floats.size exceeds this
    // array's size.
    for (i in floats.indices) {
        this[startPos + i] = floats[i]
    }
}

/**
 * Each read allocates a new direct buffer sized at four bytes per float.
 */
val FloatArray.floatBuffer: FloatBuffer
    get() =
        ByteBuffer
            .allocateDirect(this.size * Float.SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(this)
