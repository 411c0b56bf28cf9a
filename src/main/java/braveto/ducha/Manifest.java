/*
 * Holds the app's custom permission name as a string constant.
 */
package braveto.ducha;

/**
 * Manifest
 *  权限
 */

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "braveto.ducha.permission.JPUSH_MESSAGE";
    }
}
