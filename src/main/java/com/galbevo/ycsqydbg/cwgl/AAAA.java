/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.galbevo.ycsqydbg.cwgl;

public class AAAA {
}
