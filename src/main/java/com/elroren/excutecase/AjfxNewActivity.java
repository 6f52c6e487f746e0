/*
 * Declares an empty public class with no fields or methods.
 */
package com.elroren.excutecase;

public class AjfxNewActivity {
}
