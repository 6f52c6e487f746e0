package com.galbevo.ycsqydbg.model;

/**
 * 用车申请: declared by the form screens, no member read.
 */
public class YcsqModel {
}
