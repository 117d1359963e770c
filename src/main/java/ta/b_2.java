/*
 * Declares operations over the va types and several sa types, with no bodies here. Methods take
 * one value, a pair of values, or a value with an int. They return a boolean, an int, another va
 * or sa value, a collection, or nothing.
 */
package ta;

import D9.O_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import sa.B_2;
import sa.N_2;
import sa.S_2;
import sa.T_2;
import sa.c0_2;

public interface b_2 {
    va.d_2 B(va.d_2 p0);

    int C(va.c_2 p0);

    va.e_2 D(va.d_2 p0);

    int E(va.f_2 p0);

    T_2 G(va.c_2 p0);

    boolean H(va.f_2 p0);

    N_2 I(va.d_2 p0);

    boolean J(va.f_2 p0);

    S_2 K(va.e_2 p0, int p1);

    boolean L(va.f_2 p0);

    va.b_2 M(va.d_2 p0);

    B_2 N(va.c_2 p0);

    int O(va.b_2 p0);

    c0_2 P(va.c_2 p0);

    boolean Q(va.d_2 p0);

    boolean R(O_2 p0, va.f_2 p1);

    boolean S(va.d_2 p0);

    S_2 T(va.c_2 p0, int p1);

    sa.r_2 U(va.c_2 p0);

    S_2 V(va.d_2 p0, int p1);

    /**
     * Only W takes a raw ArrayList, so its element type goes unchecked at compile time.
     */
    c0_2 W(ArrayList p0);

    boolean X(va.d_2 p0);

    boolean Y(va.d_2 p0);

    int Z(va.e_2 p0);

    boolean a(va.b_2 p0);

    boolean a0(va.f_2 p0);

    B_2 b(sa.r_2 p0);

    boolean b0(va.c_2 p0);

    boolean c(S_2 p0);

    B_2 c0(va.d_2 p0, boolean p1);

    B_2 d(sa.r_2 p0);

    boolean d0(va.d_2 p0, va.d_2 p1);

    c0_2 e(S_2 p0);

    S_2 e0(fa.b_2 p0);

    va.c_2 f(va.c_2 p0);

    boolean f0(va.d_2 p0);

    void g(va.d_2 p0, va.f_2 p1);

    i_2 g0(va.b_2 p0);

    B_2 h(va.c_2 p0);

    boolean h0(va.f_2 p0);

    B_2 i(sa.n p0);

    void i0(va.d_2 p0);

    int j0(S_2 p0);

    boolean k(va.b_2 p0);

    void l(va.d_2 p0);

    boolean l0(va.f_2 p0, va.f_2 p1);

    boolean n(va.d_2 p0);

    boolean o(va.f_2 p0);

    a_2 o0(va.d_2 p0);

    boolean p(va.c_2 p0);

    boolean q(va.f_2 p0);

    c0_2 q0(va.b_2 p0);

    O_2 r(va.f_2 p0, int p1);

    boolean s(c0_2 p0);

    B_2 s0(va.c_2 p0);

    Collection t(va.f_2 p0);

    sa.n u(va.d_2 p0);

    Set u0(va.d_2 p0);

    int v(O_2 p0);

    void v0(va.c_2 p0);

    B_2 x(va.d_2 p0);

    N_2 y(va.c_2 p0);

    c0_2 z(va.d_2 p0, va.d_2 p1);
}
