/*
 * Privacy setting of a game event, written by GameEvent after status and visibility.
 */
package com.landarel.game.model;

public enum Privacy {
  PUBLIC, PRIVATE
}
