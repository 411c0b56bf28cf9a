/*
 * Stand-in for the DatePicker library's DPMode, written from the app's callers: the selection
 * mode of the DatePicker (the app only uses MULTIPLE).
 */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    MULTIPLE
}
