/*
 * Exposes the app's C2D_MESSAGE permission string, built from the package name, as a constant.
 */
package com.velvolio.motapaykabehtareenhull;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.velvolio.motapaykabehtareenhull.permission.C2D_MESSAGE";
    }
}
