/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.landarel.game.model;

public class Placeholder {
}
