/*
 * Gives each bindable variable name a fixed int id. InnerBrLookup maps the same ids back to these
 * names.
 */
package com.garmeto.bcapo;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int imageUrl = 2;
}
