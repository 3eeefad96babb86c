/*
 * Carries no data; the class alone signals that a property record changed.
 */
package com.qualalix.hzj.model.event;

/**
 * Des: 房产发生改变
 */
public class HouseChangeEvent {
    public HouseChangeEvent() {
    }
}
