/*
 * Gives every subclass java.io.Serializable without adding any fields or methods.
 */
package com.qualalix.hzj.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
