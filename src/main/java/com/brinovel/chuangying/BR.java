/*
 * Declares the binding id holder, whose only entry is _all with value 0.
 */
package com.brinovel.chuangying;

public class BR {
  public static final int _all = 0;
}
