/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinovel.chuangying;

public class DataBindingTriggerClass {
}
