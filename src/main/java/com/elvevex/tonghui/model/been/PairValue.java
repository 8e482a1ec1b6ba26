/*
 * Pairs two values of independent types in protected fields that the constructor sets once;
 * subclasses or the package read them.
 */
package com.elvevex.tonghui.model.been;

/**
 * 两个值组成的一对数据
 */
public class PairValue<T0, T1> {

    protected T0 value1;

    protected T1 value2;

    public PairValue(T0 value1, T1 value2) {
        this.value1 = value1;
        this.value2 = value2;
    }
}
