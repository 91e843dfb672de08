/*
 * Declares an empty public class with no fields or methods.
 */
package com.garmeto.bcapo;

public class DataBindingInfo {
}
