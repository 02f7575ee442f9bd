/*
 * Pairs a status and message with list and obj values of type T.
 */
package com.brinovel.chuangying.base;

public class BasicBean<T> {
    public int status;
    public String message;
    public T list;
    public T obj;
}
