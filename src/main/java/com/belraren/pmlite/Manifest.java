/*
 * Holds permission name strings as compile-time constants, so other code can refer to these names
 * without repeating the literals.
 */
package com.belraren.pmlite;

public final class Manifest {
  /**
   * Each constant is the full permission name, with the package name as its prefix.
   */
  public static final class permission {
        public static final String C2D_MESSAGE = "com.belraren.pmlite.permission.C2D_MESSAGE";
        public static final String KW_SDK_BROADCAST = "com.belraren.pmlite.permission.KW_SDK_BROADCAST";
        public static final String MESSAGE = "com.belraren.pmlite.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.belraren.pmlite.permission.MIPUSH_RECEIVE";
  }
}
