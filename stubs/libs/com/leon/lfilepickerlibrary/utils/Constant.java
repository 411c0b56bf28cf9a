/*
 * Stand-in for LFilePicker's Constant, written from the app's callers: the result extra that
 * holds the picked file paths.
 */
package com.leon.lfilepickerlibrary.utils;

public class Constant {

    public static final String RESULT_INFO = "paths";
}
