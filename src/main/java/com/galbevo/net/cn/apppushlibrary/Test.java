/*
 * Declares an empty public class with no fields, constructors or methods of its own.
 */
package com.galbevo.net.cn.apppushlibrary;

public class Test {
}
