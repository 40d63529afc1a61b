/*
 * Three power-up constants, declared with NONE first, so NONE has ordinal zero.
 */
package com.landarel.game.model;

/**
 * Power-up model.
 *
 */
public enum PowerUp {
  NONE, GOTCHARS, INVISIBILITY
}
