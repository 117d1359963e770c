/*
 * Holds integer resource identifiers, with one nested holder class per resource type; the fields
 * are static but not final, so they are not compile-time constants.
 */
package kr.co.quasanex.welaaa.voice;

public final class AppResources {
    private AppResources() {
    }

    public static final class raw {
        private raw() {
        }

        public static int exception = 2131820546;
        public static int table = 2131820547;
        public static int u11xx = 2131820548;
        public static int u31xx = 2131820549;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886111;
    }
}
