/*
 * Immutable wrapper that carries one message of any type through EventBus.
 */
package com.qualalix.hzj.base;

public class BaseEvent<T> {
    private T message;

    public BaseEvent(T message) {
        this.message = message;
    }

    public T getMessage() {
        return message;
    }
}
