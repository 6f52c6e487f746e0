/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package com.galbevo.net.cn.pt.pcgl;

public class PcglMessageActivity {
}
