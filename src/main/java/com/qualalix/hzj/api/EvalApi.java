/*
 * An empty interface that declares no endpoint methods.
 */
package com.qualalix.hzj.api;

public interface EvalApi {
}
